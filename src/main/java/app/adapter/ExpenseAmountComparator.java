/*
 * Sorts ExpenseClass.Data entries by expense amount, ascending; compareValues treats a null amount
 * as smaller than any non-null amount.
 */
package app.adapter;

import com.elmera.simplekakeibo.model.ExpenseClass;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ExpenseAmountComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((ExpenseClass.Data) t).getExpense_amount(), ((ExpenseClass.Data) t2).getExpense_amount());
    }
}
