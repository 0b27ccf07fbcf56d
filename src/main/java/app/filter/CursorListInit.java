/*
 * Creates an empty list and moves the given cursor to its first row before returning the list.
 */
package app.filter;

import android.database.Cursor;

import java.util.ArrayList;

public final class CursorListInit {

    public static ArrayList listAtFirstRow(Cursor cursor) {
        ArrayList arrayList = new ArrayList();
        cursor.moveToFirst();
        return arrayList;
    }
}
