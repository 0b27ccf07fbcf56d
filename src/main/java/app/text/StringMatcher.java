package app.text;

import kotlin.text.StringsKt;

public final class StringMatcher {

    /**
     * Replaces every occurrence of oldValue with newValue. The mask is the default-argument mask
     * of the Kotlin call and changes nothing here.
     */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}
