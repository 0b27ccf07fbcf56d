package app.expense;

import com.elmera.simplekakeibo.model.KakeiboDatabaseHelper;

// Coroutine body that stores the bar chart query in the shared reference
@s7.e_2(c = "com.elmera.simplekakeibo.model.ExpenseData$SelectBarDays$1", f = "ExpenseData.kt", l = {}, m = "invokeSuspend")
public final class BarDaysLoader extends s7.h_2 implements w7.c_2 {
    // Values captured from getChartData. $sql is the holder that getChartData reads after this
    // body has run.
    public final Integer $categoryId;
    public final Long $monthId;
    public final x7.g_2<String> $sql;
    public final ExpenseQuery this$0;
    public final int $tType;

    // Runs a fresh copy of this body with the given continuation right away and returns unit.
    @Override
    public Object d(Object o, Object o1) {
        e8.v_2 coroutineScope = (e8.v_2) o;
        q7.d_2 continuation = (q7.d_2) o1;
        BarDaysLoader loader = new BarDaysLoader($categoryId, $monthId, $sql, this$0, $tType, continuation);
        Object unit = o7.g_2.a;
        loader.g(unit);
        return unit;
    }

    public BarDaysLoader(Integer num, Long l, x7.g_2<String> objectRef, ExpenseQuery expenseData, int $tType, q7.d_2<? super BarDaysLoader> continuation) {
        super(2, (q7.d_2) continuation);
        this.$categoryId = num;
        this.$monthId = l;
        this.$sql = objectRef;
        this.this$0 = expenseData;
        this.$tType = $tType;
    }

    @Override
    public final q7.d_2<o7.g_2> a(Object obj, q7.d_2<?> continuation) {
        return (q7.d_2<o7.g_2>) (q7.d_2) new BarDaysLoader(this.$categoryId, this.$monthId, this.$sql, this.this$0, this.$tType, (q7.d_2) continuation);
    }

    @Override
    public final Object g(Object obj) {
        // With neither category nor month set, the general bar query for the filter type is built.
        // Otherwise the category query for that month is built.
        KakeiboDatabaseHelper.TransactionType tType = KakeiboDatabaseHelper.TransactionType.Expense;
        c0.a_2.d(obj);
        x7.g_2 objectRef;
        String query;
        if (this.$categoryId == null && this.$monthId == null) {
            objectRef = this.$sql;
            query = this.this$0.buildBarQuery(tType, this.$tType);
        } else {
            objectRef = this.$sql;
            KakeiboDatabaseHelper expenseData = this.this$0;
            Long l = this.$monthId;
            long monthId = l;
            Integer categoryId = this.$categoryId;
            query = expenseData.buildCategoryBarQuery(tType, monthId, categoryId);
        }
        // The query travels through the shared holder, because this body returns unit.
        objectRef.s = query;
        return o7.g_2.a;
    }
}
