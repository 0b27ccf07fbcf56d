/*
 * Fills a caller-supplied string holder with an income line-chart query chosen from the captured
 * category and period. The constructor stores the holder, the query builder and the arguments. a
 * rebuilds the object with a new completion, while d does the same and immediately runs g on the
 * copy, ignoring its scope argument. g writes the chosen query into the holder's s field, so the
 * caller reads the result from the shared holder.
 */
package app.expense;

import com.elmera.simplekakeibo.model.KakeiboDatabaseHelper;

import kotlin.jvm.internal.Intrinsics;

// Builds the income line-chart query, either per day or for one category within a period.
@s7.e_2(c = "com.elmera.simplekakeibo.model.IncomeData$SelectLineDays$1", f = "IncomeData.kt", l = {}, m = "invokeSuspend")
public final class SelectLineDaysContinuation extends s7.h_2 implements w7.c_2 {
    public final Integer $categoryId;
    public final int $days;
    public final Long $periodId;
    public final x7.g_2<String> $sql;
    public final IncomeQuery this$0;

    @Override
    public Object d(Object scope, Object completion) {
        SelectLineDaysContinuation continuation = new SelectLineDaysContinuation(this.$categoryId, this.$periodId, this.$sql, this.this$0, this.$days, (q7.d_2) completion);
        Object unit = o7.g_2.a;
        continuation.g(unit);
        return unit;
    }

    public SelectLineDaysContinuation(Integer categoryId, Long periodId, x7.g_2<String> sql, IncomeQuery incomeQuery, int days, q7.d_2<? super SelectLineDaysContinuation> completion) {
        super(2, (q7.d_2) completion);
        this.$categoryId = categoryId;
        this.$periodId = periodId;
        this.$sql = sql;
        this.this$0 = incomeQuery;
        this.$days = days;
    }

    @Override
    public final q7.d_2<o7.g_2> a(Object value, q7.d_2<?> completion) {
        return (q7.d_2<o7.g_2>) (q7.d_2) new SelectLineDaysContinuation(this.$categoryId, this.$periodId, this.$sql, this.this$0, this.$days, (q7.d_2) completion);
    }

    @Override
    public final Object g(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        x7.g_2<String> sqlHolder;
        KakeiboDatabaseHelper.TransactionType transactionType = KakeiboDatabaseHelper.TransactionType.Income;
        // The per-day sum over $days needs both category and period to be null. Otherwise both
        // must be present: the period check runs first, so category 3 given without a period
        // throws before the category is ever examined.
        if (this.$categoryId == null && this.$periodId == null) {
            sqlHolder = this.$sql;
            sqlHolder.s = this.this$0.buildDailySumQuery(transactionType, this.$days);
        } else {
            sqlHolder = this.$sql;
            Intrinsics.checkNotNull(this.$periodId);
            Intrinsics.checkNotNull(this.$categoryId);
            sqlHolder.s = this.this$0.buildMonthlyCategoryQuery(transactionType, this.$periodId.longValue(), this.$categoryId);
        }
        return o7.g_2.a;
    }
}
