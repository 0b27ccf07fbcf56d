/*
 * Robolectric tests of MainActivity's summary cards and today chart. start() writes two expenses
 * (1200 and 300) and one income (2500) for now, plus a year-old expense and income, then builds
 * the activity and idles the main looper so cards and charts are filled. The tests read card texts
 * and check the intents started by card taps. They also switch the chart range chip and chart
 * type, and build a card from an attribute set to check the texts it leaves empty.
 */
package com.elmera.simplekakeibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.elmera.components.Spoiler;
import com.elmera.simplekakeibo.components.SpoilerBody;
import com.elmera.simplekakeibo.model.PeriodOptions;
import com.github.mikephil.charting.charts.Chart;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** Issue 4: the main screen's cards, their taps, and the chart switches. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void start() {
        // All rows share one category, since these tests only read totals per period.
        int food = Rows.category(context, "Food");
        DateTime now = new DateTime();
        Rows.expense(context, food, now, "Rent", 1200f);
        Rows.expense(context, food, now, "Food", 300f);
        Rows.income(context, food, now, "Pay", 2500f);
        // A year ago: outside every card.
        Rows.expense(context, food, now.minusYears(1), "Old", 9000f);
        Rows.income(context, food, now.minusYears(1), "Old", 7000f);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work the activity posted while starting, so the card texts and chart data exist
        // before any test reads them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cardsShowTheTotalsOfTheirPeriod() {
        // Both cards show the same totals because the year-old rows fall outside each: income 2500
        // reads "2.5k" on the left, expenses 1200 + 300 = 1500 read "1.5k" on the right.
        for (int body : new int[]{R.id.spoilerBodyToday, R.id.spoilerBodyYear}) {
            // The compact number format (the default setting).
            assertEquals("2.5k", text(body, R.id.textLeft));
            assertEquals("1.5k", text(body, R.id.textRight));
        }
    }

    @Test
    public void tappingACardOpensItsSummary() {
        // The right container of the today card leads to the expense summary, and the left
        // container of the year card leads to the income summary; the period travels as a
        // Serializable "PERIOD" extra.
        activity.findViewById(R.id.spoilerBodyToday).findViewById(R.id.containerRight).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpenseListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PeriodOptions.Period.TODAY, next.getSerializableExtra("PERIOD"));
        assertEquals(activity.getString(R.string.today_expense), next.getStringExtra("TITLE"));
        activity.findViewById(R.id.spoilerBodyYear).findViewById(R.id.containerLeft).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IncomeListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PeriodOptions.Period.YEAR, next.getSerializableExtra("PERIOD"));
    }

    @Test
    public void rangeAndTypeSwitchesRedrawTheChart() {
        Chart<?> line = activity.getTodayLineChart();
        assertEquals(View.VISIBLE, line.getVisibility());
        // Line data set 1 carries expenses: seven points for the default range, with the last one,
        // index 6, holding today's 1500.
        assertEquals(7, line.getData().getDataSetByIndex(1).getEntryCount());
        assertEquals(1500f, line.getData().getDataSetByIndex(1).getEntries().get(6).getY(), 0f);
        // The 14-day chip redraws the same chart with 14 points.
        activity.findViewById(R.id.chipToday14).performClick();
        assertEquals(14, line.getData().getDataSetByIndex(1).getEntryCount());
        activity.findViewById(R.id.buttonTodayChart).performClick();
        // Choosing the bar chart from the chart-type popup hides the line chart; bar data set 0's
        // last point, index 13, is today's 2500 income.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_bar_chart, 0);
        Chart<?> bar = activity.getTodayBarChart();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, line.getVisibility());
        assertEquals(14, bar.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(2500f, bar.getData().getDataSetByIndex(0).getEntries().get(13).getY(), 0f);
        // The choice is stored as 1 under "TODAY_CHART" in the app's settings.
        assertEquals(1, activity.getPreferences().getSettings().getInt("TODAY_CHART", 0));
        assertNotNull(bar.getMarker());
    }

    @Test
    public void aCardTextLeftOutOfTheLayoutShowsEmpty() {
        // Only a title and a left text are given, so the footer and the body's right text are left
        // to their defaults, which must read as empty strings.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.spoilerTitle, "Today").addAttribute(R.attr.bodyLeftText, "0").build();
        Spoiler card = new Spoiler(activity, attrs);
        SpoilerBody body = new SpoilerBody(activity, attrs);
        assertEquals("Today", ((TextView) card.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("", ((TextView) card.findViewById(R.id.textFooter)).getText().toString());
        assertEquals("", ((TextView) body.findViewById(R.id.textRight)).getText().toString());
    }

    /**
     * Reads a text view inside one card body by the body's id and the text's id.
     */
    private String text(int bodyId, int textId) {
        return ((TextView) activity.findViewById(bodyId).findViewById(textId)).getText().toString();
    }
}
