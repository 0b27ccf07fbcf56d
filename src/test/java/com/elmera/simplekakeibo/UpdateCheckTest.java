/*
 * Tests the update check MainActivity runs when it starts, using the Play Core
 * FakeAppUpdateManager. The fake is put into MainActivity's static appUpdateManager before each
 * test and removed after. The tests cover four cases: an available update starts the flexible flow
 * and records LAST_CHECK_UPDATE; no update, or an update of a type that is not allowed, starts
 * nothing; and a stored check time still in the future blocks the check.
 */
package com.elmera.simplekakeibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Issue 16: the update check at start, on the library's fake manager. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the APP_SETTING file the activity writes; mode 0 is MODE_PRIVATE.
     */
    private final SharedPreferences settings = context.getSharedPreferences("APP_SETTING", 0);
    private FakeAppUpdateManager manager;

    @Before
    public void handInTheFake() {
        manager = new FakeAppUpdateManager(context);
        // This must come before start(), since the activity uses the field when it is created.
        MainActivity.appUpdateManager = manager;
    }

    @After
    public void takeItBack() {
        // The static field outlives the test, so clearing it keeps the fake out of later tests in
        // the same process.
        MainActivity.appUpdateManager = null;
    }

    @Test
    public void anAvailableUpdateStartsTheFlexibleFlowAndTheSnackbarFollows() {
        manager.setUpdateAvailable(2);
        MainActivity activity = start();
        assertTrue(manager.isConfirmationDialogVisible());
        assertEquals(Integer.valueOf(AppUpdateType.FLEXIBLE), manager.getTypeForUpdateInProgress());
        // The stored time lies in the future, so it marks when the next check may run;
        // aCheckInsideTheIntervalDoesNotAsk relies on this.
        assertTrue(settings.getLong("LAST_CHECK_UPDATE", 0) > System.currentTimeMillis());
        // These calls step the fake through its install states; the snackbar is posted from its
        // listener, so the looper is idled before the search.
        manager.userAcceptsUpdate();
        manager.downloadStarts();
        manager.downloadCompletes();
        ShadowLooper.idleMainLooper();
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.updated_successfully)));
    }

    @Test
    public void noUpdateStartsNothing() {
        start();
        assertFalse(manager.isConfirmationDialogVisible());
        // With nothing to offer, no check time is stored either.
        assertFalse(settings.contains("LAST_CHECK_UPDATE"));
    }

    @Test
    public void anUpdateNoTypeIsAllowedForStartsNothing() {
        // The fake allows only the type it is given; 2 is neither flexible (0) nor immediate (1).
        manager.setUpdateAvailable(2, 2);
        MainActivity activity = start();
        assertFalse(manager.isConfirmationDialogVisible());
        // The ad also stays unloaded in this case.
        assertFalse(activity.adLoaded);
    }

    @Test
    public void aCheckInsideTheIntervalDoesNotAsk() {
        manager.setUpdateAvailable(2);
        // One hour ahead (3,600,000 ms). commit() writes synchronously, so the value is in place
        // before the activity reads it.
        settings.edit().putLong("LAST_CHECK_UPDATE", System.currentTimeMillis() + 3600000L).commit();
        start();
        assertFalse(manager.isConfirmationDialogVisible());
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Searches depth-first and stops at the first TextView whose text matches exactly;
     * contentEquals compares the plain characters, whatever the text's type.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
