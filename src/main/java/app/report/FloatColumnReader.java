package app.report;

import android.database.Cursor;

/**
 * The report fragments' name for CursorFloatReader.getFloat.
 */
public final class FloatColumnReader {

    public static Float read(Cursor cursor, String column) {
        return CursorFloatReader.getFloat(cursor, column);
    }
}
