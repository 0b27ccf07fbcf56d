/*
 * Appends, in this order, the timestamp formatted with format, then middle, then suffix to
 * builder.
 */
package app.report;

import time.Timestamp;

public final class SqlAppendHelper {
    public static void appendSegments(Timestamp timestamp, String format, StringBuilder builder, String middle, String suffix) {
        builder.append(timestamp.format(format));
        builder.append(middle);
        builder.append(suffix);
    }
}
