/*
 * Tests, under Robolectric, that the settings screen checks and stores each value in the
 * SharedPreferences that SettingsRepository exposes, and that other screens built afterwards
 * (expense list, category list, main screen) show the effect. Each test builds activities with
 * Robolectric and idles the main looper so that posted work runs before the asserts. No save step
 * is involved: a change in a field, switch or dropdown is stored at once, and a screen opened
 * later reads it. After each test the night mode is put back to follow the system.
 */
package com.elmera.simplekakeibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import app.expense.CategoryDao;
import app.expense.ExpenseQuery;
import app.ui.SettingsRepository;

import com.elmera.simplekakeibo.model.CategoryClass;
import com.elmera.simplekakeibo.model.PeriodOptions;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The settings screen, opened from the main menu, and where each setting takes effect. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the same preferences object the activity writes through, so the asserts read exactly
     * what the screen stored.
     */
    private final SharedPreferences prefs = new SettingsRepository(context).getSettings();

    @After
    public void systemNightMode() {
        // setDefaultNightMode is static and process-wide, and the night-mode test changes it;
        // without this reset every later test would start in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void outOfRangeValuesShowTheirErrorAndAreNotStored() {
        // Validation runs on each text change. "3" is over the decimal limit of 2 and "41" is over
        // the saving limit of 40, so both show an error and store nothing. "2" and "40" clear the
        // error and are stored as ints.
        SettingActivity activity = open();
        TextInputLayout decimals = activity.findViewById(R.id.textDecimalFraction);
        decimals.getEditText().setText("3");
        assertEquals("The maximum is 2", String.valueOf(decimals.getError()));
        // contains() rather than a value check proves that the rejected value was never written at
        // all.
        assertFalse(prefs.contains("DECIMAL_FRACTION"));
        decimals.getEditText().setText("2");
        assertNull(decimals.getError());
        assertEquals(2, prefs.getInt("DECIMAL_FRACTION", -1));
        TextInputLayout saving = activity.findViewById(R.id.textSuggestedSaving);
        saving.getEditText().setText("41");
        assertEquals("The maximum is 40%", String.valueOf(saving.getError()));
        assertFalse(prefs.contains("SUGGESTED_SAVING"));
        saving.getEditText().setText("40");
        assertEquals(40, prefs.getInt("SUGGESTED_SAVING", -1));
    }

    @Test
    public void compactNumbersChangeAListAmount() {
        // The category is saved with id 0 and takes its real id from saveCategory's result, which
        // the expense row then points to.
        int food = new CategoryDao(context).saveCategory(new CategoryClass.Data(0, "Food", null, null)).getCategory_id();
        ExpenseListActivityTest.insert(new ExpenseQuery(context), "expense", food, new DateTime(), 12345f);
        // With the default setting, 12345 shows as "12k" in the list's second row; after the
        // switch is clicked, a freshly opened list shows "12,345".
        assertEquals("Food (1 item)|12k", ExpenseListActivityTest.rows(ExpenseListActivityTest.open(ExpenseListActivity.class, PeriodOptions.Period.TODAY)).get(1));
        open().findViewById(R.id.switchMetric).performClick();
        assertEquals("Food (1 item)|12,345", ExpenseListActivityTest.rows(ExpenseListActivityTest.open(ExpenseListActivity.class, PeriodOptions.Period.TODAY)).get(1));
    }

    @Test
    public void dateStyleChangesARowDate() throws Exception {
        new CategoryDao(context).saveCategory(new CategoryClass.Data(0, "Food", "2024-03-05 14:30:00", "2024-03-05 14:30:00"));
        // The date is parsed in the default locale, as the stored text would be, so the expected
        // string is that same instant in SHORT date and SHORT time.
        long created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse("2024-03-05 14:30:00").getTime();
        assertEquals(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(created), categoryDate());
        // The last sample of the list is the FULL style.
        AutoCompleteTextView dateStyle = (AutoCompleteTextView) ((TextInputLayout) open().findViewById(R.id.textDateFormat)).getEditText();
        // The dropdown popup is never shown, so the item listener is called directly, with a null
        // parent and position 3.
        dateStyle.getOnItemClickListener().onItemClick(null, dateStyle, 3, 3);
        // Only the date part changes to FULL; the time part stays SHORT.
        assertEquals(DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT).format(created), categoryDate());
    }

    @Test
    public void indonesianAfterRestart() {
        SettingActivity settings = open();
        AutoCompleteTextView language = (AutoCompleteTextView) ((TextInputLayout) settings.findViewById(R.id.textLanguage)).getEditText();
        // Position 1 selects Indonesian. A snackbar follows, and idling one second lets it appear
        // before its action is clicked. That opens a confirm dialog, and its positive button
        // finishes the settings screen.
        language.getOnItemClickListener().onItemClick(null, language, 1, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settings.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(settings.isFinishing());
        // A new MainActivity is built only after the settings screen finishes, so its "Hari ini"
        // label proves the language is applied when a screen starts.
        List<String> texts = texts(Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("Hari ini"));
        assertFalse(texts.contains("Today"));
    }

    @Test
    public void nightModeOnGivesANightConfiguration() throws Exception {
        // Screens left open by earlier tests would be recreated too; only this test's screen is.
        java.lang.reflect.Field open = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // getDeclaredField reads AppCompat's private list of live delegates; if that field is
        // absent, NoSuchFieldException fails the test here.
        open.setAccessible(true);
        ((java.util.Collection<?>) open.get(null)).clear();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((MaterialToolbar) main.get().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_night_mode, 0);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.night_mode_group)).check(R.id.night_mode_on);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The value 2 equals AppCompatDelegate.MODE_NIGHT_YES, so the choice is stored as that
        // AppCompat constant.
        assertEquals(2, prefs.getInt("NIGHT_MODE", -1));
        // Masking uiMode keeps only the night bits, so the other ui-mode flags cannot affect the
        // comparison.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    private static SettingActivity open() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // setup() runs create, start and resume; idling then runs whatever those steps posted.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String categoryDate() {
        ListCategoryActivity list = Robolectric.buildActivity(ListCategoryActivity.class).setup().get();
        // Idling 600 ms gives the list's delayed loading time to finish before the views are read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The RecyclerView has no size of its own here, so an explicit 1080×1920 measure and
        // layout makes it bind rows. Child 0 is then the first category row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return ((TextView) rows.getChildAt(0).findViewById(R.id.textDescription)).getText().toString();
    }

    /**
     * Walks the tree depth-first and collects every TextView's text, including empty or hidden
     * ones, into out, which it also returns.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
