package app.filter;

import android.database.Cursor;

import java.util.ArrayList;

public final class CursorListHelper {

    /**
     * Closes the cursor, so callers must not use it afterwards. Always returns a new empty list.
     */
    public static ArrayList emptyListAndClose(Cursor cursor) {
        cursor.close();
        return new ArrayList();
    }
}
