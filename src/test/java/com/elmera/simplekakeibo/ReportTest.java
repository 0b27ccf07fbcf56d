/*
 * Robolectric tests of the monthly report. rows() turns off the compact number format and fills
 * March 2024 with four expenses and three incomes over four categories. It adds one April expense
 * and one February income that March must leave out. openReport drives ReportActivity's month
 * picker and group field, then builds the ReportResultActivity it starts. recycler and rows switch
 * the ViewPager2 to a page (0 income, 1 expense), lay out its RecyclerView and flatten the rows to
 * "title|amount" strings. The other tests cover a row's daily chart, the day detail screen and
 * pages kept across recreation.
 */
package com.elmera.simplekakeibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** J9-J11: the month report (by item and by category), its row chart, and a chart point's detail. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void rows() {
        // Plain amounts rather than the default compact ones (0.2k), to read the sums exactly.
        context.getSharedPreferences("APP_SETTING", Context.MODE_PRIVATE).edit().putBoolean("METRIC_FORMAT", false).commit();
        // Each call returns the new category's id, which the rows below refer to.
        int food = Rows.category(context, "Food");
        int transport = Rows.category(context, "Transport");
        int salary = Rows.category(context, "Salary");
        int gift = Rows.category(context, "Gift");
        Rows.expense(context, food, new DateTime(2024, 3, 5, 12, 0), "Lunch", 10f);
        Rows.expense(context, food, new DateTime(2024, 3, 6, 12, 0), "Lunch", 5f);
        Rows.expense(context, food, new DateTime(2024, 3, 6, 19, 0), "Dinner", 20f);
        Rows.expense(context, transport, new DateTime(2024, 3, 5, 8, 0), "Bus", 3f);
        Rows.income(context, salary, new DateTime(2024, 3, 25, 9, 0), "Pay", 200f);
        Rows.income(context, salary, new DateTime(2024, 3, 25, 10, 0), "Bonus", 40f);
        Rows.income(context, gift, new DateTime(2024, 3, 10, 9, 0), "Present", 50f);
        // Other months, left out of March's report.
        Rows.expense(context, food, new DateTime(2024, 4, 1, 12, 0), "Lunch", 100f);
        Rows.income(context, gift, new DateTime(2024, 2, 10, 9, 0), "Present", 70f);
    }

    @Test
    public void monthByItem() {
        ReportResultActivity result = openReport(R.string.item);
        // Items come highest first: Pay 200, Present 50, Bonus 40, totalling 290; February's
        // Present of 70 is not counted. Expenses: Dinner 20, Lunch 10 + 5 = 15 over two rows, Bus
        // 3, total 38, without April's Lunch of 100.
        assertEquals(Arrays.asList("ITEM|INCOME AMOUNT", "Pay (1 items)|200.0", "Present (1 items)|50.0",
                "Bonus (1 items)|40.0", "TOTAL (3 items)|290.0"), rows(result, 0));
        assertEquals(Arrays.asList("ITEM|EXPENSE AMOUNT", "Dinner (1 items)|20.0", "Lunch (2 items)|15.0",
                "Bus (1 items)|3.0", "TOTAL (4 items)|38.0"), rows(result, 1));
    }

    @Test
    public void monthByCategoryAndItsRowChart() {
        ReportResultActivity result = openReport(R.string.category);
        // Salary sums 200 + 40 = 240 over two rows; a single row reads "1 item" here, while the
        // item grouping above writes "1 items".
        assertEquals(Arrays.asList("CATEGORY|INCOME AMOUNT", "Salary (2 items)|240.0", "Gift (1 item)|50.0",
                "TOTAL (3 items)|290.0"), rows(result, 0));
        // Food sums 10 + 5 + 20 = 35 over three rows, Transport 3.
        assertEquals(Arrays.asList("CATEGORY|EXPENSE AMOUNT", "Food (3 items)|35.0", "Transport (1 item)|3.0",
                "TOTAL (4 items)|38.0"), rows(result, 1));

        // The Food row's menu: "view chart" shows March's daily Food amounts.
        row(recycler(result, 1), "Food").findViewById(R.id.moreButton).performClick();
        // The popup opened by the row's more button is read from the shadow, and its click
        // listener is called with the chart item directly.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_view_chart));
        ShadowLooper.idleMainLooper();
        // The chart is shown in a dialog, so it is found in the latest dialog rather than in the
        // activity.
        BarChart chart = ShadowDialog.getLatestDialog().findViewById(R.id.barChart);
        List<? extends Entry> days = chart.getData().getDataSetByIndex(0).getEntries();
        // One point per March day, index 0 being the 1st: index 4 is the 5th with Lunch 10, index
        // 5 is the 6th with 5 + 20 = 25, and all points add up to Food's 35.
        assertEquals(31, days.size());
        assertEquals(10f, days.get(4).getY(), 0f);
        assertEquals(25f, days.get(5).getY(), 0f);
        float sum = 0;
        for (Entry day : days) {
            sum += day.getY();
        }
        assertEquals(35f, sum, 0f);
    }

    @Test
    public void dayDetailListsThatDaysSums() {
        // As DailyBarChartClickListener opens it for a bar of 6 March.
        Intent intent = new Intent(context, ReportResultDetailActivity.class);
        // Midnight of 6 March in the default time zone, as a long millisecond extra.
        intent.putExtra("PERIOD", new DateTime(2024, 3, 6, 0, 0).getMillis());
        intent.putExtra("TITLE", "6 March");
        intent.putExtra("DATA_CATEGORY", ReportResultDetailActivity.ReportDetailType.Daily);
        ReportResultDetailActivity detail = Robolectric.buildActivity(ReportResultDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> expense = rows(detail, 1);
        // Three rows on the expense page, the second being Food's 5 + 20 = 25; Bus was on the 5th
        // and does not appear.
        assertEquals(expense.toString(), 3, expense.size());
        assertEquals("Food (2 items)|25.0", expense.get(1));
        assertEquals(1, rows(detail, 0).size()); // no income that day: the no-data row

        // A row opens the expense list of that day and category.
        row(recycler(detail, 1), "Food").performClick();
        Intent list = shadowOf(detail).getNextStartedActivity();
        // The list is started with the action "Daily" and the same midnight millis as its period.
        assertEquals("Daily", list.getAction());
        assertEquals(new DateTime(2024, 3, 6, 0, 0).getMillis(), list.getLongExtra("PERIOD", 0));
    }

    @Test
    public void reportPagesKeepTheirPeriodWhenRecreated() {
        // Three screens are checked: the month report grouped by default, the same by category,
        // and the day detail.
        Intent month = new Intent(context, ReportResultActivity.class).putExtra("PERIOD", new DateTime(2024, 3, 1, 0, 0).getMillis());
        pagesKeptOnRecreate(ReportResultActivity.class, month);
        pagesKeptOnRecreate(ReportResultActivity.class, new Intent(month).putExtra("GROUP", context.getString(R.string.category)));
        pagesKeptOnRecreate(ReportResultDetailActivity.class, new Intent(context, ReportResultDetailActivity.class)
                .putExtra("PERIOD", new DateTime(2024, 3, 6, 0, 0).getMillis())
                .putExtra("DATA_CATEGORY", ReportResultDetailActivity.ReportDetailType.Daily));
    }

    /** Recreates the activity as a rotation does: the fragment manager makes its pages anew. */
    private static void pagesKeptOnRecreate(Class<? extends androidx.fragment.app.FragmentActivity> type, Intent intent) {
        // The page texts are read before and after recreate, which replaces the activity, so
        // controller.get() returns the new instance afterwards.
        ActivityController<? extends androidx.fragment.app.FragmentActivity> controller = Robolectric.buildActivity(type, intent).setup();
        String pages = rows(controller.get(), 0) + " " + rows(controller.get(), 1);
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(pages, rows(controller.get(), 0) + " " + rows(controller.get(), 1));
    }

    /** ReportActivity as the main menu opens it: March 2024 in the month picker, a group, Generate. */
    private ReportResultActivity openReport(int group) {
        ReportActivity setup = Robolectric.buildActivity(ReportActivity.class).setup().get();
        TextInputLayout date = setup.findViewById(R.id.textDate);
        // A tap on the date field opens the month picker dialog, found below as the latest dialog.
        date.getEditText().performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker month = dialog.findViewById(R.id.month);
        NumberPicker year = dialog.findViewById(R.id.year);
        assertEquals(2024, year.getMinValue()); // the first year that holds data
        // Month values here run from 1, so 3 is March.
        month.setValue(3);
        year.setValue(2024);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The field's tag holds the chosen month's first day as a Long of millis.
        assertEquals("2024-03-01", new DateTime((long) (Long) date.getEditText().getTag()).toString("yyyy-MM-dd"));
        TextInputLayout groupLayout = setup.findViewById(R.id.textGroup);
        // The group is chosen by putting the group's label text in the field.
        groupLayout.getEditText().setText(setup.getString(group));
        setup.findViewById(R.id.buttonGenerate).performClick();
        Intent intent = shadowOf(setup).getNextStartedActivity();
        // Robolectric only records the started intent, so the result screen is built from it here.
        ReportResultActivity result = Robolectric.buildActivity(ReportResultActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return result;
    }

    private static RecyclerView recycler(androidx.fragment.app.FragmentActivity activity, int page) {
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // Jumps without animation and idles, so the page's fragment is created before it is looked
        // up.
        pager.setCurrentItem(page, false);
        ShadowLooper.idleMainLooper();
        // "f" plus the position is the tag ViewPager2's FragmentStateAdapter gives a page fragment
        // when item ids equal positions.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + page);
        assertNotNull(fragment);
        RecyclerView recycler = fragment.requireView().findViewById(R.id.recyclerView);
        // A RecyclerView binds children only after a layout pass; 1080 by 4000 pixels is tall
        // enough for every report row here.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        return recycler;
    }

    /** Each row as "title|amount", amounts read as numbers where they are numbers. */
    private static List<String> rows(androidx.fragment.app.FragmentActivity activity, int page) {
        RecyclerView recycler = recycler(activity, page);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            TextView title = row.findViewById(R.id.textTitle);
            TextView amount = row.findViewById(R.id.textAmount);
            // A row without a title or amount view is the empty page's placeholder.
            if (title == null || amount == null) {
                rows.add("no data");
                continue;
            }
            // Commas are stripped and the amount reparsed, so "200" and "200.00" both read
            // "200.0"; header labels fail to parse and are kept as shown.
            String text = amount.getText().toString().replace(",", "");
            try {
                text = String.valueOf(Float.parseFloat(text));
            } catch (NumberFormatException notANumber) {
                // header labels stay as shown
            }
            rows.add(title.getText() + "|" + text);
        }
        return rows;
    }

    private static View row(RecyclerView recycler, String title) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView text = recycler.getChildAt(i).findViewById(R.id.textTitle);
            // Matched by prefix because titles carry a count, as in "Food (3 items)"; the first
            // matching row is returned.
            if (text != null && text.getText().toString().startsWith(title)) {
                return recycler.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }
}
