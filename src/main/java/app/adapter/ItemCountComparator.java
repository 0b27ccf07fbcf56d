/*
 * Sorts ListItem2 rows by their Integer count, smallest first. compareValues puts null counts
 * before every number.
 */
package app.adapter;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.expense.ListItem2;

public final class ItemCountComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T first, T second) {
        // The cast requires every element to be a ListItem2.
        Integer firstCount = ((ListItem2)first).count;
        Integer secondCount = ((ListItem2)second).count;
        // Compares the count field, first item before second.
        return ComparisonsKt.compareValues(firstCount, secondCount);
	}
}
