/*
 * Reads and writes the category table through the SQLite database supplied by
 * KakeiboDatabaseHelper: delete by id, lookup by id or of the highest id, a check for a matching
 * description, an insert that returns the stored row, and a list sorted by description.
 * saveCategory fills missing timestamps, inserts, then hands the insert's row ID to findCategory,
 * so both rely on the same columns. Write failures are printed rather than thrown, while the read
 * methods let database exceptions reach the caller.
 */
package app.expense;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.filter.CursorListInit;
import app.report.CursorIntReader;

import com.elmera.simplekakeibo.model.CategoryClass;
import com.elmera.simplekakeibo.model.KakeiboDatabaseHelper;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

public class CategoryDao extends KakeiboDatabaseHelper {

    /**
     * Table name joined into every SQL string and passed to delete and insert.
     */
    public final String tableName = "category";

    public CategoryDao(Context base) {
        super(base);
    }

    public final void deleteCategory(CategoryClass.Data item) {
        try {
            SQLiteDatabase write = this.getWritableDatabase();
    
            // Removes every row whose category_id equals the item's id; an id with no row deletes
            // nothing, and any exception is printed and swallowed, so the caller cannot tell
            // success from failure.
            write.delete(tableName, "category_id" + "=?", new String[] {String.valueOf(item.getCategory_id())});
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }

    public final CategoryClass.Data findCategory(String category_id) {

            CategoryClass.Data category = null;
            SQLiteDatabase read = this.getReadableDatabase();
            Cursor cursor = null;

            // A null or empty id selects the row with the highest category_id; any other string is
            // bound as a parameter and matched exactly.
            if ( category_id == null || category_id.length() == 0 ) {
                cursor = read.rawQuery("SELECT * FROM " + tableName + " " + 
                "ORDER BY " + "category_id" + " DESC LIMIT 1", null);
                /// 最も高いIDの行を取得

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    category = new CategoryClass.Data(
                        CursorIntReader.getInt(cursor, "category_id"),
                        cursor.getString(cursor.getColumnIndex("category_desc")),
                        cursor.getString(cursor.getColumnIndex("create_date")),
                        cursor.getString(cursor.getColumnIndex("update_date"))
                        );
                }
            } else {
                /// 現在のIDの取得
                cursor = read.rawQuery("SELECT * FROM " + tableName + " " + 
                "WHERE " + "category_id" + "=? ", new String[] {category_id});

                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    category = new CategoryClass.Data(
                        CursorIntReader.getInt(cursor, "category_id"),
                        cursor.getString(cursor.getColumnIndex("category_desc")),
                        cursor.getString(cursor.getColumnIndex("create_date")),
                        cursor.getString(cursor.getColumnIndex("update_date"))
                        );
                }
            }
            // Returns null when the query matched no row; the cursor is closed on both branches
            // before returning.
            cursor.close();
            return category;
            
    }

    public final boolean hasCategoryWithDesc(CategoryClass.Data item) {

            var read = this.getReadableDatabase();

            /// 説明が一致するものがあるかどうか
            var cursor = read.rawQuery("SELECT * FROM " + tableName + " " + 
                "WHERE " + "category_desc" + "=? ", new String[] {item.getCategory_desc()});

            // Counts exact matches of the description without filtering by id, so the item's own
            // stored row also counts; one or more rows gives true.
            var items = cursor.getCount();
            cursor.close();
            return 0 < items;
    }

    public final CategoryClass.Data saveCategory(CategoryClass.Data item) {

        try {
            SQLiteDatabase write = this.getWritableDatabase();
    
            ContentValues values = new ContentValues();

            // Missing timestamps are set on the passed item itself, in local time formatted
            // yyyy-MM-dd HH:mm:ss, so the caller's object changes too.
            if ( item.getCreate_date() == null || item.getCreate_date().length() == 0 ) {
                item.setCreate_date( (new DateTime()).toString("yyyy-MM-dd HH:mm:ss") );
            }
            
            if ( item.getUpdate_date() == null || item.getUpdate_date().length() == 0 ) {
                item.setUpdate_date( (new DateTime()).toString("yyyy-MM-dd HH:mm:ss") );
            }

            // An id of zero or less leaves category_id out of the insert, so its value comes from
            // the table's definition; a positive id is stored as given.
            if (item.getCategory_id() > 0) {
                ///insert後はNULL指定による最大値＋1にする
                values.put("category_id", item.getCategory_id());
            }
            values.put("category_desc", item.getCategory_desc());
            values.put("create_date", item.getCreate_date() );
            values.put("update_date", item.getUpdate_date() );
            
            // Stays -1 if the insert throws, so the lookup below then asks for id -1.
            long rowId = -1;
            try {
                // With CONFLICT_IGNORE, a row that clashes with a constraint is skipped without an
                // exception and the insert gives -1, so the lookup that follows finds no row.
                rowId = write.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            } catch ( Exception ex ) {
                ex.printStackTrace();
                Log.d(logTag, String.valueOf(ex.getMessage()));
            }
        
            /// 保存した事でIDが振られたので取り出す
            return this.findCategory(String.valueOf(rowId));

        } catch (Exception ex) {
            // Null means the save or the follow-up lookup threw; an insert that was ignored or threw
            // also ends in null, from the lookup of -1.
            ex.printStackTrace();
            return null;
        }
    }

    public final List<CategoryClass.Data> getAllCategories() {

            List<CategoryClass.Data> categories = new ArrayList<>();
            var read = this.getReadableDatabase();
            var cursor = read.rawQuery("SELECT * FROM " + tableName + " " +
                        "ORDER BY " + "category_desc" +  " ", null);

            if (0 < cursor.getCount()) {
                // The loop reads from the cursor's current position, so it relies on
                // listAtFirstRow leaving the cursor on the first row.
                categories = CursorListInit.listAtFirstRow(cursor);
                while (!cursor.isAfterLast()) {
                    categories.add(new CategoryClass.Data(
                        CursorIntReader.getInt(cursor, "category_id"),
                        cursor.getString(cursor.getColumnIndex("category_desc")),
                        cursor.getString(cursor.getColumnIndex("create_date")),
                        cursor.getString(cursor.getColumnIndex("update_date"))
                    ));
                    // Rows arrive in ascending category_desc order; an empty table gives an empty
                    // list rather than null.
                    cursor.moveToNext();
                }
                cursor.close();
                return categories;
            } else {
                cursor.close();
                return categories;
            }
    }

}
