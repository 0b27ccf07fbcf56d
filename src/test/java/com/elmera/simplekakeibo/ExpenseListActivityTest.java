/*
 * Checks ExpenseListActivity's per-category summary: a header row, one row per category with item
 * count and summed amount, then a TOTAL row, for the period passed in the intent. addRows()
 * creates two categories and four expenses, one dated a day back, so TODAY and YESTERDAY see
 * different sets. insert is also used by ListCategoryActivityTest, and IncomeListActivityTest
 * imports insert, open, rows and tap. open builds the screen and waits, rows forces a layout so
 * the RecyclerView has children to read, and tap clicks one and returns the recorded intent.
 */
package com.elmera.simplekakeibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.expense.CategoryDao;
import app.expense.ExpenseQuery;

import com.elmera.simplekakeibo.model.CategoryClass;
import com.elmera.simplekakeibo.model.PeriodOptions;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The expense summary per category, opened as the main screen's cards open it. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseListActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so the detail-list test can compare the CATEGORY_ID extra.
     */
    private int food;

    @Before
    public void addRows() {
        // Exact sums rather than the compact format (the default).
        new app.ui.SettingsRepository(context).getSettings().edit().putBoolean("METRIC_FORMAT", false).apply();
        // Id 0 is passed and the id the store assigned is read back from the returned category.
        food = new CategoryDao(context).saveCategory(new CategoryClass.Data(0, "Food", null, null)).getCategory_id();
        int bills = new CategoryDao(context).saveCategory(new CategoryClass.Data(0, "Bills", null, null)).getCategory_id();
        ExpenseQuery db = new ExpenseQuery(context);
        // Today: Food 8 + 4 = 12 over two items, Bills 30 over one, total 42 over three; the 99
        // dated yesterday is excluded.
        insert(db, "expense", food, new DateTime(), 8f);
        insert(db, "expense", food, new DateTime(), 4f);
        insert(db, "expense", bills, new DateTime(), 30f);
        insert(db, "expense", bills, new DateTime().minusDays(1), 99f);
    }

    @Test
    public void rowsCarryCountsSumsAndTotal() {
        ExpenseListActivity activity = open(ExpenseListActivity.class, PeriodOptions.Period.TODAY);
        assertEquals(List.of("CATEGORY|EXPENSE AMOUNT", "Bills (1 item)|30", "Food (2 items)|12", "TOTAL (3 items)|42"), rows(activity));
    }

    @Test
    public void yesterdayShowsThePeriodBeforeAndItsTotalOpensYesterday() {
        ExpenseListActivity activity = open(ExpenseListActivity.class, PeriodOptions.Period.YESTERDAY);
        // Only the 99 Bills row falls in YESTERDAY.
        assertEquals(List.of("CATEGORY|EXPENSE AMOUNT", "Bills (1 item)|99", "TOTAL (1 items)|99"), rows(activity));
        // Row 2 is the TOTAL row here (header, Bills, TOTAL); its tap carries the period name as
        // the action.
        Intent sent = tap(activity, 2);
        assertEquals("YESTERDAY", sent.getAction());
    }

    @Test
    public void amountSortKeepsHeaderFirstAndTotalLast() {
        ExpenseListActivity activity = open(ExpenseListActivity.class, PeriodOptions.Period.TODAY);
        // Ascending by amount puts Food's 12 before Bills' 30, while the header stays first and
        // TOTAL last.
        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_amount_asc, 0);
        assertEquals(List.of("CATEGORY|EXPENSE AMOUNT", "Food (2 items)|12", "Bills (1 item)|30", "TOTAL (3 items)|42"), rows(activity));
    }

    @Test
    public void categoryRowOpensItsDetailList() {
        ExpenseListActivity activity = open(ExpenseListActivity.class, PeriodOptions.Period.WEEK);
        // Row 2 is Food, after the header and Bills; the action is the period name plus "_DETAIL".
        Intent sent = tap(activity, 2);
        assertEquals(ListExpenseActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("WEEK_DETAIL", sent.getAction());
        // The default -9 keeps a missing extra from matching a real id.
        assertEquals(food, sent.getIntExtra("CATEGORY_ID", -9));
        assertEquals("Food", sent.getStringExtra("title"));
    }

    // Shared with IncomeListActivityTest: a row as the add forms write it.
    static void insert(com.elmera.simplekakeibo.model.KakeiboDatabaseHelper db, String table, int categoryId, DateTime date, float amount) {
        String stamp = new DateTime().toString("yyyy-MM-dd HH:mm:ss");
        ContentValues values = new ContentValues();
        values.put("category_id", categoryId);
        values.put(table + "_date", date.toString("yyyy-MM-dd HH:mm:ss"));
        values.put(table + "_desc", "row");
        values.put(table + "_amount", amount);
        values.put("create_date", stamp);
        values.put("update_date", stamp);
        db.getWritableDatabase().insert(table, null, values);
    }

    /**
     * PERIOD is put as the enum itself; advancing the main looper clock 600 ms lets delayed
     * loading work run before rows are read.
     */
    static <T extends android.app.Activity> T open(Class<T> screen, PeriodOptions.Period period) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("TITLE", "title");
        intent.putExtra("PERIOD", period);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** The rows on screen as "title|amount". */
    static List<String> rows(android.app.Activity activity) {
        // Lets pending updates, such as a re-sort, reach the adapter.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list is not laid out by itself in these tests; measuring at exactly 1080x1920 and
        // laying out binds the children, so only rows that fit in 1920 px are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every row, header and TOTAL included, must have textTitle and textAmount views.
            rows.add(((TextView) row.findViewById(R.id.textTitle)).getText() + "|" + ((TextView) row.findViewById(R.id.textAmount)).getText());
        }
        return rows;
    }

    static Intent tap(android.app.Activity activity, int row) {
        // Called for its layout side effect, so getChildAt finds bound rows.
        rows(activity);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(row).performClick();
        // Null if the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }
}
