package com.elmera.simplekakeibo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.expense.ExpenseQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KakeiboDatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void createsTheSchema() {
        SQLiteDatabase db = new KakeiboDatabaseHelper(context).getWritableDatabase();
        assertEquals(2, db.getVersion());
        // containsAll only requires these columns, so extra columns in the table do not fail the
        // test.
        assertTrue(columns(db, "income").containsAll(List.of("income_id", "category_id", "income_date", "income_desc", "income_amount", "create_date", "update_date", "email")));
        assertTrue(columns(db, "expense").containsAll(List.of("expense_id", "category_id", "expense_date", "expense_desc", "expense_amount", "create_date", "update_date", "email")));
        assertTrue(columns(db, "category").containsAll(List.of("category_id", "category_desc", "create_date", "update_date")));
    }

    @Test
    public void upgradesAVersion1Database() {
        // Writing the old file under the helper's database name makes the helper find a version-1
        // database and upgrade it.
        File file = context.getDatabasePath("SIMKAKEIBO");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE income (income_id integer primary key, income_date datetime, income_desc text, income_amount real)");
        old.execSQL("CREATE TABLE expense (expense_id integer primary key, expense_date datetime, expense_desc text, expense_amount real)");
        old.execSQL("INSERT INTO expense (expense_date, expense_desc, expense_amount) VALUES ('2020-01-02 10:00:00', 'Tea', 3.5)");
        // setVersion sets SQLite's user_version, which the open helper compares with its own
        // version to decide whether to upgrade.
        old.setVersion(1);
        // Closing releases the file, so the query class opens it fresh and runs the upgrade.
        old.close();

        ExpenseQuery query = new ExpenseQuery(context);
        SQLiteDatabase db = query.getWritableDatabase();
        assertEquals(2, db.getVersion());
        assertTrue(columns(db, "income").containsAll(List.of("category_id", "create_date", "update_date", "email")));
        assertTrue(columns(db, "expense").containsAll(List.of("category_id", "create_date", "update_date", "email")));
        assertTrue(columns(db, "category").contains("category_desc"));
        // The single version-1 row, read back here with a null id, must keep its text and amount
        // after the upgrade.
        ExpenseClass.Data kept = query.getExpenseById(null);
        assertEquals("Tea", kept.getExpense_desc());
        // 3.5 is exact in binary floating point, so a zero tolerance is enough.
        assertEquals(3.5f, kept.getExpense_amount(), 0f);
    }

    @Test
    public void sumsReadTheColumnTheCallerNames() {
        KakeiboDatabaseHelper helper = new KakeiboDatabaseHelper(context);
        helper.getWritableDatabase().execSQL("INSERT INTO expense (expense_desc, expense_amount) VALUES ('Tea', 3.5)");
        String query = "SELECT COUNT(expense_id) AS n, SUM(expense_amount) AS amount FROM expense";
        // The asserts pick results by the aliases in the SELECT: one row gives a count of 1 and a
        // sum of 3.5.
        assertEquals(1, KakeiboDatabaseHelper.sumInt(helper, query, "n", 0, null));
        assertEquals(3.5f, KakeiboDatabaseHelper.sumFloat(helper, query, "amount", 0, null), 0f);
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        }
        return names;
    }
}
