/*
 * Sorts ExpenseClass.Data entries by expense amount, descending, by swapping the arguments to
 * compareValues; a null amount would sort last.
 */
package app.adapter;

import com.elmera.simplekakeibo.model.ExpenseClass;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ExpenseAmountDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((ExpenseClass.Data) t2).getExpense_amount(), ((ExpenseClass.Data) t).getExpense_amount());
    }
}
