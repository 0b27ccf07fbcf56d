package app.adapter;

import java.util.Comparator;

import app.expense.ListItem2;

public final class ItemCategoryComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T first, T second) {
		String firstDesc = ((ListItem2)first).categoryDesc;
		String secondDesc = ((ListItem2)second).categoryDesc;
		// Compares categoryDesc, first item before second.
		return d3.a_2.a(firstDesc, secondDesc);
	}
}
