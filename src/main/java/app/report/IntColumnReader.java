package app.report;

import android.database.Cursor;

/**
 * The report fragments' name for CursorIntReader.getInt.
 */
public final class IntColumnReader {

    public static Integer read(Cursor cursor, String column) {
        return CursorIntReader.getInt(cursor, column);
    }
}
