/*
 * Sorts ListItem rows by categoryDesc with Kotlin's compareValues, so null descriptions come
 * first. Any element that is not a ListItem throws ClassCastException.
 */
package app.adapter;

import app.expense.ListItem;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders ListItem elements by categoryDesc, in ascending order.
 */
public final class AscendingCategoryComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((ListItem) first).categoryDesc, ((ListItem) second).categoryDesc);
    }
}
