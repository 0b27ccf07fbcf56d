/*
 * Orders ListItem elements by count, descending, by passing the second argument first to Kotlin's
 * compareValues.
 */
package app.adapter;

import app.expense.ListItem;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class DescendingCountComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((ListItem) second).count, ((ListItem) first).count);
    }
}
