package app.util;

import android.content.Context;

/**
 * The main screen's store in "APP_SETTING": the next time the update check may run.
 */
public final class ReminderStore {
    public final String lastCheckUpdateKey = "LAST_CHECK_UPDATE";
    public final PreferenceHolder prefs;

    public ReminderStore(Context context) {
        this.prefs = new PreferenceHolder(context, "APP_SETTING", 0);
    }
}
