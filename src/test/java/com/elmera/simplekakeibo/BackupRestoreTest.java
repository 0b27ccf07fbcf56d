/*
 * Drives MainActivity's backup and restore menu items end to end under Robolectric. Each document
 * picker is answered with a content URI whose streams the shadow ContentResolver maps to a file in
 * the cache directory. A backup is taken with two expenses and restored after a third is added;
 * the test checks that both the count and today's total return to the backed-up state. A plain
 * text file offered for restore must leave the rows untouched and show the error toast.
 */
package com.elmera.simplekakeibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.expense.ExpenseQuery;

/** Issue 13: backup to a file the picker answers with, then restore from it. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private int food;

    @Before
    public void start() {
        food = Rows.category(context, "Food");
        // Two expenses dated today, 1200 + 300 = 1500, the total the restored screen is checked
        // for.
        Rows.expense(context, food, new DateTime(), "Rent", 1200f);
        Rows.expense(context, food, new DateTime(), "Food", 300f);
        // setup() runs the activity through create, start and resume; idling the main looper lets
        // posted work finish before the tests act.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void restoreBringsBackTheBackedUpRows() throws Exception {
        File file = new File(context.getCacheDir(), "kakeibo.sk.zip");
        Uri backup = document(file);
        // Sends the backup's write to the same file that the stream supplier in document() reads
        // back.
        shadowOf(context.getContentResolver()).registerOutputStream(backup, new FileOutputStream(file));
        pick(R.id.action_backup, Intent.ACTION_CREATE_DOCUMENT, backup);
        assertEquals(activity.getString(R.string.backup_success), ShadowToast.getTextOfLatestToast());
        // Added after the backup, so the restore must remove it: 3 rows before, 2 after.
        Rows.expense(context, food, new DateTime(), "Taxi", 5000f);
        assertEquals(3, expenseCount());
        pick(R.id.action_restore, Intent.ACTION_OPEN_DOCUMENT, backup);
        assertEquals(activity.getString(R.string.restore_success), ShadowToast.getTextOfLatestToast());
        assertEquals(2, expenseCount());
        TextView todayExpense = activity.findViewById(R.id.spoilerBodyToday).findViewById(R.id.textRight);
        // 1200 + 300 = 1500 is shown abbreviated as 1.5k, which proves the screen was refreshed
        // from the restored rows.
        assertEquals("1.5k", todayExpense.getText().toString());
    }

    @Test
    public void aFileThatIsNoBackupChangesNothing() throws Exception {
        File notes = new File(context.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            // Plain text that isn't a backup archive.
            out.write("not a database".getBytes("UTF-8"));
        }
        pick(R.id.action_restore, Intent.ACTION_OPEN_DOCUMENT, document(notes));
        assertEquals(activity.getString(R.string.restore_error), ShadowToast.getTextOfLatestToast());
        // Still the two rows from setup.
        assertEquals(2, expenseCount());
    }

    // Chooses the menu item, then answers the document picker it opened with the given file.
    private void pick(int itemId, String action, Uri file) {
        ((MaterialToolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        // Takes the picker the menu item started; the action check that follows confirms the right
        // kind of picker opened.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, picker.intent.getAction());
        // Delivers RESULT_OK with the file's URI as data, as a real picker would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
        // Lets work posted by the result handler, the toast included, run before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    // The document the picker hands back: a content URI whose streams are the test's file.
    private Uri document(File file) {
        // The shadow resolver answers for this URI, so no real provider is involved.
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/" + file.getName());
        // The supplier opens a fresh stream on each request, so the file can be read more than
        // once.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                // The supplier can't throw checked exceptions, so a missing file surfaces as
                // IllegalStateException.
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    private int expenseCount() {
        // An empty filter list counts every expense dated today, which covers every expense these
        // tests add.
        return new ExpenseQuery(context).getTodayExpenses(new ArrayList<>()).size();
    }
}
