/*
 * Shared Robolectric tests for a list screen, typed by the activity A. A subclass supplies the
 * screen class, a way to insert a row, the descriptions stored for today and the range callback.
 * Each test writes rows through row() and opens the screen with an intent action naming a period.
 * It then drives the screen through the toolbar menu, the search box, the filter sheet or a row
 * button, and compares the laid-out row titles from Screens.rows. Rows are read only after
 * Screens.idle has run the main looper past the first load.
 */
package com.elmera.simplekakeibo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.filter.DateRangeCallback;

/** The expense and income lists (ListExpenseActivityTest, ListIncomeActivityTest), opened with the actions the summaries, forms and reports send. */
abstract class ListScreenTest<A extends android.app.Activity> {
    /**
     * The Robolectric application; Rows and the subclasses open their database helpers with it, so
     * every row a test writes lands in the same database the screen reads.
     */
    final Context context = RuntimeEnvironment.getApplication();

    abstract Class<A> screen();

    abstract void row(int categoryId, DateTime date, String desc, float amount);

    /** The descriptions stored for today. */
    abstract List<String> storedToday();

    @Test
    public void eachPeriodListsExactlyItsRows() {
        int food = Rows.category(context, "Food");
        List<DateTime> dates = Screens.edgeDates();
        // Descriptions are "row" plus the date's index, so the expected set can be worked out from
        // the dates alone by Screens.inPeriod.
        for (int i = 0; i < dates.size(); i++) row(food, dates.get(i), "row" + i, 1f);
        for (String action : Screens.PERIODS) {
            List<String> expected = new ArrayList<>();
            for (int i = 0; i < dates.size(); i++) if (Screens.inPeriod(action, dates.get(i))) expected.add("row" + i);
            List<String> listed = Screens.rows(Screens.open(screen(), action));
            // Both lists are sorted because this test checks which rows are listed, not the order
            // the screen shows them in.
            Collections.sort(expected);
            Collections.sort(listed);
            // The action is the assert message, so a failure names the period whose rows differ.
            assertEquals(action, expected, listed);
        }
    }

    @Test
    public void searchNarrowsAndSortByAmountIsNumeric() {
        int food = Rows.category(context, "Food");
        row(food, new DateTime(), "Coffee beans", 10f);
        row(food, new DateTime(), "Tea", 100f);
        row(food, new DateTime(), "coffee cup", 9f);
        A activity = Screens.open(screen(), "MONTH");
        // Ascending by amount gives 9, 10, 100; a text sort of the same amounts would give "10",
        // "100", "9", so this order shows the sort is numeric.
        Screens.menu(activity, R.id.action_asc_num);
        assertEquals(List.of("coffee cup", "Coffee beans", "Tea"), Screens.rows(activity));
        // Both "Coffee beans" and "coffee cup" stay, so matching ignores case; the amount order
        // set above is kept after filtering.
        Screens.search(activity, "coffee");
        assertEquals(List.of("coffee cup", "Coffee beans"), Screens.rows(activity));
    }

    @Test
    public void searchTypedBeforeTheFirstLoad() {
        int food = Rows.category(context, "Food");
        row(food, new DateTime(), "Tea", 1f);
        // Built directly rather than through Screens.open, so the looper has not been idled and
        // the first load is still pending when the search is typed.
        A activity = Robolectric.buildActivity(screen(), new Intent(context, screen()).setAction("TODAY")).setup().get();
        Screens.search(activity, "tea"); // typed before the 500 ms first load
        assertEquals(List.of("Tea"), Screens.rows(activity));
    }

    @Test
    public void aValidCategoryIsNotStruckThroughInAReusedRow() {
        int food = Rows.category(context, "Food");
        row(food, new DateTime(), "Tea", 1f);
        row(food + 1, new DateTime(), "Old", 2f); // its category is gone
        A activity = Screens.open(screen(), "TODAY");
        // The search leaves only Tea, whose row may be drawn in a view holder that showed the
        // struck-through Old row before; the asserts check that its category text and flags were
        // reset.
        Screens.search(activity, "tea");
        Screens.rows(activity);
        TextView category = ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.textCategory);
        assertEquals("Food", category.getText().toString());
        // Masking with STRIKE_THRU_TEXT_FLAG gives 0 only when that flag is off.
        assertEquals(0, category.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /** What the range picker's OK button is given to. */
    abstract DateRangeCallback callback(A activity, TextInputLayout range);

    @Test
    public void customRangeWithOneCategoryChip() {
        int food = Rows.category(context, "Food");
        int bills = Rows.category(context, "Bills");
        // The 10th of last month lies inside the range picked below, while the row from three
        // months back lies outside it.
        DateTime lastMonth = new DateTime().minusMonths(1).withDayOfMonth(10);
        row(food, lastMonth, "old food", 5f);
        row(bills, lastMonth, "old bill", 6f);
        row(food, new DateTime().minusMonths(3), "older food", 7f);
        A activity = Screens.open(screen(), "MONTH");
        Screens.menu(activity, R.id.action_filter);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        MaterialAutoCompleteTextView period = (MaterialAutoCompleteTextView) ((TextInputLayout) sheet.findViewById(R.id.textPeriod)).getEditText();
        period.getOnItemClickListener().onItemClick(null, null, 8, 8); // CUSTOM
        TextInputLayout range = sheet.findViewById(R.id.textDate);
        // What the range picker's OK hands on: the first to the last day of last month.
        callback(activity, range)
                .onPicked(Pair.create(lastMonth.withDayOfMonth(1).getMillis(), lastMonth.dayOfMonth().withMaximumValue().getMillis()));
        // Each chip's tag holds a category id; only the Food chip is left checked, so "old bill"
        // is dropped by category and "older food" by date.
        ChipGroup chips = sheet.findViewById(R.id.categoryGroup);
        for (int i = 0; i < chips.getChildCount(); i++) {
            Chip chip = (Chip) chips.getChildAt(i);
            chip.setChecked(chip.getTag().equals(food));
        }
        sheet.findViewById(R.id.buttonApply).performClick();
        // Lets the list reload that Apply starts finish before the rows are read.
        Screens.idle();
        assertEquals(List.of("old food"), Screens.rows(activity));
    }

    @Test
    public void deleteRemovesTheRowFromListAndDatabase() {
        int food = Rows.category(context, "Food");
        row(food, new DateTime(), "Keep", 1f);
        row(food, new DateTime(), "Drop", 2f);
        A activity = Screens.open(screen(), "TODAY");
        // The index from Screens.rows is used as a RecyclerView child position, which lines up
        // only while every child has a title view.
        int row = Screens.rows(activity).indexOf("Drop");
        Screens.clickRowButton(activity, row, R.id.deleteButton);
        Screens.pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("Keep"), Screens.rows(activity));
        // Also checks the database, so a row removed from the adapter but not deleted from storage
        // fails the test.
        assertEquals(List.of("Keep"), storedToday());
    }
}
