/*
 * Repeats ExpenseListActivityTest's cases for IncomeListActivity, reusing its insert, open, rows
 * and tap helpers against the income table. addRows() gives today Salary 100 and Gifts 20 + 5,
 * plus a Salary row of 70 dated one month back. TODAY and MONTH therefore show 125 over three
 * items, while LAST_MONTH shows only the 70.
 */
package com.elmera.simplekakeibo;

import static com.elmera.simplekakeibo.ExpenseListActivityTest.insert;
import static com.elmera.simplekakeibo.ExpenseListActivityTest.open;
import static com.elmera.simplekakeibo.ExpenseListActivityTest.rows;
import static com.elmera.simplekakeibo.ExpenseListActivityTest.tap;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import app.expense.CategoryDao;
import app.expense.IncomeQuery;

import com.elmera.simplekakeibo.model.CategoryClass;
import com.elmera.simplekakeibo.model.PeriodOptions;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The income summary per category, opened as the main screen's cards open it. */
@RunWith(RobolectricTestRunner.class)
public class IncomeListActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept for the CATEGORY_ID check in the detail-list test.
     */
    private int salary;

    @Before
    public void addRows() {
        // Exact sums rather than the compact format (the default).
        new app.ui.SettingsRepository(context).getSettings().edit().putBoolean("METRIC_FORMAT", false).apply();
        salary = new CategoryDao(context).saveCategory(new CategoryClass.Data(0, "Salary", null, null)).getCategory_id();
        int gifts = new CategoryDao(context).saveCategory(new CategoryClass.Data(0, "Gifts", null, null)).getCategory_id();
        // IncomeQuery is passed where insert expects a KakeiboDatabaseHelper.
        IncomeQuery db = new IncomeQuery(context);
        insert(db, "income", salary, new DateTime(), 100f);
        insert(db, "income", gifts, new DateTime(), 20f);
        insert(db, "income", gifts, new DateTime(), 5f);
        // One month back falls in the previous calendar month, outside MONTH.
        insert(db, "income", salary, new DateTime().minusMonths(1), 70f);
    }

    @Test
    public void rowsCarryCountsSumsAndTotal() {
        IncomeListActivity activity = open(IncomeListActivity.class, PeriodOptions.Period.TODAY);
        // Gifts 20 + 5 = 25 over two items; the total is 100 + 25 = 125 over three.
        assertEquals(List.of("CATEGORY|INCOME AMOUNT", "Salary (1 item)|100", "Gifts (2 items)|25", "TOTAL (3 items)|125"), rows(activity));
    }

    @Test
    public void lastMonthShowsThePeriodBeforeAndItsTotalOpensLastMonth() {
        IncomeListActivity activity = open(IncomeListActivity.class, PeriodOptions.Period.LAST_MONTH);
        // Row 2 is the TOTAL row; tapping it sends the period name as the action.
        assertEquals(List.of("CATEGORY|INCOME AMOUNT", "Salary (1 item)|70", "TOTAL (1 items)|70"), rows(activity));
        assertEquals("LAST_MONTH", tap(activity, 2).getAction());
    }

    @Test
    public void amountSortKeepsHeaderFirstAndTotalLast() {
        IncomeListActivity activity = open(IncomeListActivity.class, PeriodOptions.Period.MONTH);
        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_amount_asc, 0);
        // Ascending by amount puts 25 before 100, with header and TOTAL kept at the ends.
        assertEquals(List.of("CATEGORY|INCOME AMOUNT", "Gifts (2 items)|25", "Salary (1 item)|100", "TOTAL (3 items)|125"), rows(activity));
    }

    @Test
    public void categoryRowOpensItsDetailList() {
        IncomeListActivity activity = open(IncomeListActivity.class, PeriodOptions.Period.YEAR);
        // Row 1 is Salary, the first category row under the header.
        Intent sent = tap(activity, 1);
        assertEquals(ListIncomeActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("YEAR_DETAIL", sent.getAction());
        assertEquals(salary, sent.getIntExtra("CATEGORY_ID", -9));
    }
}
