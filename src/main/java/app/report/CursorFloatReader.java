/*
 * Reads a named column of the cursor's current row as a Float.
 */
package app.report;

import android.database.Cursor;

public final class CursorFloatReader {
    public static Float getFloat(Cursor cursor, String column) 
	{
        return cursor.getFloat(cursor.getColumnIndex(column));
    }
}
