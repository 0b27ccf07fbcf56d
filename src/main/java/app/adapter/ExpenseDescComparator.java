/*
 * Orders ExpenseClass.Data items by getExpense_desc in ascending string order. compareValues puts
 * a null text before any non-null one, and elements of another type throw ClassCastException.
 */
package app.adapter;

import com.elmera.simplekakeibo.model.ExpenseClass;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ExpenseDescComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T first, T second) {
		String firstDesc = ((ExpenseClass.Data)first).getExpense_desc();
		String secondDesc = ((ExpenseClass.Data)second).getExpense_desc();
		return ComparisonsKt.compareValues(firstDesc, secondDesc);
	}
}
