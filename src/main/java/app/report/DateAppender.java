/*
 * Passes all five arguments straight through in the same order and returns nothing.
 */
package app.report;

import time.Timestamp;

/** The report fragments' name for SqlAppendHelper.appendSegments. */
public final class DateAppender {
    public static void append(Timestamp timestamp, String format, StringBuilder builder, String middle, String suffix) {
        SqlAppendHelper.appendSegments(timestamp, format, builder, middle, suffix);
    }
}
