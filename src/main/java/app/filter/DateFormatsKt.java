/*
 * Formats an epoch-millisecond value with the given DateFormat, and uses the third argument as the
 * message for the result's not-null check.
 */
package app.filter;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;

public final class DateFormatsKt {

    public static final String formatDate(long millis, DateFormat dateFormat, String string) {
        String formatDate = dateFormat.format(Long.valueOf(millis));
        Intrinsics.checkNotNullExpressionValue(formatDate, string);
        return formatDate;
    }

}
