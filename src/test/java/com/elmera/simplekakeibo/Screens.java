/*
 * Static helpers for Robolectric screen tests. open builds an activity with an intent action and
 * idles. search, menu, clickRowButton and pressDialog each end in idle, so delayed work posted to
 * the main looper has run before the caller reads views. rows lays out the RecyclerView and
 * collects the titles. edgeDates and inPeriod build test dates and each period's expected
 * membership from Joda-Time alone, for the actions in PERIODS.
 */
package com.elmera.simplekakeibo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import org.joda.time.DateTime;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Small helpers the form and list tests share: open a screen, type, read its rows, press dialog buttons. */
final class Screens {
    private Screens() {
    }

    static <A extends Activity> A open(Class<A> screen, String action) {
        // The intent action names the period the list screen opens on, one of PERIODS.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).setAction(action);
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper past the lists' 500 ms first load and any dialog animation. */
    static void idle() {
        // Advances the paused main looper's clock by two seconds, running every task due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Focuses the field, as a tap does (the amount field listens to typing only while focused), then types. */
    static void type(Activity activity, int layoutId, String text) {
        android.widget.EditText field = ((TextInputLayout) activity.findViewById(layoutId)).getEditText();
        field.requestFocus();
        field.setText(text);
    }

    static String text(Activity activity, int layoutId) {
        return String.valueOf(((TextInputLayout) activity.findViewById(layoutId)).getEditText().getText());
    }

    /** The titles of the list rows, as the screen lays them out (placeholder row excluded). */
    static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A RecyclerView creates children only for the area it lays out, so 40000 pixels lets
        // every row of a test be bound and read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.textTitle);
            // Children without a title view, such as a placeholder, are skipped.
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    /**
     * setQuery with submit false sends only the text change, as typing does.
     */
    static void search(Activity activity, String query) {
        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
        idle();
    }

    static void menu(Activity activity, int itemId) {
        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    static void clickRowButton(Activity activity, int row, int buttonId) {
        // Lays the list out first so that the child at the given position exists.
        rows(activity);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(row).findViewById(buttonId).performClick();
        idle();
    }

    /**
     * Acts on the dialog opened last, so it must follow the action that opened the dialog.
     */
    static void pressDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** Rows on both sides of each period edge (today, yesterday, week, last week, month, ...), none after now. */
    static List<DateTime> edgeDates() {
        DateTime now = new DateTime();
        DateTime today = now.withTimeAtStartOfDay();
        DateTime week = today.withDayOfWeek(1);
        DateTime month = today.withDayOfMonth(1);
        DateTime year = today.withDayOfYear(1);
        // Eight period edges; each gives the dates one second before and one second after it.
        DateTime[] edges = {today, today.minusDays(1), week, week.minusWeeks(1), month, month.minusMonths(1), year, year.minusYears(1)};
        List<DateTime> dates = new ArrayList<>();
        for (DateTime edge : edges) {
            for (DateTime d : new DateTime[]{edge.minusSeconds(1), edge.plusSeconds(1)}) {
                // Dates after now are dropped, and duplicates too: on a Monday the week's start
                // equals today's start, so its two dates would repeat.
                if (!d.isAfter(now) && !dates.contains(d)) dates.add(d);
            }
        }
        return dates;
    }

    /** Whether a date falls in the named period: weeks start on Monday and end at the year's end. */
    static boolean inPeriod(String action, DateTime d) {
        DateTime now = new DateTime();
        switch (action) {
            // Compares calendar days, so any time within today matches.
            case "TODAY": return d.toLocalDate().equals(now.toLocalDate());
            case "YESTERDAY": return d.toLocalDate().equals(now.minusDays(1).toLocalDate());
            case "WEEK": return sameWeek(d, now);
            case "LAST_WEEK": return sameWeek(d, now.minusWeeks(1));
            case "MONTH": return d.getYear() == now.getYear() && d.getMonthOfYear() == now.getMonthOfYear();
            case "LAST_MONTH": return d.getYear() == now.minusMonths(1).getYear() && d.getMonthOfYear() == now.minusMonths(1).getMonthOfYear();
            case "YEAR": return d.getYear() == now.getYear();
            // Any other action, LAST_YEAR among them, means the previous calendar year.
            default: return d.getYear() == now.getYear() - 1;
        }
    }

    private static boolean sameWeek(DateTime d, DateTime ref) {
        // Requires the same year as well, so a week crossing New Year splits: a Wednesday the 1st
        // of January shares its Monday with the 30th of December before it, but not its year.
        return d.getYear() == ref.getYear()
                && d.withDayOfWeek(1).toLocalDate().equals(ref.withDayOfWeek(1).toLocalDate());
    }

    /**
     * Each name has its own case in inPeriod except LAST_YEAR, which takes the default branch.
     */
    static final String[] PERIODS = {"TODAY", "YESTERDAY", "WEEK", "LAST_WEEK", "MONTH", "LAST_MONTH", "YEAR", "LAST_YEAR"};
}
