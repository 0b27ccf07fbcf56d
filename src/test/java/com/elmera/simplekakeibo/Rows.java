/*
 * Inserts test rows straight into the app's database. category saves through CategoryDao and
 * returns the stored id. expense and income both go through insert, which writes to the table
 * named by its argument with columns prefixed by that name. Dates are stored as "yyyy-MM-dd
 * HH:mm:ss" text.
 */
package com.elmera.simplekakeibo;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elmera.simplekakeibo.model.CategoryClass;
import com.elmera.simplekakeibo.model.KakeiboDatabaseHelper;

import org.joda.time.DateTime;

import app.expense.CategoryDao;
import app.expense.ExpenseQuery;
import app.expense.IncomeQuery;

/** Writes rows as the add forms write them (FormClickListener, FormClickListener2). */
final class Rows {
    private Rows() {
    }

    static int category(Context context, String name) {
        // Id 0 is passed, and the id is read from the object the DAO returns.
        return new CategoryDao(context).saveCategory(new CategoryClass.Data(0, name, null, null)).getCategory_id();
    }

    static void expense(Context context, int categoryId, DateTime date, String desc, float amount) {
        insert(new ExpenseQuery(context), "expense", categoryId, date, desc, amount);
    }

    static void income(Context context, int categoryId, DateTime date, String desc, float amount) {
        insert(new IncomeQuery(context), "income", categoryId, date, desc, amount);
    }

    private static void insert(KakeiboDatabaseHelper helper, String table, int categoryId, DateTime date, String desc, float amount) {
        // Create and update stamps are the moment of insertion, while the row's own date column
        // takes the given date.
        String stamp = new DateTime().toString("yyyy-MM-dd HH:mm:ss");
        ContentValues values = new ContentValues();
        values.put("category_id", categoryId);
        values.put(table + "_date", date.toString("yyyy-MM-dd HH:mm:ss"));
        values.put(table + "_desc", desc);
        values.put(table + "_amount", amount);
        values.put("create_date", stamp);
        values.put("update_date", stamp);
        // With CONFLICT_IGNORE a row breaking a constraint is skipped without an exception, and
        // the returned row id is not checked.
        helper.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
