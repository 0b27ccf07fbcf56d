/*
 * Passes a timestamp, format and message straight through to DateFormatsKt.formatDate and returns
 * its text unchanged.
 */
package formatting;

import app.filter.DateFormatsKt;

import java.text.DateFormat;

/**
 * The model side's name for DateFormatsKt.formatDate.
 */
public final class DateFormatting {

    public static String format(long millis, DateFormat dateFormat, String message) {
        return DateFormatsKt.formatDate(millis, dateFormat, message);
    }
}
