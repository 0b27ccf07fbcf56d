package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the time of the app's first start in "APP_SETTING"; the banner waits a day after it.
 */
public final class BillingStore {
    private final SharedPreferences preferences;

    public BillingStore(Context context) {
        this.preferences = context.getSharedPreferences("APP_SETTING", Context.MODE_PRIVATE);
        if (!preferences.contains("FIRST_START_TIME")) {
            preferences.edit().putLong("FIRST_START_TIME", System.currentTimeMillis()).apply();
        }
    }

    public final long getStartTime() {
        return preferences.getLong("FIRST_START_TIME", 0L);
    }
}
