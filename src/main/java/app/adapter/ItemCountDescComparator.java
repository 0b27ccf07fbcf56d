/*
 * Sorts ListItem2 rows by count, largest first, for example 5, 3, 1. Null counts go after all
 * numbers.
 */
package app.adapter;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.expense.ListItem2;

public final class ItemCountDescComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T first, T second) {
        // An element that is not a ListItem2 throws ClassCastException here.
        Integer secondCount = ((ListItem2)second).count;
        Integer firstCount = ((ListItem2)first).count;
        // Compares count with second before first, swapped from ItemCountComparator.
        return ComparisonsKt.compareValues(secondCount, firstCount);
	}
}
