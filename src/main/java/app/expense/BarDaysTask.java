/*
 * Picks one of two SQL builders on the owning IncomeQuery and leaves the chosen query string in
 * the caller's holder, $selectedQuery.s. The constructor only copies its five values. a and d each
 * build a new task with those same values and another continuation, and d calls g on that new task
 * at once, returning o7.g_2.a, the same value g returns. g reads nothing but the fields, so the
 * caller can read the query from the holder once g has run on any copy.
 */
package app.expense;

import com.elmera.simplekakeibo.model.KakeiboDatabaseHelper;

// Builds the bar chart query that IncomeQuery.getDailyBarEntries runs.
@s7.e_2(c = "com.elmera.simplekakeibo.model.IncomeData$SelectBarDays$1", f = "IncomeData.kt", l = {}, m = "invokeSuspend")
public final class BarDaysTask extends s7.h_2 implements w7.c_2 {
    public final Integer $selectedCategory;
    public final Long $selectedDate;
    public final x7.g_2<String> $selectedQuery;
    public final IncomeQuery owner;
    public final int $days;

    @Override
    public Object d(Object scope, Object continuation) {
        q7.d_2 completion = (q7.d_2) continuation;
        BarDaysTask task = new BarDaysTask(this.$selectedCategory, this.$selectedDate, this.$selectedQuery, this.owner, this.$days, completion);
        Object unit = o7.g_2.a;
        task.g(unit);
        return unit;
    }

    public BarDaysTask(Integer selectedCategory, Long selectedDate, x7.g_2<String> selectedQuery, IncomeQuery owner, int days, q7.d_2<? super BarDaysTask> continuation) {
        super(2, (q7.d_2) continuation);
        this.$selectedCategory = selectedCategory;
        this.$selectedDate = selectedDate;
        this.$selectedQuery = selectedQuery;
        this.owner = owner;
        this.$days = days;
    }

    @Override
    public final q7.d_2<o7.g_2> a(Object value, q7.d_2<?> continuation) {
        return (q7.d_2<o7.g_2>) (q7.d_2) new BarDaysTask(this.$selectedCategory, this.$selectedDate, this.$selectedQuery, this.owner, this.$days, (q7.d_2) continuation);
    }

    @Override
    public final Object g(Object result) {
        KakeiboDatabaseHelper.TransactionType type = KakeiboDatabaseHelper.TransactionType.Income;
        // Both null selects the rolling daily sums over $days. Otherwise both must be set, because
        // each is unboxed and a null in either would throw NullPointerException.
        if (this.$selectedCategory == null && this.$selectedDate == null) {
            this.$selectedQuery.s = this.owner.buildDailySumQuery(type, this.$days);
        } else {
            x7.g_2<String> queryHolder = this.$selectedQuery;
            KakeiboDatabaseHelper helper = this.owner;
            Long selectedDate = this.$selectedDate;
            long dateMillis = selectedDate.longValue();
            Integer selectedCategory = this.$selectedCategory;
            queryHolder.s = helper.buildMonthlyCategoryQuery(type, dateMillis, selectedCategory.intValue());
        }
        return o7.g_2.a;
    }
}
