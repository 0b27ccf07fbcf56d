/*
 * Fills a caller-supplied string holder with the weekly income query for a span of $days. The
 * constructor captures the holder, the builder and the day count. a copies them with a new
 * completion, while d copies them and runs g on the copy straight away. g rethrows a failed
 * result, then writes the query into the holder's s field for the caller to read.
 */
package app.expense;

import com.elmera.simplekakeibo.model.KakeiboDatabaseHelper;

// Builds the weekly income line-chart query.
@s7.e_2(c = "com.elmera.simplekakeibo.model.IncomeData$SelectLineWeeks$1", f = "IncomeData.kt", l = {}, m = "invokeSuspend")
public final class SelectLineWeeksContinuation extends s7.h_2 implements w7.c_2 {
    public final int $days;
    public final x7.g_2<String> $sql;
    public final IncomeQuery this$0;

    @Override
    public Object d(Object scope, Object completion) {
        SelectLineWeeksContinuation continuation = new SelectLineWeeksContinuation(this.$sql, this.this$0, this.$days, (q7.d_2) completion);
        Object unit = o7.g_2.a;
        continuation.g(unit);
        return unit;
    }

    public SelectLineWeeksContinuation(x7.g_2<String> sql, IncomeQuery incomeQuery, int days, q7.d_2<? super SelectLineWeeksContinuation> completion) {
        super(2, (q7.d_2) completion);
        this.$sql = sql;
        this.this$0 = incomeQuery;
        this.$days = days;
    }

    @Override
    public final q7.d_2<o7.g_2> a(Object value, q7.d_2<?> completion) {
        return (q7.d_2<o7.g_2>) (q7.d_2) new SelectLineWeeksContinuation(this.$sql, this.this$0, this.$days, (q7.d_2) completion);
    }

    @Override
    public final Object g(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The call and arguments match the weekly bar-chart builder, so for equal $days both
        // charts receive identical query text.
        this.$sql.s = this.this$0.buildWeeklySumQuery(KakeiboDatabaseHelper.TransactionType.Income, this.$days);
        return o7.g_2.a;
    }
}
