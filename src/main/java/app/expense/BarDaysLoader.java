/*
 * Coroutine body that picks the SQL for the expense bar chart and writes it into the holder it
 * shares with its caller. ExpenseQuery.getChartData creates one from its arguments. g then asks
 * that same ExpenseQuery for either the plain ranged query or the month-and-category query, and
 * stores the result in $sql.s for the caller to read.
 */
package app.expense;

import com.elmera.simplekakeibo.model.KakeiboDatabaseHelper;

// Coroutine body that stores the bar chart query in the shared reference
@s7.e_2(c = "com.elmera.simplekakeibo.model.ExpenseData$SelectBarDays$1", f = "ExpenseData.kt", l = {}, m = "invokeSuspend")
public final class BarDaysLoader extends s7.h_2 implements w7.c_2 {
    // The chart arguments captured from getChartData; g chooses its query by whether both
    // $categoryId and $monthId are null.
    public final Integer $categoryId;
    public final Long $monthId;
    public final x7.g_2<String> $sql;
    public final ExpenseQuery this$0;
    public final int $range;

    @Override
    public Object d(Object scope, Object completion) {
        // Runs a fresh copy with the same captured values straight through g, so the query is
        // already in $sql.s before this returns.
        q7.d_2 continuation = (q7.d_2) completion;
        BarDaysLoader loader = new BarDaysLoader($categoryId, $monthId, $sql, this$0, $range, continuation);
        Object unit = o7.g_2.a;
        loader.g(unit);
        return unit;
    }

    public BarDaysLoader(Integer categoryId, Long monthId, x7.g_2<String> sql, ExpenseQuery expenseQuery, int range, q7.d_2<? super BarDaysLoader> continuation) {
        super(2, (q7.d_2) continuation);
        this.$categoryId = categoryId;
        this.$monthId = monthId;
        this.$sql = sql;
        this.this$0 = expenseQuery;
        this.$range = range;
    }

    @Override
    public final q7.d_2<o7.g_2> a(Object obj, q7.d_2<?> continuation) {
        return (q7.d_2<o7.g_2>) (q7.d_2) new BarDaysLoader(this.$categoryId, this.$monthId, this.$sql, this.this$0, this.$range, (q7.d_2) continuation);
    }

    @Override
    public final Object g(Object obj) {
        KakeiboDatabaseHelper.TransactionType tType = KakeiboDatabaseHelper.TransactionType.Expense;
        kotlin.ResultKt.throwOnFailure(obj);
        x7.g_2 objectRef;
        String query;
        // The range is used only when both values are null. Otherwise monthId is unboxed below, so
        // any call that passes a category must also pass a month.
        if (this.$categoryId == null && this.$monthId == null) {
            objectRef = this.$sql;
            query = this.this$0.buildBarQuery(tType, this.$range);
        } else {
            objectRef = this.$sql;
            KakeiboDatabaseHelper expenseData = this.this$0;
            Long l = this.$monthId;
            long monthId = l;
            Integer categoryId = this.$categoryId;
            query = expenseData.buildCategoryBarQuery(tType, monthId, categoryId);
        }
        objectRef.s = query;
        return o7.g_2.a;
    }
}
