/*
 * Orders ListItem2 entries by their Float amount field, smallest first. A null amount sorts first,
 * and elements of another type throw ClassCastException.
 */
package app.adapter;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.expense.ListItem2;

public final class ItemAmountComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T first, T second) {
        Float firstAmount = ((ListItem2)first).amount;
        Float secondAmount = ((ListItem2)second).amount;
        return ComparisonsKt.compareValues(firstAmount, secondAmount);
	}
}
