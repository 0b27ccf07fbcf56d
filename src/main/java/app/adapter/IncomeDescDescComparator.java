/*
 * Orders IncomeClass.Data items by getIncome_desc from highest to lowest. Passing second before
 * first reverses compareValues, so null texts come last.
 */
package app.adapter;

import com.elmera.simplekakeibo.model.IncomeClass;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class IncomeDescDescComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T first, T second) {
		String secondDesc = ((IncomeClass.Data)second).getIncome_desc();
		String firstDesc = ((IncomeClass.Data)first).getIncome_desc();
		return ComparisonsKt.compareValues(secondDesc, firstDesc);
	}
}
