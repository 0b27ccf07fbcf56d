package app.filter;

import android.widget.Toast;

import com.elmera.simplekakeibo.MainActivity;
import com.elmera.simplekakeibo.R;

import o7.Unit;
import w7.Function0;
import x7.Lambda;

/**
 * Run by restoreBackup once the copy is in place: tells the user and reloads the main screen's
 * totals and charts from the restored database.
 */
public final class RestoreLambda extends Lambda implements Function0 {
    public final MainActivity activity;

    public RestoreLambda(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override
    public Object invoke() {
        Toast.makeText(this.activity, R.string.restore_success, 1).show();
        this.activity.onRefresh();
        return Unit.INSTANCE;
    }
}
