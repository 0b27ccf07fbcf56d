/*
 * Closes a cursor and returns a new empty list; the two other methods delegate to the first.
 */
package app.filter;

import android.database.Cursor;

import java.util.ArrayList;

public final class CursorListHelper {

    public static ArrayList emptyListAndClose(Cursor cursor) {
        // The cursor is closed before the list is made, so callers must not read it afterwards.
        cursor.close();
        return new ArrayList();
    }

    // The names other callers use for emptyListAndClose.
    public static ArrayList closeAndCreateList(Cursor cursor) {
        return emptyListAndClose(cursor);
    }

    public static ArrayList closeAndNewList(Cursor cursor) {
        return emptyListAndClose(cursor);
    }
}
