/*
 * Orders ExpenseClass.Data items by getExpense_desc from highest to lowest. Passing second before
 * first reverses compareValues, so "b" comes before "a" and nulls come last.
 */
package app.adapter;

import com.elmera.simplekakeibo.model.ExpenseClass;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ExpenseDescDescComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T first, T second) {
		String secondDesc = ((ExpenseClass.Data)second).getExpense_desc();
		String firstDesc = ((ExpenseClass.Data)first).getExpense_desc();
		return ComparisonsKt.compareValues(secondDesc, firstDesc);
	}
}
