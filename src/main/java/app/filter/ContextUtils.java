package app.filter;

import android.content.Context;

import app.ui.SettingsRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checks the context argument and opens the settings over the second context. The four names are
 * the same helper under the names its callers use.
 */
public final class ContextUtils {

    public static SettingsRepository createSettings(Context context, String name, Context base) {
        Intrinsics.checkNotNullParameter(context, name);
        return new SettingsRepository(base);
    }

    public static SettingsRepository getSettingsRepository(Context context, String name, Context base) {
        return createSettings(context, name, base);
    }

    public static SettingsRepository settingsOf(Context context, String name, Context base) {
        return createSettings(context, name, base);
    }

    public static SettingsRepository requireSettings(Context context, String name, Context base) {
        return createSettings(context, name, base);
    }
}
