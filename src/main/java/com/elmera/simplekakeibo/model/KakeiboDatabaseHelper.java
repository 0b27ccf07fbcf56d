/*
 * Keeps the app's SQLite store of income, expense and category rows. It creates and migrates the
 * schema, turns query cursors into lists of IncomeClass.Data or ExpenseClass.Data, and reads one
 * summed value from the first row of a query. It also copies the database file to or from a
 * content Uri for backup. The query builders only return SQL text: one SELECT per day or week,
 * joined with UNION ALL, so each period gives a row of date and SUM(amount). The name SIMKAKEIBO
 * is repeated in the constructor and in both copy methods, and those copy methods call close()
 * first so no open connection holds the file while it is read or replaced.
 */
package com.elmera.simplekakeibo.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import app.filter.CursorListHelper;
import app.filter.CursorListInit;

import org.joda.time.DateTime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

import app.report.CursorIntReader;

import o7.g_2;

import w7.a_2;

public class KakeiboDatabaseHelper extends SQLiteOpenHelper{
    /**
     * Needed after construction only by the backup methods, for the database file path and the
     * content resolver.
     */
    public final Context context;
    public final String logTag = "DatabaseDebug";

    public KakeiboDatabaseHelper (Context context) {
        // Version 2 is compared with the version stored in the file: a fresh install runs onCreate
        // only, and a file at version 1 runs onUpgrade with oldVersion 1.
        super(context, "SIMKAKEIBO", null, 2);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(logTag, "SQLite:onCreate");

        // An integer primary key is the rowid, so an insert that omits income_id gets the next id;
        // the date columns fall back to the current local time when an insert leaves them out.
        String sql1 = "CREATE TABLE IF NOT EXISTS income (" +
                "income_id integer primary key, " +
                "category_id integer, " +
                "income_date datetime default (datetime('now','localtime')), " +
                "income_desc text, " +
                "income_amount real, " +
                "create_date datetime default (datetime('now','localtime')), " +
                "update_date datetime default (datetime('now','localtime')), " +
                "email text" +
                "); ";

        String sql2 = "CREATE TABLE IF NOT EXISTS expense (" +
                "expense_id integer primary key, " +
                "category_id integer, " +
                "expense_date datetime default (datetime('now','localtime')), " +
                "expense_desc text, " +
                "expense_amount real, " +
                "create_date datetime default (datetime('now','localtime')), " +
                "update_date datetime default (datetime('now','localtime')), " +
                "email text" +
                "); ";

        // Category rows are linked from income and expense through category_id; no foreign key is
        // declared, so the link is not enforced.
        String sql3 = "CREATE TABLE IF NOT EXISTS category (" +
                "category_id integer primary key, " +
                "category_desc text, " +
                "create_date datetime default (datetime('now','localtime')), " +
                "update_date datetime default (datetime('now','localtime')) " +
                "); ";

        // These indexes serve the category_id and per-date WHERE clauses that the query builders
        // below generate.
        String sql_index1 = "CREATE INDEX IF NOT EXISTS category_income " +
                "ON income (category_id);";
        String sql_index2 = "CREATE INDEX IF NOT EXISTS date_income " +
                "ON income (income_date); ";
        String sql_index3 = "CREATE INDEX IF NOT EXISTS category_expense " +
                "ON expense (category_id); ";
        String sql_index4 = "CREATE INDEX IF NOT EXISTS date_expense " +
                "ON expense (expense_date);";

        // Tables are created before indexes because each CREATE INDEX names a column of a table
        // that must already exist.
        if (db != null){
            db.execSQL(sql1);
        }
        if (db != null){
            db.execSQL(sql2);
        }
        if (db != null){
            db.execSQL(sql3);
        }
        if (db != null){
            db.execSQL(sql_index1);
        }
        if (db != null){
            db.execSQL(sql_index2);
        }
        if (db != null){
            db.execSQL(sql_index3);
        }
        if (db != null){
            db.execSQL(sql_index4);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(logTag, "oldVersion:" + oldVersion + " newVersion:" + newVersion);

        // Only the step from 1 to 2 is handled. ALTER TABLE adds plain columns with no defaults,
        // so rows carried over from version 1 hold NULL in them, unlike rows inserted under
        // onCreate's schema.
        if (oldVersion == 1 && newVersion == 2){

            String sql = "ALTER TABLE income ADD COlUMN category_id integer;";
            String sql1 = "ALTER TABLE income ADD COlUMN create_date datetime;";
            String sql2 = "ALTER TABLE income ADD COlUMN update_date datetime;";
            String sql3 = "ALTER TABLE income ADD COlUMN email text;";
            String sql4 =  "ALTER TABLE expense ADD COlUMN category_id integer;";
            String sql5 = "ALTER TABLE expense ADD COlUMN create_date datetime;";
            String sql6 = "ALTER TABLE expense ADD COlUMN update_date datetime;";
            String sql7 = "ALTER TABLE expense ADD COlUMN email text;";

            String sql8 = "CREATE INDEX IF NOT EXISTS category_income " +
                    "ON income (category_id);";
            String sql9 = "CREATE INDEX IF NOT EXISTS date_income " +
                    "ON income (income_date);";
            String sql10 = "CREATE INDEX IF NOT EXISTS category_expense " +
                    "ON expense (category_id);";
            String sql11 = "CREATE INDEX IF NOT EXISTS date_expense " +
                    "ON expense (expense_date);";

            if (db != null){
                db.execSQL(sql);
            }
            if (db != null){
                db.execSQL(sql1);
            }
            if (db != null){
                db.execSQL(sql2);
            }
            if (db != null){
                db.execSQL(sql3);
            }
            if (db != null){
                db.execSQL(sql4);
            }
            if (db != null){
                db.execSQL(sql5);
            }
            if (db != null){
                db.execSQL(sql6);
            }
            if (db != null){
                db.execSQL(sql7);
            }
            if (db != null){
                db.execSQL(sql8);
            }
            if (db != null){
                db.execSQL(sql9);
            }
            if (db != null){
                db.execSQL(sql10);
            }
            if (db != null){
                db.execSQL(sql11);
            }


        }
        // Runs after any ALTER steps. Every statement in onCreate uses IF NOT EXISTS, so it adds
        // only what is still missing, such as the category table, and leaves existing tables and
        // their rows alone.
        onCreate(db);


    }

    /**
     * Chooses between the income and the expense table and column names in the query builders; any
     * value other than Income takes the expense branch.
     */
    public enum TransactionType {
        Income,
        Expense
    }



    /**------------------------------------ Expense/Income Queries ------------------------------------**/

    public final List<IncomeClass.Data> readIncomes (Cursor cursor){

        List<IncomeClass.Data> list;

        if (cursor.getCount() > 0){

            list = CursorListInit.listAtFirstRow(cursor);

            // Reads from the cursor's current position until it passes the last row, moving one
            // row per pass.
            while (!cursor.isAfterLast()){

                int income_id = CursorIntReader.getInt(cursor, "income_id");
                int category_id = CursorIntReader.getInt(cursor, "category_id");
                String income_date = cursor.getString(cursor.getColumnIndex("income_date"));
                String income_desc = cursor.getString(cursor.getColumnIndex("income_desc"));
                // Ids go through CursorIntReader and the amount through CursorFloatReader, while
                // the date, text and email columns are read directly as strings.
                Float income_amount = app.report.CursorFloatReader.getFloat(cursor, "income_amount");
                String create_date = cursor.getString(cursor.getColumnIndex("create_date"));
                String update_date = cursor.getString(cursor.getColumnIndex("update_date"));
                String email = cursor.getString(cursor.getColumnIndex("email"));

                list.add(new IncomeClass.Data(income_id, category_id, income_date, income_desc, income_amount, create_date, update_date, email));

                cursor.moveToNext();

            }

            // The cursor is closed once its rows are copied, so the caller must not use it after
            // this returns.
            cursor.close();

        }else {

            list = CursorListHelper.emptyListAndClose(cursor);

        }

        return list;
    }

    /**
     * Same walk as readIncomes, over the expense columns, producing ExpenseClass.Data.
     */
    public final List<ExpenseClass.Data> readExpenses (Cursor cursor){

        List<ExpenseClass.Data> list;

        if (cursor.getCount() > 0){

            list = CursorListInit.listAtFirstRow(cursor);

            while (!cursor.isAfterLast()){

                int expense_id = CursorIntReader.getInt(cursor, "expense_id");
                int category_id = CursorIntReader.getInt(cursor, "category_id");
                String expense_date = cursor.getString(cursor.getColumnIndex("expense_date"));
                String expense_desc = cursor.getString(cursor.getColumnIndex("expense_desc"));
                Float expense_amount = app.report.CursorFloatReader.getFloat(cursor, "expense_amount");
                String create_date = cursor.getString(cursor.getColumnIndex("create_date"));
                String update_date = cursor.getString(cursor.getColumnIndex("update_date"));
                String email = cursor.getString(cursor.getColumnIndex("email"));

                list.add(new ExpenseClass.Data(expense_id, category_id, expense_date, expense_desc, expense_amount, create_date, update_date, email));

                cursor.moveToNext();

            }

            cursor.close();

        }else {

            list = CursorListHelper.emptyListAndClose(cursor);

        }

        return list;

    }

    /**
     * Runs query and reads one int from the first row of the result, in the column named by the
     * chosen alias. A query returning no rows yields 0.
     */
    public static int sumInt (
            KakeiboDatabaseHelper helper,
            String query,
            String totalName,
            int defaultMask,
            Object unused
    ){

        // defaultMask 2 or 3 reads the column "TOTAL"; 0 or 1 reads the column named by totalName.
        String alias;

        // Bit 2 of defaultMask selects the default "TOTAL" column alias
        if ((defaultMask & 2) != 0){
            alias = "TOTAL";
        } else {
            alias = totalName;
        }

        SQLiteDatabase db = helper.getReadableDatabase();
        // No selection arguments are bound, so every value must already be written into the query
        // text.
        Cursor cursor =  db.rawQuery(query , null);

        int result;

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getInt(cursor.getColumnIndex(alias));
            cursor.close();
        } else {
            result = 0;
            cursor.close();
        }

        return result;
    }

    // The name ExpenseQuery and IncomeQuery use for sumInt; they pass no arguments for the query.
    public static int querySingleInt$default(KakeiboDatabaseHelper helper, String query, String[] args, int defaultMask, Object unused) {
        return sumInt(helper, query, null, defaultMask, unused);
    }

    /**
     * Same steps as sumInt, but reads the chosen column as a float, with 0 when the query returns
     * no rows.
     */
    public static float sumFloat (
            KakeiboDatabaseHelper helper,
            String query,
            String totalName,
            int defaultMask,
            Object unused
    ){

        String alias;

        // Bit 2 of defaultMask selects the default "TOTAL" column alias
        if ((defaultMask & 2) != 0){
            alias = "TOTAL";
        } else {
            alias = totalName;
        }

        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor =  db.rawQuery(query, null);

        float result;

        if (cursor.getCount() > 0){
            cursor.moveToFirst();
            result = cursor.getFloat(cursor.getColumnIndex(alias));
            cursor.close();
        }else {
            result = 0;
            cursor.close();
        }

        return result;
    }


    /**------------------------------------  Backup Database ------------------------------------**/

    public final void exportDatabase(Uri fileSaveUri, a_2<g_2> listener) throws IOException {

        // The helper's connection is closed first, so the file is copied while nothing holds it
        // open.
        close();

        // Resolves the same file name that the constructor passes to SQLiteOpenHelper.
        File f = context.getDatabasePath("SIMKAKEIBO").getAbsoluteFile();

        try (FileInputStream inputS  = new FileInputStream(f)) {

            OutputStream os = context.getContentResolver().openOutputStream(fileSaveUri);
            // If the resolver returns no stream, nothing is written, yet the listener below is
            // still called.
            if (os != null) {
                try (OutputStream output = os) {
                    // The whole database file is read into memory and written in one call.
                    output.write(kotlin.io.ByteStreamsKt.readBytes(inputS));
                }
            }
        }

        // Reached only when neither stream threw; an IOException skips the listener and goes to
        // the caller.
        listener.a();

    }

    /**
     * Overwrites the live database file with the bytes behind fileSaveUri, then reopens it once.
     */
    public final void importDatabase(Uri fileSaveUri, a_2<g_2> listener) throws IOException {

        close();

        try (InputStream input = context.getContentResolver().openInputStream(fileSaveUri)) {

            try (OutputStream output = new FileOutputStream(
                    context.getDatabasePath("SIMKAKEIBO"))) {

                // Copies in 8192-byte chunks; read returns -1 at the end of the stream, which ends
                // the loop. A 20000-byte file is written as 8192, 8192 and 3616 bytes.
                byte[] buffer = new byte[8192];
                // When the resolver gives no stream, firstLength is null and requireNonNull throws
                // NullPointerException before any byte is copied.
                Integer firstLength = input == null ? null : input.read(buffer);
                for (int length = Objects.requireNonNull(firstLength); length >= 0; length = input.read(buffer)) {
                    output.write(buffer, 0, length);
                }
            }
        }


        // Opening the restored file makes SQLiteOpenHelper check its stored version, so a
        // version-1 backup is migrated through onUpgrade here; closing again leaves no connection
        // open.
        getWritableDatabase().close();

        listener.a();

    }

    // The names the backup and restore handlers use for exportDatabase and importDatabase.
    public final void createBackup(Uri fileSaveUri, a_2<g_2> listener) throws IOException {
        exportDatabase(fileSaveUri, listener);
    }

    public final void restoreBackup(Uri fileSaveUri, a_2<g_2> listener) throws IOException {
        importDatabase(fileSaveUri, listener);
    }

    /**
     * Counts i down from interval to 0, so rows run from the oldest day to today, and only the i
     * == 0 SELECT has no trailing UNION ALL. With interval 2 there are three SELECTs: '-2 day',
     * '-1 day' and today. A negative interval returns an empty string. Each SELECT aggregates
     * without GROUP BY, so it always gives one row, whose SUM is NULL on a day with no entries.
     */
    public final String buildDailySumQuery (TransactionType type, int interval){

        String query = "";

        if (type.equals(TransactionType.Income)){

            for (int i = interval; i >= 0; i--){

                if (i != 0){

                    query += "SELECT DATE('now', 'localtime', '-"+i+" day') "
                            + "income_date"
                            + ", SUM(" + "income_amount" + ") "+"income_amount" + " FROM " + "income"
                            + " WHERE DATE(" + "income_date" + ") = DATE('now', 'localtime', '-"+i+" day') "
                            + "\nUNION ALL\n";
                }else {

                    query = query + "SELECT DATE('now', 'localtime') "
                            + "income_date"
                            + ", SUM(" + "income_amount" + ") "+"income_amount" + " FROM " + "income"
                            + " WHERE DATE(" + "income_date" + ") = DATE('now', 'localtime') " ;

                }

            }

        }else {

            for (int i = interval; i >= 0; i--){

                if (i != 0){
                    query = query + "SELECT DATE('now', 'localtime', '-"+i+" day') "
                            + "expense_date"
                            + ", SUM(" + "expense_amount" + ") "+"expense_amount" + " FROM " + "expense"
                            + " WHERE DATE(" + "expense_date" + ") = DATE('now', 'localtime', '-"+i+" day') "
                            + "\nUNION ALL\n" ;
                }else {
                    query = query + "SELECT DATE('now', 'localtime') "
                            + "expense_date"
                            + ", SUM(" + "expense_amount" + ") "+"expense_amount" + " FROM " + "expense"
                            + " WHERE DATE(" + "expense_date" + ") = DATE('now', 'localtime') " ;
                }

            }

        }

        return query;

    }

    // The names the bar loaders use for buildDailySumQuery and buildMonthlyCategoryQuery.
    public final String buildBarQuery (TransactionType type, int interval){
        return buildDailySumQuery(type, interval);
    }

    /**
     * category_id is unboxed into the int parameter of buildMonthlyCategoryQuery, so a null value
     * throws NullPointerException.
     */
    public final String buildCategoryBarQuery (TransactionType type, long timeInMillis, Integer category_id){
        return buildMonthlyCategoryQuery(type, timeInMillis, category_id);
    }

    /**
     * The week as strftime('%W') gives it, "00" to "53", counted from the year's first Monday, so
     * that year + week matches strftime('%Y%W'). Joda's "ww" is the ISO week, which is a week off
     * in most years.
     */
    public static String sqliteWeek(DateTime day){
        // Shifts the day of year by how far the date is past Monday, using Joda's Monday = 1. Day
        // 1 on a Monday gives (1 + 6 - 0) / 7 = 1, that is "01". Day 1 on a Tuesday gives (1 + 6 -
        // 1) / 7 = 0, that is "00". Day 8 on a Monday gives (8 + 6 - 0) / 7 = 2.
        int week = (day.getDayOfYear() + 6 - (day.getDayOfWeek() - 1)) / 7;
        return week < 10 ? "0" + week : String.valueOf(week);
    }

    /**
     * Builds interval + 1 SELECTs, from interval weeks ago down to the current week, joined by
     * UNION ALL. Each row is labelled with today's date minus i weeks, not with the start of that
     * week.
     */
    public final String buildWeeklySumQuery (TransactionType type, int interval) {

        String query = "";

        if (type.equals(TransactionType.Income)){

            for (int i = interval; i >= 0; i--){

                // Uses the current instant in the default time zone, so the result depends on when
                // the method is called.
                DateTime week = new DateTime().minusWeeks(i);
                // The year comes from the same shifted date as the week number, and sqliteWeek
                // pads the week to two digits. Week 5 therefore becomes the four-digit year
                // followed by "05", which is the form strftime('%Y%W') returns.
                String year = week.year().getAsText();
                String weekOfYear = sqliteWeek(week);

                if (i != 0){

                    query = query +  "SELECT '" + week.toString("yyyy-MM-dd") + "' "
                            + "income_date"
                            + ", SUM(" + "income_amount" + ") "+"income_amount" + " FROM " + "income"
                            + " WHERE strftime('%Y%W', " + "income_date" + ")" + " = '"
                            + year + weekOfYear +"'"
                            + "\nUNION ALL\n" ;

                }else {

                    query = query +  "SELECT '" + week.toString("yyyy-MM-dd") + "' "
                            + "income_date"
                            + ", SUM(" + "income_amount" + ") "+"income_amount" + " FROM " + "income"
                            + " WHERE strftime('%Y%W', " + "income_date" + ")" + " = '"
                            + year + weekOfYear +"' " ;

                }

            }

        }else {

            for (int i = interval; i >= 0; i--){

                DateTime week = new DateTime().minusWeeks(i);
                String year = week.year().getAsText();
                String weekOfYear = sqliteWeek(week);

                if (i != 0){

                    query = query +  "SELECT '" + week.toString("yyyy-MM-dd") + "' "
                            + "expense_date"
                            + ", SUM(" + "expense_amount" + ") "+"expense_amount" + " FROM " + "expense"
                            + " WHERE strftime('%Y%W', " + "expense_date" + ")" + " = '"
                            + year + weekOfYear +"' "
                            + "\nUNION ALL\n" ;

                }else {

                    query = query +  "SELECT '" + week.toString("yyyy-MM-dd") + "' "
                            + "expense_date"
                            + ", SUM(" + "expense_amount" + ") "+"expense_amount" + " FROM " + "expense"
                            + " WHERE strftime('%Y%W', " + "expense_date" + ")" + " = '"
                            + year + weekOfYear +"' " ;

                }

            }

        }

        return query;

    }

    /**
     * Covers every day of the calendar month that contains timeInMillis, one row per day in date
     * order, filtered to one category.
     */
    public final String buildMonthlyCategoryQuery (TransactionType type, long timeInMillis, int category_id){

        // data is the first day of that month, and the day count comes from the same instant: 28
        // to 31, so a 30-day month uses offsets 0 to 29.
        DateTime data = new DateTime(timeInMillis).dayOfMonth().withMinimumValue();
        int maxDayOfTheMonth = new DateTime(timeInMillis).dayOfMonth().getMaximumValue();

        String query = "";

        if (type.equals(TransactionType.Income)){
            // There is one SELECT per offset 0 to maxDayOfTheMonth - 1 passed to data.plusDays(i), and
            // only the last offset omits UNION ALL. category_id is an int, so it is written into
            // the SQL without quotes.
            for (int i = 0; i < maxDayOfTheMonth; i++){

                if ( i != maxDayOfTheMonth - 1){
                    query = query + "SELECT DATE('" + data.plusDays(i).toString("yyyy-MM-dd") + "') "
                            + "income_date"
                            + ", SUM(" + "income_amount" + ") "+"income_amount" + " FROM " + "income"
                            + " WHERE DATE(" + "income_date" + ")" + " = DATE('"
                            + data.plusDays(i).toString("yyyy-MM-dd") +"') AND " + "category_id"
                            + "=" +category_id + " \nUNION ALL\n";
                }else {
                    query = query + "SELECT DATE('" + data.plusDays(i).toString("yyyy-MM-dd") + "') "
                            + "income_date"
                            + ", SUM(" + "income_amount" + ") "+"income_amount" + " FROM " + "income"
                            + " WHERE DATE(" + "income_date" + ")" + " = DATE('"
                            + data.plusDays(i).toString("yyyy-MM-dd") +"') AND " + "category_id"
                            + "=" +category_id + " ";
                }
            }
        }else {
            // Same layout as the income branch, over the expense table and columns.
            for (int i = 0; i < maxDayOfTheMonth; i++){

                if ( i != maxDayOfTheMonth - 1){
                    query = query + "SELECT DATE('" + data.plusDays(i).toString("yyyy-MM-dd") + "') "
                            + "expense_date"
                            + ", SUM(" + "expense_amount" + ") "+"expense_amount" + " FROM " + "expense"
                            + " WHERE DATE(" + "expense_date" + ")" + " = DATE('"
                            + data.plusDays(i).toString("yyyy-MM-dd") +"') AND " + "category_id"
                            + "=" +category_id + " \nUNION ALL\n";
                }else {
                    query = query +  "SELECT DATE('" + data.plusDays(i).toString("yyyy-MM-dd") + "') "
                            + "expense_date"
                            + ", SUM(" + "expense_amount" + ") "+"expense_amount" + " FROM " + "expense"
                            + " WHERE DATE(" + "expense_date" + ")" + " = DATE('"
                            + data.plusDays(i).toString("yyyy-MM-dd") +"') AND " + "category_id"
                            + "=" +category_id + " ";
                }
            }
        }
        return query;
    }

    /**
     * Like buildMonthlyCategoryQuery, but keeps rows whose description equals description exactly.
     * String.valueOf turns a null description into the text "null", which is then matched
     * literally. A quote is doubled, so it's is written as it''s.
     */
    public final String buildMonthlyDescriptionQuery (TransactionType type, long timeInMillis, String description){

        DateTime data = new DateTime(timeInMillis).dayOfMonth().withMinimumValue();
        int maxDayOfTheMonth = new DateTime(timeInMillis).dayOfMonth().getMaximumValue();

        // Double single quotes so the description stays inside its SQL string literal
        String escapedDescription = String.valueOf(description).replace("'", "''");

        String query = "";

        if (type.equals(TransactionType.Income)){
            for (int i = 0; i < maxDayOfTheMonth; i++){

                if ( i != maxDayOfTheMonth - 1){
                    query = query + "SELECT DATE('" + data.plusDays(i).toString("yyyy-MM-dd") + "') "
                            + "income_date"
                            + ", SUM(" + "income_amount" + ") "+"income_amount" + " FROM " + "income"
                            + " WHERE DATE(" + "income_date" + ")" + " = DATE('"
                            + data.plusDays(i).toString("yyyy-MM-dd") +"') AND " + "income_desc"
                            + "='" +escapedDescription + "' \nUNION ALL\n";
                }else {
                    query = query + "SELECT DATE('" + data.plusDays(i).toString("yyyy-MM-dd") + "') "
                            + "income_date"
                            + ", SUM(" + "income_amount" + ") "+"income_amount" + " FROM " + "income"
                            + " WHERE DATE(" + "income_date" + ")" + " = DATE('"
                            + data.plusDays(i).toString("yyyy-MM-dd") +"') AND " + "income_desc"
                            + "='" +escapedDescription + "' ";
                }
            }
        }else {
            // Same layout as the income branch, over expense_date, expense_amount and
            // expense_desc.
            for (int i = 0; i < maxDayOfTheMonth; i++){

                if ( i != maxDayOfTheMonth - 1){
                    query = query + "SELECT DATE('" + data.plusDays(i).toString("yyyy-MM-dd") + "') "
                            + "expense_date"
                            + ", SUM(" + "expense_amount" + ") "+"expense_amount" + " FROM " + "expense"
                            + " WHERE DATE(" + "expense_date" + ")" + " = DATE('"
                            + data.plusDays(i).toString("yyyy-MM-dd") +"') AND " + "expense_desc"
                            + "='" +escapedDescription + "' \nUNION ALL\n";
                }else {
                    query = query + "SELECT DATE('" + data.plusDays(i).toString("yyyy-MM-dd") + "') "
                            + "expense_date"
                            + ", SUM(" + "expense_amount" + ") "+"expense_amount" + " FROM " + "expense"
                            + " WHERE DATE(" + "expense_date" + ")" + " = DATE('"
                            + data.plusDays(i).toString("yyyy-MM-dd") +"') AND " + "expense_desc"
                            + "='" +escapedDescription + "' ";
                }
            }
        }
        return query;
    }

}
