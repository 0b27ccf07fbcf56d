/*
 * Orders items by the amount field of ListItem, largest first, by passing the second item before
 * the first to compareValues.
 */
package app.adapter;

import app.expense.ListItem;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class DescendingAmountComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((ListItem) second).amount, ((ListItem) first).amount);
    }
}
