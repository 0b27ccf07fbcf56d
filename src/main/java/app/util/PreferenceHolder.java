/*
 * Opens one SharedPreferences file by name and mode when constructed, exposes it, and writes
 * single string keys asynchronously through apply.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file, opened by name and mode.
 */
public class PreferenceHolder {
    public final SharedPreferences preferences;

    public PreferenceHolder(Context context, String name, int mode) {
        this.preferences = context.getSharedPreferences(name, mode);
    }

    public final void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
