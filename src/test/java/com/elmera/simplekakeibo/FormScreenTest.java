/*
 * Shared cases for the add/edit forms, set up by each subclass: form() is the screen, table()
 * names the table and its column prefix, list() is the list screen the edit starts from, and row()
 * seeds a stored row. The tests fill fields through Screens and pick, press buttonSave, then
 * compare stored(), which reads rows straight from the database in id order. stored() reads either
 * table through an ExpenseQuery database. pick and fill take entry 0 of the category dropdown, so
 * each test saves a category first.
 */
package com.elmera.simplekakeibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

import app.expense.ExpenseQuery;
import app.ui.SettingsRepository;

/** The add/edit forms (FormExpenseActivityTest, FormIncomeActivityTest), opened as the main screen and the lists open them. */
abstract class FormScreenTest<F extends Activity> {
    final Context context = RuntimeEnvironment.getApplication();

    abstract Class<F> form();

    /** "expense" or "income". */
    abstract String table();

    abstract Class<? extends Activity> list();

    abstract void row(int categoryId, DateTime date, String desc, float amount);

    /**
     * Opened with a null second argument, unlike the edit case, which builds the form from the
     * list's "Update" intent.
     */
    F open() {
        return Screens.open(form(), null);
    }

    /** Picks entry `index` of an autocomplete field's dropdown, as a tap on it does. */
    static void pick(Activity activity, int layoutId, int index) {
        // The TextInputLayout must wrap an AutoCompleteTextView, otherwise the cast throws.
        android.widget.AutoCompleteTextView field = (android.widget.AutoCompleteTextView) ((TextInputLayout) activity.findViewById(layoutId)).getEditText();
        // A throwaway ListView carrying the field's adapter stands in for the dropdown as the
        // parent; the listener gets index as both position and id.
        ListView dropdown = new ListView(activity);
        dropdown.setAdapter(field.getAdapter());
        // The text is set first, as a real selection does before calling the listener; an index
        // past the adapter's end throws.
        field.setText(String.valueOf(field.getAdapter().getItem(index)));
        AdapterView.OnItemClickListener listener = field.getOnItemClickListener();
        listener.onItemClick(dropdown, new android.widget.TextView(activity), index, index);
        Screens.idle();
    }

    void fill(F activity, DateTime date, String desc, String amount) {
        // Typed in SettingsRepository's format so the form can parse it back.
        Screens.type(activity, R.id.textDate, new SettingsRepository(activity).formatDateTime(date.getMillis()));
        Screens.type(activity, R.id.textDesc, desc);
        pick(activity, R.id.textCategory, 0);
        Screens.type(activity, R.id.textAmount, amount);
    }

    void save(F activity) {
        // Idling lets the save's posted work and any dialog run before checks.
        activity.findViewById(R.id.buttonSave).performClick();
        Screens.idle();
    }

    /** date|desc|category|amount of every stored row, oldest first. */
    List<String> stored() {
        List<String> rows = new ArrayList<>();
        String t = table();
        // try-with-resources closes the cursor even if a read throws.
        try (Cursor c = new ExpenseQuery(context).getReadableDatabase().rawQuery(
                "SELECT " + t + "_date, " + t + "_desc, category_id, " + t + "_amount FROM " + t + " ORDER BY " + t + "_id", null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getInt(2) + "|" + c.getFloat(3));
        }
        return rows;
    }

    @Test
    public void twoEntriesAreSavedAndTheFormClears() {
        int food = Rows.category(context, "Food");
        F activity = open();
        // A fixed date makes the stored date strings exact.
        DateTime first = new DateTime(2026, 3, 4, 10, 30);
        fill(activity, first, "Lunch", "12.5");
        save(activity);
        // Only the first save is followed by a dialog; its positive button leaves the form open
        // with the amount cleared for the second entry.
        Screens.pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", Screens.text(activity, R.id.textAmount));
        fill(activity, first.plusDays(1), "Dinner", "20");
        save(activity);
        assertEquals(List.of("2026-03-04 10:30:00|Lunch|" + food + "|12.5", "2026-03-05 10:30:00|Dinner|" + food + "|20.0"), stored());
    }

    @Test
    public void anEditFromTheListChangesOnlyItsRow() {
        int food = Rows.category(context, "Food");
        DateTime date = new DateTime(2026, 3, 4, 10, 30);
        // "Keep" is inserted first, so it gets the lower id and is rows.get(0).
        row(food, new DateTime().withTime(9, 0, 0, 0), "Keep", 1f);
        row(food, new DateTime().withTime(8, 0, 0, 0), "Change", 2f);
        Activity listScreen = Screens.open(list(), "TODAY");
        // The row is found by its text, not a fixed index.
        Screens.clickRowButton(listScreen, Screens.rows(listScreen).indexOf("Change"), R.id.moreButton);
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        // The popup's listener is called directly with action_update, as a tap on that item would.
        popup.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.action_update));
        Intent edit = shadowOf(listScreen).getNextStartedActivity();
        assertEquals("Update", edit.getAction());
        // Built from the recorded intent so the form loads the chosen row.
        F activity = Robolectric.buildActivity(form(), edit).setup().get();
        Screens.idle();
        assertEquals("Change", Screens.text(activity, R.id.textDesc));
        Screens.type(activity, R.id.textAmount, "7");
        save(activity);
        List<String> rows = stored();
        assertEquals(2, rows.size());
        // Seeded dates follow today, so everything up to the first '|' is cut off before
        // comparing.
        assertEquals("Keep|" + food + "|1.0", rows.get(0).substring(rows.get(0).indexOf('|') + 1));
        assertEquals("Change|" + food + "|7.0", rows.get(1).substring(rows.get(1).indexOf('|') + 1));
    }

    @Test
    public void aClearedAmountIsRefused() {
        Rows.category(context, "Food");
        F activity = open();
        fill(activity, new DateTime(), "Lunch", "12");
        activity.findViewById(R.id.textDesc).requestFocus();
        Screens.type(activity, R.id.textAmount, "");
        save(activity);
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.textAmount)).getError());
        // A refused save writes no row.
        assertEquals(List.of(), stored());
    }

    @Test
    public void anUnparsableAmountIsRefused() {
        Rows.category(context, "Food");
        F activity = open();
        fill(activity, new DateTime(), "Lunch", "12");
        // "1..2" is not a parsable number.
        Screens.type(activity, R.id.textAmount, "1..2");
        save(activity);
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.textAmount)).getError());
        assertEquals(List.of(), stored());
    }
}
