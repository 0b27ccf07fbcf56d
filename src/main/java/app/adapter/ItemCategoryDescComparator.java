/*
 * Sorts ListItem2 rows by categoryDesc in reverse String order, so "Rent" comes before "Food" and
 * null descriptions go last.
 */
package app.adapter;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.expense.ListItem2;

public final class ItemCategoryDescComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T first, T second) {
		// An element that is not a ListItem2 throws ClassCastException here.
		String secondDesc = ((ListItem2)second).categoryDesc;
		String firstDesc = ((ListItem2)first).categoryDesc;
		// Compares categoryDesc with second before first, swapped from ItemCategoryComparator.
		return ComparisonsKt.compareValues(secondDesc, firstDesc);
	}
}
