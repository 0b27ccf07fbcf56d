/*
 * Chooses which ExpenseQuery builder fills the shared result holder for expense bar data: a daily
 * sum over range when neither item nor date is given, otherwise a monthly query for one item
 * description.
 */
package app.expense;

import com.elmera.simplekakeibo.model.KakeiboDatabaseHelper.TransactionType;

import java.util.Objects;

@s7.e_2(c = "com.elmera.simplekakeibo.model.ExpenseData$SelectBarDaysByItem$1", f = "ExpenseData.kt", l = {}, m = "invokeSuspend")
public final class SelectBarDaysByItemCoroutine extends s7.h_2 implements w7.c_2 {
    public final x7.g_2<String> result;
    public final ExpenseQuery expenseData;
    public final int range;
    public final String itemName;
    public final Long date;

    public SelectBarDaysByItemCoroutine(String itemName,
        Long date,
        x7.g_2<String> result, ExpenseQuery expenseData, int range, q7.d_2<? super SelectBarDaysByItemCoroutine> $completion) {
        super(2, (q7.d_2) $completion);
        this.result = result;
        this.expenseData = expenseData;
        this.range = range;
        this.itemName = itemName;
        this.date = date;
    }

    @Override
    public final q7.d_2<o7.g_2> a(Object value, q7.d_2<?> $completion) {
        // The copy carries the same result reference, so g on the copy writes into the holder its
        // creator passed in.
        q7.d_2 continuation = new SelectBarDaysByItemCoroutine(itemName, date, result, expenseData, range, (q7.d_2) $completion);
        return (q7.d_2<o7.g_2>) continuation;
    }

    @Override
    public Object d(Object scope, Object $completion) {
        return ((SelectBarDaysByItemCoroutine)this.a(scope, (q7.d_2) $completion)).g(o7.g_2.a);

    }

    @Override
    public final Object g(Object $result) {
        // Rethrows if the incoming result is a failure, before any query is built.
        kotlin.ResultKt.throwOnFailure($result);
        if ( itemName == null && date == null ) {
            result.s = expenseData.buildDailySumQuery(TransactionType.Expense, range);
        } else {
            // Taken whenever either value is set; a set date with a null itemName makes
            // requireNonNull throw NullPointerException.
            result.s = expenseData.buildMonthlyDescriptionQuery(TransactionType.Expense, date, Objects.requireNonNull(itemName));
        }
            
        return o7.g_2.a;
    }
}
