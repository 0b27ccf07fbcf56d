/*
 * Reads a date string from a named cursor column, parses it with the given format and returns its
 * epoch milliseconds.
 */
package app.filter;

import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class CursorDateReader {

    public static long getDateMillis(Cursor cursor, String columnName, SimpleDateFormat format) {
        try {
            Date date = format.parse(cursor.getString(cursor.getColumnIndex(columnName)));
            Intrinsics.checkNotNull(date);
            return date.getTime();
        } catch (Throwable throwable) {
            // A ParseException, or the NullPointerException from a null parse result, leaves
            // unwrapped, so callers can receive a checked exception that this method does not
            // declare.
            throw sneakyThrow(throwable);
        }
    }

    /* Rethrows any throwable, checked ones included, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
