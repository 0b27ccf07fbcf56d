/*
 * Receives the result of the backup file picker and the failure callback of an update check for
 * MainActivity. A successful pick hands the returned Uri to KakeiboDatabaseHelper.createBackup
 * with a BackupSuccessLambda that reports success. Any exception thrown during that call is
 * printed and shown as a backup_error toast. onFailure logs the exception message and clears the
 * activity's adLoaded flag, the same flag MainMenuHandler.onSuccess sets.
 */
package app.filter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elmera.simplekakeibo.MainActivity;
import com.elmera.simplekakeibo.R;
import com.elmera.simplekakeibo.model.KakeiboDatabaseHelper;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;

public final class BackupResultHandler implements ActivityResultCallback<ActivityResult>, OnFailureListener {

    public BackupResultHandler(MainActivity mainActivity, int action) {
        this.activity = mainActivity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent intent;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Only RESULT_OK with an Intent starts a backup; a cancelled pick is silent.
        if (result.getResultCode() == Activity.RESULT_OK && (intent = result.getData()) != null) {
            try {
                Uri data = intent.getData();
                // A result Intent without a Uri makes this check throw, and the catch below turns
                // that into the backup_error toast.
                Intrinsics.checkNotNull(data);
                new KakeiboDatabaseHelper(mainActivity).createBackup(data, new BackupSuccessLambda(mainActivity));
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                Toast.makeText(mainActivity, R.string.backup_error, Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    @Override
    public void onFailure(Exception exc) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // stringPlus appends the message as an object, so a null message is logged as "Update
        // exeption:null".
        Log.d(mainActivity.logTag, Intrinsics.stringPlus("Update exeption:", exc.getMessage()));
        // Clearing adLoaded here matches what the no-update path of MainMenuHandler.onSuccess
        // does.
        mainActivity.adLoaded = false;
    }

    public final MainActivity activity;
}
