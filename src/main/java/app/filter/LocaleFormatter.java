/*
 * Formats the first length arguments with a pattern and locale; format delegates to formatArgs.
 */
package app.filter;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleFormatter {

    public static String formatArgs(Object[] args, int length, Locale locale, String format, String message) {
        // Arrays.copyOf cuts args longer than length and pads shorter ones with null; message
        // names the value in the null check.
        String str = String.format(locale, format, Arrays.copyOf(args, length));
        Intrinsics.checkNotNullExpressionValue(str, message);
        return str;
    }

    // The name other callers use for formatArgs.
    public static String format(Object[] args, int length, Locale locale, String format, String message) {
        return formatArgs(args, length, locale, format, message);
    }
}
