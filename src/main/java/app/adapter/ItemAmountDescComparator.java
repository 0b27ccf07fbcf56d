package app.adapter;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.expense.ListItem2;

public final class ItemAmountDescComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T first, T second) {
        Float secondAmount = ((ListItem2)second).amount;
        Float firstAmount = ((ListItem2)first).amount;
        // Compares the amount field with second before first, swapped from ItemAmountComparator.
        return ComparisonsKt.compareValues(secondAmount, firstAmount);
	}
}
