/*
 * Orders items by the amount field of ListItem, smallest first; Kotlin's compareValues places a
 * null amount before any non-null one.
 */
package app.adapter;

import app.expense.ListItem;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class AscendingAmountComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((ListItem) first).amount, ((ListItem) second).amount);
    }
}
