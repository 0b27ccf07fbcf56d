package app.content;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat.getColor under the name SnackbarHelper uses. */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
