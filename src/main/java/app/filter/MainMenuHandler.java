/*
 * Serves three MainActivity callbacks: the toolbar menu, the restore file picker result and the
 * success of an app update check. Menu items start backup, report, settings, restore, night mode
 * or billing. A picked file whose Uri text ends in ".sk.zip" is restored through
 * KakeiboDatabaseHelper with a RestoreLambda, and any other pick shows a restore_error toast. The
 * update result stores the next check time, may start a flexible or immediate update flow, and
 * sets or clears adLoaded, which BackupResultHandler.onFailure also clears.
 */
package app.filter;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import com.elmera.simplekakeibo.BillingActivity;
import com.elmera.simplekakeibo.MainActivity;
import com.elmera.simplekakeibo.R;
import com.elmera.simplekakeibo.ReportActivity;
import com.elmera.simplekakeibo.SettingActivity;
import com.elmera.simplekakeibo.model.KakeiboDatabaseHelper;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import app.util.PreferenceHolder;
import app.util.ReminderStore;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.text.StringsKt;
import org.joda.time.DateTime;

public final class MainMenuHandler implements Toolbar.OnMenuItemClickListener, ActivityResultCallback<ActivityResult>, OnSuccessListener {

    public MainMenuHandler(MainActivity mainActivity, int action) {
        this.activity = mainActivity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent intent;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // A cancelled pick, or a result without an Intent, does nothing.
        if (result.getResultCode() == Activity.RESULT_OK && (intent = result.getData()) != null) {
            try {
                Uri data = intent.getData();
                // A missing Uri throws here and ends in the restore_error toast like any other
                // exception below.
                Intrinsics.checkNotNull(data);
                MimeTypeMap.getFileExtensionFromUrl(data.toString());
                String uri = data.toString();
                Intrinsics.checkNotNullExpressionValue(uri, "uri.toString()");
                // The match is case-sensitive: a Uri ending "data.sk.zip" passes, while
                // "data.SK.ZIP" or "data.zip" is rejected and reported through the catch.
                if (!StringsKt.endsWith(uri, ".sk.zip", false)) throw new IllegalArgumentException("not a backup: " + uri);
                // restoreBackup receives the Uri only after the name check, so a rejected file
                // never starts a restore.
                new KakeiboDatabaseHelper(mainActivity).restoreBackup(data, new RestoreLambda(mainActivity));
                return;
            } catch (Exception exception) {
                // Unlike the backup handler, no stack trace is printed here; only the toast
                // reports the failure.
                Toast.makeText(mainActivity, R.string.restore_error, Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        MainActivity mainActivity = this.activity;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Anything but UPDATE_AVAILABLE only logs and clears adLoaded.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            Log.d(mainActivity.logTag, "Update available");
            ReminderStore reminderStore = (ReminderStore) mainActivity.reminderStore.getValue();
            // The next check time is now plus 6 hours in epoch milliseconds, stored under the
            // store's lastCheckUpdateKey.
            long nextCheck = new DateTime().plusHours(6).getMillis();
            PreferenceHolder prefsHolder = reminderStore.prefs;
            String str = reminderStore.lastCheckUpdateKey;
            SharedPreferences sharedPreferences = (SharedPreferences) prefsHolder.preferences;
            // Each step of the write is null-checked, so a missing SharedPreferences, editor or
            // put result skips the save without failing.
            if (sharedPreferences != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                if (edit != null) {
                    SharedPreferences.Editor putLong = edit.putLong(str, nextCheck);
                    if (putLong != null) {
                        putLong.apply();
                    }
                }
            }
            // adLoaded is set to true before any flow is attempted.
            mainActivity.adLoaded = true;
            try {
                Integer updateType;
                // FLEXIBLE is tried before IMMEDIATE.
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
                    updateType = AppUpdateType.FLEXIBLE;
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                    updateType = AppUpdateType.IMMEDIATE;
                } else {
                    updateType = null;
                }
                // The install-state listener is registered only for FLEXIBLE, and before the flow
                // starts.
                if (updateType != null && updateType.intValue() == AppUpdateType.FLEXIBLE) {
                    // The listener object is taken from the activity's installStateListener
                    // holder.
                    mainActivity.getUpdateManager().registerListener((InstallStateUpdatedListener) mainActivity.installStateListener.getValue());
                }
                AppUpdateManager updateManager = mainActivity.getUpdateManager();
                // With neither type allowed no flow starts, and adLoaded is cleared below.
                if (updateType != null) {
                    // Play Core reports the flow's outcome back to the activity under its
                    // requestCode.
                    updateManager.startUpdateFlowForResult(appUpdateInfo, updateType.intValue(), mainActivity, mainActivity.requestCode);
                    // This return leaves adLoaded true. Only the SendIntentException path, an update
                    // no type is allowed for, and the no-update path reach the reset below.
                    return;
                }
            } catch (IntentSender.SendIntentException exception) {
                exception.printStackTrace();
            }
        } else {
            Log.d(mainActivity.logTag, "No Update available");
        }
        mainActivity.adLoaded = false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        int itemId = menuItem.getItemId();
        // Each known id starts one screen or action, and an unknown id still returns true, so
        // every click counts as handled.
        if (itemId == R.id.action_backup) {
            mainActivity.launchBackupCreate();
        } else if (itemId == R.id.action_report) {
            // Only the report screen opens with a transition from the swipe-refresh view; settings
            // and billing use a plain startActivity.
            mainActivity.startActivityWithTransition(mainActivity.getSwipeRefresh(), new Intent(mainActivity, ReportActivity.class));
        } else if (itemId == R.id.action_setting) {
            mainActivity.startActivity(new Intent(mainActivity, SettingActivity.class));
        } else if (itemId == R.id.action_restore) {
            mainActivity.launchRestore();
        } else if (itemId == R.id.action_night_mode) {
            mainActivity.showNightModeDialog();
        } else if (itemId == R.id.action_remove_ads) {
            mainActivity.startActivity(new Intent(mainActivity, BillingActivity.class));
        }
        return true;
    }

    public final MainActivity activity;
}
