/*
 * Sorts ListItem2 rows by categoryDesc in natural String order. Null descriptions come first
 * through compareValues.
 */
package app.adapter;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.expense.ListItem2;

public final class ItemCategoryComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T first, T second) {
		// Every element must be a ListItem2. A plain ListItem fails this cast.
		String firstDesc = ((ListItem2)first).categoryDesc;
		String secondDesc = ((ListItem2)second).categoryDesc;
		// Compares categoryDesc, first item before second.
		return ComparisonsKt.compareValues(firstDesc, secondDesc);
	}
}
