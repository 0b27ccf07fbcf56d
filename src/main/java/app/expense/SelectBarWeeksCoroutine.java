/*
 * Stores in result.s the expense weekly-sum query that ExpenseQuery builds for weekCount weeks;
 * the holder is the only output besides g's fixed return value.
 */
package app.expense;

import com.elmera.simplekakeibo.model.KakeiboDatabaseHelper.TransactionType;

@s7.e_2(c = "com.elmera.simplekakeibo.model.ExpenseData$SelectBarWeeks$1", f = "ExpenseData.kt", l = {}, m = "invokeSuspend")
public final class SelectBarWeeksCoroutine extends s7.h_2 implements w7.c_2 {
    public final x7.g_2<String> result;
    public final ExpenseQuery expenseData;
    public final int weekCount;

    public SelectBarWeeksCoroutine(x7.g_2<String> result, ExpenseQuery expenseData, int weekCount, q7.d_2<? super SelectBarWeeksCoroutine> $completion) {
        super(2, (q7.d_2) $completion);
        this.result = result;
        this.expenseData = expenseData;
        this.weekCount = weekCount;
    }

    @Override
    public final q7.d_2<o7.g_2> a(Object value, q7.d_2<?> $completion) {
        q7.d_2 continuation = new SelectBarWeeksCoroutine(this.result, this.expenseData, this.weekCount, (q7.d_2) $completion);
        return (q7.d_2<o7.g_2>) continuation;
    }

    @Override
    public Object d(Object scope, Object $completion) {
        // d builds a fresh instance through a with the given completion, then runs g on it, so
        // each call leaves this instance untouched.
        return ((SelectBarWeeksCoroutine)this.a(scope, (q7.d_2) $completion)).g(o7.g_2.a);
    }

    @Override
    public final Object g(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // throwOnFailure above stops here if the prior result failed, so result.s keeps its old
        // value in that case.
        this.result.s = this.expenseData.buildWeeklySumQuery(TransactionType.Expense, this.weekCount);
        return o7.g_2.a;
    }

}
