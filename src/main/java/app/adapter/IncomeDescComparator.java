/*
 * Orders IncomeClass.Data items by getIncome_desc in ascending string order, with a null text
 * placed before any non-null one.
 */
package app.adapter;

import com.elmera.simplekakeibo.model.IncomeClass;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class IncomeDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((IncomeClass.Data) first).getIncome_desc(), ((IncomeClass.Data) second).getIncome_desc());
    }
}
