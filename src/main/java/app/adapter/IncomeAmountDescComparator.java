/*
 * Orders IncomeClass.Data items by getIncome_amount, largest first, so 3.0 comes before 1.5.
 * Swapping the arguments to compareValues also moves null amounts to the end.
 */
package app.adapter;

import com.elmera.simplekakeibo.model.IncomeClass;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class IncomeAmountDescComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T first, T second) {
		Float secondAmount = ((IncomeClass.Data)second).getIncome_amount();
		Float firstAmount = ((IncomeClass.Data)first).getIncome_amount();
		return ComparisonsKt.compareValues(secondAmount, firstAmount);
	}
}
