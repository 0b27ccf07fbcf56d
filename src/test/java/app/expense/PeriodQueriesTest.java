/*
 * Before each test, adds two expenses and two incomes dated now under two new categories, using
 * the column layout the add forms write. The tests check that ExpenseQuery and IncomeQuery return
 * these rows for today, this week and the chart series, and leave them out of yesterday and last
 * month. One test pins Joda's clock to the end of a long month to check that last month resolves
 * to the shorter month before it.
 */
package app.expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.ui.SettingsRepository;

import com.elmera.simplekakeibo.model.CategoryClass;
import com.elmera.simplekakeibo.model.ExpenseClass;
import com.elmera.simplekakeibo.model.IncomeClass;
import com.elmera.simplekakeibo.model.KakeiboDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rows of today, written as the add forms write them, read back by the period queries.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodQueriesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * An empty list, which the queries treat as no category filter: passing it returns both rows
     * of each table.
     */
    private final List<Integer> all = new ArrayList<>();
    private int food;
    private int salary;

    @Before
    public void addTodayRows() throws Exception {
        // The IDs come from the rows saveCategory returns, so the tests don't depend on what the
        // database assigned earlier.
        food = new CategoryDao(context).saveCategory(new CategoryClass.Data(0, "Food", null, null)).getCategory_id();
        salary = new CategoryDao(context).saveCategory(new CategoryClass.Data(0, "Salary", null, null)).getCategory_id();
        // The forms store the date field's text, which starts as the current date and time.
        SettingsRepository settings = new SettingsRepository(context);
        // Round-trips the current date-time string through parseDateTime to get the text form the
        // forms store.
        String today = settings.parseDateTime(settings.getCurrentDateTimeString());
        ExpenseQuery expenses = new ExpenseQuery(context);
        insert(expenses, "expense", food, today, "Lunch", 8.5f);
        // Bus is filed under Salary so that each category holds one expense and one income, and
        // any single-category filter yields exactly one row.
        insert(expenses, "expense", salary, today, "Bus", 4f);
        IncomeQuery incomes = new IncomeQuery(context);
        insert(incomes, "income", salary, today, "Pay", 100f);
        insert(incomes, "income", food, today, "Refund", 20f);
    }

    @Test
    public void todayQueriesReadThemBack() {
        ExpenseQuery expenses = new ExpenseQuery(context);
        List<ExpenseClass.Data> todayExpenses = expenses.getTodayExpenses(all);
        assertEquals(2, todayExpenses.size());
        // The query's ordering puts Bus (4) ahead of Lunch (8.5), even though Bus was inserted
        // later.
        assertEquals("Bus", todayExpenses.get(0).getExpense_desc());
        assertEquals(Integer.valueOf(salary), todayExpenses.get(0).getCategory_id());
        // Filtering to Food leaves only Lunch.
        assertEquals("Lunch", expenses.getTodayExpenses(List.of(food)).get(0).getExpense_desc());
        IncomeQuery incomes = new IncomeQuery(context);
        List<IncomeClass.Data> todayIncomes = incomes.getTodayIncomes(all);
        assertEquals(2, todayIncomes.size());
        // Checks the sum rather than each row so the result doesn't depend on order: 100 + 20 =
        // 120.
        assertEquals(120f, todayIncomes.get(0).getIncome_amount() + todayIncomes.get(1).getIncome_amount(), 0f);
        assertEquals("Pay", incomes.getTodayIncomes(List.of(salary)).get(0).getIncome_desc());
        // The last point of the seven-day line is today's sum.
        List<Entries> line = expenses.selectLineDays(6, null, null);
        assertEquals(7, line.size());
        assertEquals(12.5f, line.get(6).entry.getY(), 0f);
    }

    @Test
    public void otherPeriodsLeaveThemOut() {
        ExpenseQuery expenses = new ExpenseQuery(context);
        // Every row is dated now, so the yesterday and last-month queries must come back empty.
        assertTrue(expenses.getYesterdayExpenses(all).isEmpty());
        assertTrue(expenses.getLastMonthExpenses(all).isEmpty());
        IncomeQuery incomes = new IncomeQuery(context);
        assertTrue(incomes.getYesterdayIncomes(all).isEmpty());
        assertTrue(incomes.getLastMonthIncomes(all).isEmpty());
    }

    @Test
    public void lastMonthOnThe31stIsTheMonthBefore() {
        // Pins Joda's clock to the 31st of a month whose previous month is shorter, so last month
        // has to land in that shorter month rather than run past its end.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2026, 3, 31, 12, 0).getMillis());
        try {
            // The date text is given explicitly and falls inside the previous month; the create
            // and update stamps follow the pinned clock.
            insert(new ExpenseQuery(context), "expense", food, "2026-02-10 09:00:00", "Rent", 50f);
            assertEquals("Rent", new ExpenseQuery(context).getLastMonthExpenses(all).get(0).getExpense_desc());
            insert(new IncomeQuery(context), "income", salary, "2026-02-10 09:00:00", "Bonus", 70f);
            assertEquals("Bonus", new IncomeQuery(context).getLastMonthIncomes(all).get(0).getIncome_desc());
        } finally {
            // Restores the real clock even when an assertion fails, so later tests see real time.
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    @Test
    public void thisWeekQueriesFindThem() {
        long now = System.currentTimeMillis();
        ExpenseQuery expenses = new ExpenseQuery(context);
        // One row per category, and both categories have a row this week.
        assertEquals(2, expenses.getWeekExpensesByCategory(now, null).size());
        // Header, one row per category, total.
        assertEquals(4, expenses.getWeeklyCategorySummary(now).size());
        IncomeQuery incomes = new IncomeQuery(context);
        assertEquals(2, incomes.getWeeklyIncomesByCategory(now, null).size());
        assertEquals(4, incomes.getWeeklyCategorySummary(now).size());
        // Index 3 is asserted to hold this week's incomes, 100 + 20 = 120.
        List<BarEntriesCopy> weeks = incomes.selectBarWeeks(3);
        assertEquals(120f, weeks.get(3).entry.getY(), 0f);
    }

    // The ContentValues and insert of the add forms (FormClickListener, FormClickListener2).
    private static void insert(KakeiboDatabaseHelper helper, String table, int categoryId, String date, String desc, float amount) {
        // A single timestamp fills both create_date and update_date; it follows Joda's clock, so
        // it is pinned in the last-month test as well.
        String stamp = new DateTime().toString("yyyy-MM-dd HH:mm:ss");
        ContentValues values = new ContentValues();
        values.put("category_id", categoryId);
        values.put(table + "_date", date);
        values.put(table + "_desc", desc);
        values.put(table + "_amount", amount);
        values.put("create_date", stamp);
        values.put("update_date", stamp);
        values.put("email", (String) null);
        // With CONFLICT_IGNORE, a constraint violation skips the row and returns -1 instead of
        // throwing.
        helper.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
