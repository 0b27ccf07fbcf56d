/*
 * Orders IncomeClass.Data items by their Float getIncome_amount, smallest first, so 1.5 comes
 * before 3.0. A null amount sorts before every number, and elements of another type throw
 * ClassCastException.
 */
package app.adapter;

import com.elmera.simplekakeibo.model.IncomeClass;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class IncomeAmountComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T first, T second) {
		Float firstAmount = ((IncomeClass.Data)first).getIncome_amount();
		Float secondAmount = ((IncomeClass.Data)second).getIncome_amount();
		return ComparisonsKt.compareValues(firstAmount, secondAmount);
	}
}
