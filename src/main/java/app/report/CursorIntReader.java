/*
 * Reads a named column of the cursor's current row as an Integer.
 */
package app.report;

import android.database.Cursor;

public final class CursorIntReader {
    public static Integer getInt(Cursor cursor, String key) 
	{
        return cursor.getInt(cursor.getColumnIndex(key));
    }
}
