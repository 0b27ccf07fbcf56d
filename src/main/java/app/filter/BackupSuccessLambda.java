/*
 * Zero-argument callback handed to createBackup that shows a long backup_success toast on the
 * given MainActivity and returns Unit.
 */
package app.filter;

import android.widget.Toast;

import com.elmera.simplekakeibo.MainActivity;
import com.elmera.simplekakeibo.R;

import o7.Unit;
import w7.Function0;
import x7.Lambda;

public final class BackupSuccessLambda extends Lambda implements Function0 {
    public final MainActivity activity;

    public BackupSuccessLambda(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override
    public Object invoke() {
        // The literal 1 is the value of Toast.LENGTH_LONG.
        Toast.makeText(this.activity, R.string.backup_success, 1).show();
        return Unit.INSTANCE;
    }
}
