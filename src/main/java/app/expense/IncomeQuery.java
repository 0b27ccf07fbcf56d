/*
 * Reads and deletes rows of the income table through SQLite, builds chart and summary data from
 * them, and formats amounts according to the stored settings. Most list methods build a SELECT
 * string that compares a strftime or DATE form of income_date with a period key, may restrict
 * category_id, and pass the cursor to the inherited readIncomes. getIncomesByPeriod dispatches to
 * those period methods. The category summaries group by category_id and hand the cursor to
 * buildCategorySummary, which adds a header row, a total row and category names. The chart methods
 * have a task object write the query into a holder, then run that query and map each row to a
 * chart point.
 */
package app.expense;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.elmera.simplekakeibo.R;
import com.elmera.simplekakeibo.model.CategoryClass;
import com.elmera.simplekakeibo.model.IncomeClass;
import com.elmera.simplekakeibo.model.KakeiboDatabaseHelper;
import com.elmera.simplekakeibo.model.PeriodOptions;

import app.chart.ui.IntSumHelper;
import clause.SqlClauseBuilder;
import app.ui.CompactNumberFormatter;
import app.ui.JoinHelper;
import app.ui.SettingsRepository;
import app.filter.CharAppender;
import app.filter.ContextUtils;
import app.filter.CursorDateReader;
import app.filter.CursorListHelper;
import app.filter.CursorListInit;
import query.SqlPrefixBuilder;
import app.report.CursorFloatReader;
import app.report.CursorIntReader;
import text.FormatPatterns;

import g.h_2;
import h3.z_2;
import org.joda.time.DateTime;
import n2.c_2;
import n2.j_2;
import x7.g_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class IncomeQuery extends KakeiboDatabaseHelper {
    /**
     * Used for string resources in buildCategorySummary, to open CategoryDao, and to fetch the
     * settings repository that some number patterns are built from.
     */
    public final Context context;
    /**
     * Its isMetricFormat flag decides between compact labels and String.format patterns for the
     * summary total and for chart labels.
     */
    public final SettingsRepository settings;
    // The same settings under the name the report menu reads.
    public final SettingsRepository preferences;
    /**
     * Set to "income" by the constructor and concatenated straight into every SQL string here, as
     * the column names are.
     */
    public final String table;

    /**
     * settings and preferences receive one instance and both are final, so they always refer to
     * the same repository.
     */
    public IncomeQuery(Context context) {
        super(context);
        this.table = "income";
        this.settings = new SettingsRepository(context);
        this.preferences = this.settings;
        this.context = context;
    }

    /**
     * The id is bound as a ? argument. Any exception, including a failure to open the database, is
     * printed and swallowed, and the row count that delete returns is dropped, so the caller
     * cannot tell whether a row was removed.
     */
    public final void deleteIncome(IncomeClass.Data income) {
        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.delete(this.table, "income_id" + "=?", new String[]{String.valueOf(income.getIncome_id())});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps rows whose income_date falls in the same year and month as millis, comparing SQLite's
     * strftime('%Y%m') of the column with Joda's yyyyMM text of millis in the default time zone. A
     * non-null description adds an exact match on income_desc; null means no description filter.
     * Rows come newest income_date first.
     */
    public final List<IncomeClass.Data> findMonthlyIncomesByDescription(long millis, String description) {
        String sql;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        DateTime date = new DateTime(millis);
        if (description == null) {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y%m', ", "income_date", ") = '");
            builder.append(date.toString("yyyyMM"));
            builder.append("' ORDER BY ");
            sql = builder.append("income_date").append(" DESC").toString();
        } else {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y%m', ", "income_date", ") = '");
            builder.append(date.toString("yyyyMM"));
            builder.append("' AND ");
            builder.append("income_desc");
            builder.append(" = ?");
            builder.append(" ORDER BY ");
            sql = builder.append("income_date").append(" DESC").toString();
        }
        // The argument array must match the number of ? marks: none for a null description, one
        // otherwise.
        Cursor cursor = readableDatabase.rawQuery(sql, description == null ? null : new String[]{description});
        return readIncomes(cursor);
    }

    /**
     * For equal arguments this builds the same query as findMonthlyIncomesByDescription, differing
     * only in spacing around '=' and in the order of the branches, so both return the same rows.
     */
    public final List<IncomeClass.Data> findMonthlyIncomesByDescriptionFilter(long millis, String description) {
        String sql;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        DateTime date = new DateTime(millis);
        if (description != null) {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y%m', ", "income_date", ")='");
            builder.append(date.toString("yyyyMM"));
            builder.append("' AND ");
            builder.append("income_desc");
            builder.append(" = ?");
            builder.append(" ORDER BY ");
            sql = builder.append("income_date").append(" DESC").toString();
        } else {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y%m', ", "income_date", ")='");
            builder.append(date.toString("yyyyMM"));
            builder.append("' ORDER BY ");
            sql = builder.append("income_date").append(" DESC").toString();
        }
        Cursor cursor = readableDatabase.rawQuery(sql, description != null ? new String[]{description} : null);
        return readIncomes(cursor);
    }

    /**
     * Day match: strftime('%Y%m%d') of income_date against millis formatted as yyyyMMdd. The
     * optional category id is written into the SQL as a number literal rather than bound, and rows
     * come newest income_date first.
     */
    public final List<IncomeClass.Data> getDailyIncomes(long millis, Integer categoryId) {
        String sql;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        DateTime date = new DateTime(millis);
        if (categoryId != null) {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y%m%d', ", "income_date", ") = '");
            builder.append(date.toString("yyyyMMdd"));
            builder.append("' AND ");
            builder.append("category_id");
            builder.append(" = ");
            builder.append(categoryId);
            builder.append(" ORDER BY ");
            sql = builder.append("income_date").append(" DESC").toString();
        } else {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y%m%d', ", "income_date", ") = '");
            builder.append(date.toString("yyyyMMdd"));
            builder.append("' ORDER BY ");
            sql = builder.append("income_date").append(" DESC").toString();
        }
        Cursor cursor = readableDatabase.rawQuery(sql, null);
        Log.d("onResume", sql);
        return readIncomes(cursor);
    }

    /**
     * Week match: strftime('%Y%W') of the column against the calendar year of millis followed by
     * sqliteWeek(date). A row matches only when sqliteWeek yields exactly the text SQLite's %W
     * gives, the zero-padded Monday-based week number from 00 to 53.
     */
    public final List<IncomeClass.Data> getWeeklyIncomesByCategory(long millis, Integer categoryId) {
        String sql;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        DateTime date = new DateTime(millis);
        if (categoryId != null) {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y%W', ", "income_date", ")='");
            builder.append(date.toString("yyyy") + sqliteWeek(date));
            builder.append("' AND ");
            builder.append("category_id");
            builder.append(" = ");
            builder.append(categoryId);
            builder.append(" ORDER BY ");
            sql = builder.append("income_date").append(" DESC").toString();
        } else {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y%W', ", "income_date", ")='");
            builder.append(date.toString("yyyy") + sqliteWeek(date));
            builder.append("' ORDER BY ");
            sql = builder.append("income_date").append(" DESC").toString();
        }
        Cursor cursor = readableDatabase.rawQuery(sql, null);
        return readIncomes(cursor);
    }

    /**
     * An empty list means no category filter at all; otherwise category_id must be one of the
     * listed ids. Today is date('now', 'localtime') on the SQLite side. Rows come in descending
     * income_id order rather than by date, as in each period method getIncomesByPeriod calls.
     */
    public final List<IncomeClass.Data> getTodayIncomes(List<Integer> categories) {
        String sql;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (categories.size() == 0) {
            sql = "SELECT * FROM " + this.table + " WHERE DATE(" + "income_date" + ")=DATE(date('now', 'localtime')) ORDER BY " + "income_id" + " DESC";
        } else {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE DATE(", "income_date", ")=DATE(date('now', 'localtime')) AND ");
            builder.append("category_id");
            builder.append(" IN ");
            String idList = "(";
            int i = 0;
            // Builds the IN list: each id except the last goes through JoinHelper.join with ',',
            // the last is appended bare, and ')' is added afterwards. A single id never reaches
            // JoinHelper.
            for (Integer id : categories) {
                i++;
                if (i != categories.size()) {
                    idList = JoinHelper.join(idList, id, ',');
                } else {
                    idList = idList + id;
                }
            }
            builder.append(idList + ")");
            builder.append(" ORDER BY ");
            sql = builder.append("income_id").append(" DESC").toString();
        }
        Cursor cursor = readableDatabase.rawQuery(sql, null);
        return readIncomes(cursor);
    }

    /**
     * This week is strftime('%Y%W') of both the column and local now, so the week boundary follows
     * SQLite's Monday-based %W numbering rather than Joda's.
     */
    public final List<IncomeClass.Data> getCurrentWeekIncomes(List<Integer> categories) {
        String sql;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (categories.size() == 0) {
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y%W', " + "income_date" + ") = strftime('%Y%W', date('now', 'localtime')) ORDER BY " + "income_id" + " DESC";
        } else {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y%W', ", "income_date", ") = strftime('%Y%W', date('now', 'localtime')) AND ");
            builder.append("category_id");
            builder.append(" IN ");
            String idList = "(";
            int i = 0;
            // Same IN-list construction as in getTodayIncomes; a change to the separator has to be
            // made in every copy of this loop.
            for (Integer id : categories) {
                i++;
                if (i != categories.size()) {
                    idList = JoinHelper.join(idList, id, ',');
                } else {
                    idList = idList + id;
                }
            }
            builder.append(idList + ")");
            builder.append(" ORDER BY ");
            sql = builder.append("income_id").append(" DESC").toString();
        }
        Cursor cursor = readableDatabase.rawQuery(sql, null);
        return readIncomes(cursor);
    }

    /**
     * Last week's key is computed in Java, not SQL: the year text and sqliteWeek of now minus one
     * week, in the JVM's default zone, concatenated into a quoted literal. For a week that starts
     * in one year and ends in the next, the year comes from the date exactly seven days back.
     */
    public final List<IncomeClass.Data> getLastWeekIncomes(List<Integer> categories) {
        String sql;
        String yearPart = new DateTime().minusWeeks(1).year().getAsText();
        String weekPart = sqliteWeek(new DateTime().minusWeeks(1));
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (categories.size() == 0) {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y%W', ", "income_date", ") = '");
            builder.append(yearPart);
            builder.append(weekPart);
            builder.append("' ORDER BY ");
            sql = builder.append("income_id").append(" DESC").toString();
        } else {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y%W', ", "income_date", ") = '");
            builder.append(yearPart);
            builder.append(weekPart);
            builder.append("' AND ");
            builder.append("category_id");
            builder.append(" IN ");
            String idList = "(";
            int i = 0;
            for (Integer id : categories) {
                i++;
                if (i != categories.size()) {
                    idList = JoinHelper.join(idList, id, ',');
                } else {
                    idList = idList + id;
                }
            }
            builder.append(idList + ")");
            builder.append(" ORDER BY ");
            sql = builder.append("income_id").append(" DESC").toString();
        }
        Cursor cursor = readableDatabase.rawQuery(sql, null);
        return readIncomes(cursor);
    }

    /**
     * Yesterday is date('now', 'localtime', '-1 day'). The modifiers apply left to right, so the
     * day is subtracted after the shift to local time and gives the local calendar day before
     * today.
     */
    public final List<IncomeClass.Data> getYesterdayIncomes(List<Integer> categories) {
        String sql;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (categories.size() == 0) {
            sql = "SELECT * FROM " + this.table + " WHERE DATE(" + "income_date" + ")=DATE(date('now', 'localtime', '-1 day')) ORDER BY " + "income_id" + " DESC ";
        } else {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE DATE(", "income_date", ")=DATE(date('now', 'localtime', '-1 day')) AND ");
            builder.append("category_id");
            builder.append(" IN ");
            String idList = "(";
            int i = 0;
            for (Integer id : categories) {
                i++;
                if (i != categories.size()) {
                    idList = JoinHelper.join(idList, id, ',');
                } else {
                    idList = idList + id;
                }
            }
            builder.append(idList + ")");
            builder.append(" ORDER BY ");
            sql = builder.append("income_id").append(" DESC ").toString();
        }
        Cursor cursor = readableDatabase.rawQuery(sql, null);
        return readIncomes(cursor);
    }

    /**
     * Both SQL forms carry exactly one ?, bound below to the previous month as yyyyMM from Joda's
     * minusMonths(1). The month key therefore follows the JVM's clock and zone rather than
     * SQLite's 'localtime'.
     */
    public final List<IncomeClass.Data> getLastMonthIncomes(List<Integer> categories) {
        String sql;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (categories.size() == 0) {
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y%m', " + "income_date" + ") = ? ORDER BY " + "income_id" + " DESC";
        } else {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y%m', ", "income_date", ") = ? AND ");
            builder.append("category_id");
            builder.append(" IN ");
            String idList = "(";
            int i = 0;
            for (Integer id : categories) {
                i++;
                if (i != categories.size()) {
                    idList = JoinHelper.join(idList, id, ',');
                } else {
                    idList = idList + id;
                }
            }
            builder.append(idList + ")");
            builder.append(" ORDER BY ");
            sql = builder.append("income_id").append(" DESC").toString();
        }
        Cursor cursor = readableDatabase.rawQuery(sql, new String[]{new DateTime().minusMonths(1).toString("yyyyMM")});
        return readIncomes(cursor);
    }

    /**
     * Year filter: strftime('%Y') of the column against the local current year. The category list
     * works as in getTodayIncomes.
     */
    public final List<IncomeClass.Data> getCurrentYearIncomes(List<Integer> categories) {
        String sql;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (categories.size() == 0) {
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y', " + "income_date" + ") = strftime('%Y', date('now', 'localtime')) ORDER BY " + "income_id" + " DESC";
        } else {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y', ", "income_date", ") = strftime('%Y', date('now', 'localtime')) AND ");
            builder.append("category_id");
            builder.append(" IN ");
            String idList = "(";
            int i = 0;
            for (Integer id : categories) {
                i++;
                if (i != categories.size()) {
                    idList = JoinHelper.join(idList, id, ',');
                } else {
                    idList = idList + id;
                }
            }
            builder.append(idList + ")");
            builder.append(" ORDER BY ");
            sql = builder.append("income_id").append(" DESC").toString();
        }
        Cursor cursor = readableDatabase.rawQuery(sql, null);
        return readIncomes(cursor);
    }

    /**
     * Last year is strftime('%Y') of date('now', 'localtime', '-1 year'), which is the local year
     * minus one.
     */
    public final List<IncomeClass.Data> getLastYearIncomes(List<Integer> categories) {
        String sql;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (categories.size() == 0) {
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y', " + "income_date" + ") = strftime('%Y', date('now', 'localtime', '-1 year')) ORDER BY " + "income_id" + " DESC";
        } else {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y', ", "income_date", ") = strftime('%Y', date('now', 'localtime', '-1 year')) AND ");
            builder.append("category_id");
            builder.append(" IN ");
            String idList = "(";
            int i = 0;
            for (Integer id : categories) {
                i++;
                if (i != categories.size()) {
                    idList = JoinHelper.join(idList, id, ',');
                } else {
                    idList = idList + id;
                }
            }
            builder.append(idList + ")");
            builder.append(" ORDER BY ");
            sql = builder.append("income_id").append(" DESC").toString();
        }
        Cursor cursor = readableDatabase.rawQuery(sql, null);
        return readIncomes(cursor);
    }

    /**
     * Current month compares strftime('%Y%m') of the column with that of local now, so every day
     * of the running month matches.
     */
    public final List<IncomeClass.Data> getCurrentMonthIncomes(List<Integer> categories) {
        String sql;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        if (categories.size() == 0) {
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y%m', " + "income_date" + ") = strftime('%Y%m', date('now', 'localtime')) ORDER BY " + "income_id" + " DESC";
        } else {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y%m', ", "income_date", ") = strftime('%Y%m', date('now', 'localtime')) AND ");
            builder.append("category_id");
            builder.append(" IN ");
            String idList = "(";
            int i = 0;
            for (Integer id : categories) {
                i++;
                if (i != categories.size()) {
                    idList = JoinHelper.join(idList, id, ',');
                } else {
                    idList = idList + id;
                }
            }
            builder.append(idList + ")");
            builder.append(" ORDER BY ");
            sql = builder.append("income_id").append(" DESC").toString();
        }
        Cursor cursor = readableDatabase.rawQuery(sql, null);
        return readIncomes(cursor);
    }

    /**
     * Month filter as in findMonthlyIncomesByDescription, but restricted by a category id literal
     * instead of a description. null means every category, and rows come newest income_date first.
     */
    public final List<IncomeClass.Data> getMonthlyIncomesByCategory(long millis, Integer categoryId) {
        String sql;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        DateTime date = new DateTime(millis);
        if (categoryId != null) {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y%m', ", "income_date", ")='");
            builder.append(date.toString("yyyyMM"));
            builder.append("' AND ");
            builder.append("category_id");
            builder.append(" = ");
            builder.append(categoryId);
            builder.append(" ORDER BY ");
            sql = builder.append("income_date").append(" DESC").toString();
        } else {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y%m', ", "income_date", ")='");
            builder.append(date.toString("yyyyMM"));
            builder.append("' ORDER BY ");
            sql = builder.append("income_date").append(" DESC").toString();
        }
        Cursor cursor = readableDatabase.rawQuery(sql, null);
        return readIncomes(cursor);
    }

    /**
     * Year filter: strftime('%Y') of income_date against millis formatted as yyyy, with an
     * optional category id literal.
     */
    public final List<IncomeClass.Data> getYearlyIncomesByCategory(long millis, Integer categoryId) {
        String sql;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        DateTime date = new DateTime(millis);
        if (categoryId != null) {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y', ", "income_date", ")='");
            builder.append(date.toString("yyyy"));
            builder.append("' AND ");
            builder.append("category_id");
            builder.append(" = ");
            builder.append(categoryId);
            builder.append(" ORDER BY ");
            sql = builder.append("income_date").append(" DESC").toString();
        } else {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y', ", "income_date", ")='");
            builder.append(date.toString("yyyy"));
            builder.append("' ORDER BY ");
            sql = builder.append("income_date").append(" DESC").toString();
        }
        Cursor cursor = readableDatabase.rawQuery(sql, null);
        return readIncomes(cursor);
    }

    /**
     * Same query as getMonthlyIncomesByCategory apart from spacing and branch order, so both
     * return the same rows for the same arguments.
     */
    public final List<IncomeClass.Data> getMonthlyIncomesOfAnyCategory(long millis, Integer categoryId) {
        String sql;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        DateTime date = new DateTime(millis);
        if (categoryId == null) {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y%m', ", "income_date", ") = '");
            builder.append(date.toString("yyyyMM"));
            builder.append("' ORDER BY ");
            sql = builder.append("income_date").append(" DESC").toString();
        } else {
            StringBuilder builder = z_2.a("SELECT * FROM ", this.table, " WHERE strftime('%Y%m', ", "income_date", ") = '");
            builder.append(date.toString("yyyyMM"));
            builder.append("' AND ");
            builder.append("category_id");
            builder.append(" = ");
            builder.append(categoryId);
            builder.append(" ORDER BY ");
            sql = builder.append("income_date").append(" DESC").toString();
        }
        Cursor cursor = readableDatabase.rawQuery(sql, null);
        return readIncomes(cursor);
    }

    /**
     * Dispatches on period.ordinal(), so the mapping depends on the declaration order of
     * PeriodOptions.Period. Ordinals 0 to 3 go to today, current week, current month and current
     * year, and 4 to 7 go to yesterday, last week, last month and last year. Ordinal 10 runs a
     * date range here, and 8, 9 or any other ordinal returns a new empty list without touching the
     * database.
     */
    public final List<IncomeClass.Data> getIncomesByPeriod(PeriodOptions.Period period, Long startDate, Long endDate, List<Integer> categories) {
        ArrayList emptyResult;
        StringBuilder builder;
        String orderBy;
        switch (period.ordinal()) {
            case 0:
                return getTodayIncomes(categories);
            case 1:
                return getCurrentWeekIncomes(categories);
            case 2:
                return getCurrentMonthIncomes(categories);
            case 3:
                return getCurrentYearIncomes(categories);
            case 4:
                return getYesterdayIncomes(categories);
            case 5:
                return getLastWeekIncomes(categories);
            case 6:
                return getLastMonthIncomes(categories);
            case 7:
                return getLastYearIncomes(categories);
            case 8:
            case 9:
            default:
                emptyResult = new ArrayList();
                break;
            case 10:
                // The range case unboxes startDate and endDate, so both must be non-null when the
                // ordinal is 10; the other cases ignore them.
                long startMillis = startDate.longValue();
                long endMillis = endDate.longValue();
                SQLiteDatabase readableDatabase = getReadableDatabase();
                Locale locale = Locale.getDefault();
                // Both ends are formatted as yyyy-MM-dd in the default zone, and BETWEEN includes
                // both ends, so equal start and end days return that single day's rows.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
                String from = simpleDateFormat.format(Long.valueOf(startMillis));
                String to = simpleDateFormat.format(Long.valueOf(endMillis));
                if (categories.size() == 0) {
                    builder = z_2.a("SELECT * FROM ", this.table, " WHERE DATE(", "income_date", ") BETWEEN '");
                    builder.append(from);
                    builder.append("' AND '");
                    builder.append(to);
                    // Here the quote after the end date is closed. In the category branch "' AND "
                    // has already closed it, so that branch's ORDER BY carries no quote.
                    orderBy = "' ORDER BY ";
                } else {
                    builder = z_2.a("SELECT * FROM ", this.table, " WHERE DATE(", "income_date", ") BETWEEN '");
                    builder.append(from);
                    builder.append("' AND '");
                    builder.append(to);
                    builder.append("' AND ");
                    builder.append("category_id");
                    builder.append(" IN ");
                    String idList = "(";
                    int i = 0;
                    for (Integer id : categories) {
                        i++;
                        if (i != categories.size()) {
                            idList = JoinHelper.join(idList, id, ',');
                        } else {
                            idList = idList + id;
                        }
                    }
                    builder.append(idList + ")");
                    orderBy = " ORDER BY ";
                }
                builder.append(orderBy);
                builder.append("income_id");
                builder.append(" DESC");
                Cursor cursor = readableDatabase.rawQuery(builder.toString(), null);
                return readIncomes(cursor);
        }
        return emptyResult;
    }

    /**
     * A null or empty id returns the row with the highest income_id; otherwise the row whose
     * income_id equals id, bound as ?. No match gives null. Only the first cursor row is read, and
     * the cursor is closed before each return.
     */
    public final IncomeClass.Data getIncomeById(String id) {
        String sql;
        Cursor cursor;
        IncomeClass.Data income;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        boolean isEmpty = true;
        if (id != null && id.length() != 0) {
            isEmpty = false;
        }
        if (isEmpty) {
            sql = "SELECT * FROM " + this.table + " ORDER BY " + "income_id" + " DESC LIMIT 1";
        } else {
            sql = "SELECT * FROM " + this.table + " WHERE " + "income_id" + "=? ORDER BY " + "income_id" + " DESC";
        }
        if (isEmpty) {
            cursor = readableDatabase.rawQuery(sql, null);
            if (cursor.getCount() <= 0) {
                cursor.close();
                return null;
            }
            cursor.moveToFirst();
            // Columns are read by name, so the table needs income_id, category_id, income_date,
            // income_desc, income_amount, create_date, update_date and email.
            income = new IncomeClass.Data(CursorIntReader.getInt(cursor, "income_id"), CursorIntReader.getInt(cursor, "category_id"), cursor.getString(cursor.getColumnIndex("income_date")), cursor.getString(cursor.getColumnIndex("income_desc")), CursorFloatReader.getFloat(cursor, "income_amount"), cursor.getString(cursor.getColumnIndex("create_date")), cursor.getString(cursor.getColumnIndex("update_date")), cursor.getString(cursor.getColumnIndex("email")));
        } else {
            cursor = readableDatabase.rawQuery(sql, new String[]{id});
            if (cursor.getCount() <= 0) {
                cursor.close();
                return null;
            }
            cursor.moveToFirst();
            income = new IncomeClass.Data(CursorIntReader.getInt(cursor, "income_id"), CursorIntReader.getInt(cursor, "category_id"), cursor.getString(cursor.getColumnIndex("income_date")), cursor.getString(cursor.getColumnIndex("income_desc")), CursorFloatReader.getFloat(cursor, "income_amount"), cursor.getString(cursor.getColumnIndex("create_date")), cursor.getString(cursor.getColumnIndex("update_date")), cursor.getString(cursor.getColumnIndex("email")));
        }
        cursor.close();
        return income;
    }

    /**
     * Counts rows whose DATE(income_date) is today in local time, the same day test
     * getTodayIncomes uses, through the inherited querySingleInt$default.
     */
    public final int countTodayIncomes() {
        return KakeiboDatabaseHelper.querySingleInt$default(this, "SELECT COUNT(" + "income_id" + ") AS TOTAL FROM " + this.table + " WHERE DATE(" + "income_date" + ")=DATE(date('now', 'localtime'))", null, 2, null);
    }

    /**
     * Daily average for the month of millis: the month's SUM(income_amount) divided by its number
     * of days, which dayOfMonth().getMaximumValue() gives as 28 to 31. For example, a month total
     * of 3100 over 31 days gives 100. The result is aliased back to income_amount so it is read by
     * that name.
     */
    public final float getMonthlyAverageIncome(long millis) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        DateTime date = new DateTime(millis);
        StringBuilder builder = SqlPrefixBuilder.start("SELECT (SUM(", "income_amount", ")/");
        builder.append(date.dayOfMonth().getMaximumValue());
        builder.append(") ");
        builder.append("income_amount");
        builder.append(" FROM ");
        builder.append(this.table);
        builder.append(" WHERE strftime('%Y%m', ");
        builder.append("income_date");
        builder.append(") = '");
        Cursor cursor = readableDatabase.rawQuery(builder.append(date.toString("yyyyMM")).append("' ").toString(), null);
        // An aggregate without GROUP BY returns one row even for a month with no income, so this
        // branch is the usual path.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            float average = cursor.getFloat(cursor.getColumnIndex("income_amount"));
            cursor.close();
            return average;
        }
        return 0.0f;
    }

    /**
     * Divides the month's total by the difference between the week numbers of its last and first
     * days. For example, if the first day falls in week 9 and the last in week 13, the divisor is
     * 4 and a total of 400 gives 100.
     */
    public final float getMonthlyAverageOfMonths(long millis) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        DateTime date = new DateTime(millis);
        // weekOfWeekyear follows Joda's ISO weeks: they start on Monday, and week 1 holds the
        // year's first Thursday.
        int firstValue = date.dayOfMonth().withMinimumValue().weekOfWeekyear().get();
        int lastValue = date.dayOfMonth().withMaximumValue().weekOfWeekyear().get();
        StringBuilder builder = SqlPrefixBuilder.start("SELECT (SUM(", "income_amount", ")/(");
        builder.append(lastValue - firstValue);
        builder.append(")) ");
        builder.append("income_amount");
        builder.append(" FROM ");
        builder.append(this.table);
        builder.append(" WHERE strftime('%Y%m', ");
        builder.append("income_date");
        builder.append(") = '");
        builder.append(date.toString("yyyyMM"));
        builder.append("' ");
        Cursor cursor = readableDatabase.rawQuery(builder.toString(), null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            float average = cursor.getFloat(cursor.getColumnIndex("income_amount"));
            cursor.close();
            return average;
        }
        return 0.0f;
    }

    /**
     * Per-category totals for the local day of millis, grouped by category_id. The sum is aliased
     * income_amount and the row count data_count, the names buildCategorySummary reads, and the
     * largest sum comes first.
     */
    public final List<ListItem2> getDailyCategorySummary(long millis) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        DateTime date = new DateTime(millis);
        StringBuilder builder = z_2.a("SELECT ", "category_id", ", SUM(", "income_amount", ") ");
        SqlClauseBuilder.append(builder, "income_amount", ", COUNT(", "income_id", ") data_count FROM ");
        SqlClauseBuilder.append(builder, this.table, " WHERE DATE(", "income_date", ") = DATE('");
        builder.append(date.toString("yyyy-MM-dd"));
        builder.append("') GROUP BY ");
        builder.append("category_id");
        builder.append(" ORDER BY SUM(");
        builder.append("income_amount");
        builder.append(") DESC ");
        Cursor cursor = readableDatabase.rawQuery(builder.toString(), null);
        // With no rows the cursor goes to CursorListHelper.emptyListAndClose instead, so an empty
        // period yields no header or total row.
        if (cursor.getCount() > 0) {
            return buildCategorySummary(cursor);
        }
        return CursorListHelper.emptyListAndClose(cursor);
    }

    /**
     * Same grouping as getDailyCategorySummary for the week of millis, keyed as in
     * getWeeklyIncomesByCategory by the year text plus sqliteWeek.
     */
    public final List<ListItem2> getWeeklyCategorySummary(long millis) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        DateTime date = new DateTime(millis);
        StringBuilder builder = z_2.a("SELECT ", "category_id", ", SUM(", "income_amount", ") ");
        SqlClauseBuilder.append(builder, "income_amount", ", COUNT(", "income_id", ") data_count FROM ");
        SqlClauseBuilder.append(builder, this.table, " WHERE strftime('%Y%W', ", "income_date", ") = '");
        builder.append(date.toString("yyyy") + sqliteWeek(date));
        builder.append("' GROUP BY ");
        builder.append("category_id");
        builder.append(" ORDER BY SUM(");
        builder.append("income_amount");
        builder.append(") DESC ");
        Cursor cursor = readableDatabase.rawQuery(builder.toString(), null);
        if (cursor.getCount() > 0) {
            return buildCategorySummary(cursor);
        }
        return CursorListHelper.emptyListAndClose(cursor);
    }

    /**
     * Same grouping for the year and month of millis, keyed as yyyyMM.
     */
    public final List<ListItem2> getMonthlyCategorySummary(long millis) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        DateTime date = new DateTime(millis);
        StringBuilder builder = z_2.a("SELECT ", "category_id", ", SUM(", "income_amount", ") ");
        SqlClauseBuilder.append(builder, "income_amount", ", COUNT(", "income_id", ") data_count FROM ");
        SqlClauseBuilder.append(builder, this.table, " WHERE strftime('%Y%m', ", "income_date", ") = '");
        builder.append(date.toString("yyyyMM"));
        builder.append("' GROUP BY ");
        builder.append("category_id");
        builder.append(" ORDER BY SUM(");
        builder.append("income_amount");
        builder.append(") DESC ");
        Cursor cursor = readableDatabase.rawQuery(builder.toString(), null);
        if (cursor.getCount() > 0) {
            return buildCategorySummary(cursor);
        }
        return CursorListHelper.emptyListAndClose(cursor);
    }

    /**
     * Same grouping for the calendar year of millis, keyed as yyyy.
     */
    public final List<ListItem2> getYearlyCategorySummary(long millis) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        DateTime date = new DateTime(millis);
        StringBuilder builder = z_2.a("SELECT ", "category_id", ", SUM(", "income_amount", ") ");
        SqlClauseBuilder.append(builder, "income_amount", ", COUNT(", "income_id", ") data_count FROM ");
        SqlClauseBuilder.append(builder, this.table, " WHERE strftime('%Y', ", "income_date", ") = '");
        builder.append(date.toString("yyyy"));
        builder.append("' GROUP BY ");
        builder.append("category_id");
        builder.append(" ORDER BY SUM(");
        builder.append("income_amount");
        builder.append(") DESC ");
        Cursor cursor = readableDatabase.rawQuery(builder.toString(), null);
        if (cursor.getCount() > 0) {
            return buildCategorySummary(cursor);
        }
        return CursorListHelper.emptyListAndClose(cursor);
    }

    // Turns a grouped category cursor into header row, one row per category and a total row.
    private List<ListItem2> buildCategorySummary(Cursor cursor) {
        ArrayList<ListItem2> items = new ArrayList<>();
        String categoryLabel = this.context.getString(R.string.category);
        String amountLabel = this.context.getString(R.string.income_amount);
        // Header row: id -1, no count and an amount of 0, with the category and amount labels as
        // its texts. Its null count keeps it out of the count total, and its zero amount adds
        // nothing to the amount sum.
        items.add(0, new ListItem2(-1, null, null, Float.valueOf(0.0f), categoryLabel, amountLabel, false, false));
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // One row per grouped category, in the cursor's order of descending sum, taking its
            // count from data_count and its amount from income_amount.
            items.add(new ListItem2(CursorIntReader.getInt(cursor, "category_id"), null, CursorIntReader.getInt(cursor, "data_count"), CursorFloatReader.getFloat(cursor, "income_amount"), null, null, false, false, 240));
            cursor.moveToNext();
        }
        // closes the cursor and starts a fresh list of the rows that carry a count
        ArrayList counted = CursorListHelper.emptyListAndClose(cursor);
        // Only rows whose count is set enter the count total, which leaves out the header.
        for (ListItem2 item : items) {
            if (item.count != null) {
                counted.add(item);
            }
        }
        // i accumulates the counts of those rows through IntSumHelper.sum and becomes the total
        // row's count; for example, categories counted 3 and 5 give 8.
        int i = 0;
        for (Object element : counted) {
            i = IntSumHelper.sum(((ListItem2) element).count, i);
        }
        Float totalAmount = Float.valueOf(0.0f);
        String totalLabel = this.context.getString(R.string.total);
        String formattedSum;
        if (this.settings.isMetricFormat()) {
            // The amount total runs over every row built so far, header included, before the total
            // row exists, so it never counts itself: rows of 1200 and 800 plus the header's 0 give
            // 2000.
            double sum = 0;
            for (ListItem2 item : items) {
                Float amount = item.amount;
                double value = amount.floatValue();
                sum += value;
            }
            formattedSum = CompactNumberFormatter.INSTANCE.formatCompactDouble(sum, 0);
        } else {
            double sum = 0;
            for (ListItem2 item : items) {
                Float amount = item.amount;
                double value = amount.floatValue();
                sum += value;
            }
            // Non-metric totals use String.format in the default locale, with a pattern
            // CharAppender builds from the '%,.' prefix and a settings repository fetched through
            // ContextUtils.
            SettingsRepository contextSettings = ContextUtils.getSettingsRepository(this.context, "context", this.context);
            Locale locale = Locale.getDefault();
            String pattern = CharAppender.appendValueAndChar(contextSettings, FormatPatterns.create("%,."), 'f');
            Object[] args = {Double.valueOf(sum)};
            formattedSum = String.format(locale, pattern, Arrays.copyOf(args, args.length));
        }
        // Total row: id -2, the summed count, amount 0 and the formatted total as its second text.
        // It is always the last element of the returned list.
        items.add(new ListItem2(-2, null, Integer.valueOf(i), totalAmount, totalLabel, formattedSum, false, false));
        // All categories are loaded once, and each qualifying row is matched against them by a
        // linear scan.
        Iterable categories = new CategoryDao(this.context).getAllCategories();
        ArrayList withCategory = new ArrayList();
        for (ListItem2 item : items) {
            // Only rows flagged sortable get a description set.
            if (Boolean.valueOf(item.sortable).equals(Boolean.TRUE)) {
                withCategory.add(item);
            }
        }
        for (Object element : withCategory) {
            ListItem2 listItem2 = (ListItem2) element;
            Object match = null;
            // Finds the first category whose id equals the row's categoryId, compared with equals.
            Iterator it = categories.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    Integer categoryId = ((CategoryClass.Data) next).getCategory_id();
                    if (categoryId.equals(listItem2.categoryId)) {
                        match = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            CategoryClass.Data category = (CategoryClass.Data) match;
            // A row whose category is not found is labelled with the uncategorized string and kept
            // in the list.
            listItem2.categoryDesc = category != null ? category.getCategory_desc() : this.context.getString(R.string.uncategorized);
        }
        return items;
    }

    /**
     * Daily sums for a line chart: the last days + 1 days up to today, or with a month and a
     * category, that category's days of the month.
     */
    public final List<EntriesCopy> selectLineDays(int days, Long date, Integer categoryId) {
        // holder.s starts as an empty string and is read right after h_2.e returns, so the
        // continuation given the holder has to fill it by then. readChartRows then runs the query
        // and builds line points.
        g_2<String> holder = new g_2<>();
        holder.s = "";
        h_2.e(null, new SelectLineDaysContinuation(categoryId, date, holder, this, days, null), 1, null);
        return readChartRows((String) holder.s, false);
    }

    /**
     * Weekly sums for a bar chart, weeks + 1 weeks up to this one, oldest first.
     */
    public final List<BarEntriesCopy> selectBarWeeks(int weeks) {
        // Same holder pattern as selectLineDays, but the rows become bar points.
        g_2<String> holder = new g_2<>();
        holder.s = "";
        h_2.e(null, new SelectBarWeeksContinuation(holder, this, weeks, null), 1, null);
        return readChartRows((String) holder.s, true);
    }

    /**
     * Weekly sums for a line chart, weeks + 1 weeks up to this one, oldest first.
     */
    public final List<EntriesCopy> selectLineWeeks(int weeks) {
        // Same holder pattern as selectLineDays, with the weekly query built by
        // SelectLineWeeksContinuation.
        g_2<String> holder = new g_2<>();
        holder.s = "";
        h_2.e(null, new SelectLineWeeksContinuation(holder, this, weeks, null), 1, null);
        return readChartRows((String) holder.s, false);
    }

    // Runs a chart query and turns each row into a point at x = 0, 1, 2 … in cursor order with the
    // row's date, labelled as getDailyBarEntries labels its bars: BarEntriesCopy for bars,
    // EntriesCopy for lines.
    private List readChartRows(String sql, boolean bars) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);
        // rows comes from CursorListInit.listAtFirstRow(cursor), and the loop then walks the
        // cursor until isAfterLast.
        List rows = CursorListInit.listAtFirstRow(cursor);
        // x is the row's position in the cursor, not a day or week offset, so a period the query
        // returns no row for leaves no gap: with rows only for the first and third day, they get x
        // 0 and 1.
        float x = 0.0f;
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        boolean isMetricFormat = this.settings.isMetricFormat();
        while (!cursor.isAfterLast()) {
            // Each row's date is parsed from income_date with the yyyy-MM-dd format and its amount
            // read from income_amount, so chart queries must return those column names.
            long date = CursorDateReader.getDateMillis(cursor, "income_date", dayFormat);
            float amount = cursor.getFloat(cursor.getColumnIndex("income_amount"));
            String label;
            if (isMetricFormat) {
                label = CompactNumberFormatter.INSTANCE.formatCompactFloat(amount, 0);
            } else {
                // Non-metric labels use String.format with a pattern CharAppender builds from
                // this.settings, rebuilt for every row.
                String pattern = CharAppender.appendValueAndChar(this.settings, FormatPatterns.create("%,."), 'f');
                label = String.format(Locale.getDefault(), pattern, amount);
            }
            // bars picks a c_2 point wrapped in BarEntriesCopy, otherwise a j_2 point wrapped in
            // EntriesCopy; each gets x, the amount and its label.
            rows.add(bars ? new BarEntriesCopy(date, new c_2(x, amount, label)) : new EntriesCopy(date, new j_2(x, amount, label)));
            x += 1.0f;
            cursor.moveToNext();
        }
        cursor.close();
        return rows;
    }

    // The names other callers use for the summaries and the monthly description list.
    public final List<ListItem2> getDailyList(long millis) {
        return getDailyCategorySummary(millis);
    }

    public final List<ListItem2> getMonthlyList(long millis) {
        return getMonthlyCategorySummary(millis);
    }

    public final List<IncomeClass.Data> getMonthlyIncomesByDescription(long millis, String description) {
        return findMonthlyIncomesByDescription(millis, description);
    }

    /**
     * Like readChartRows in bar mode, but the query comes from BarDaysTask, and an empty result
     * returns through CursorListHelper.emptyListAndClose.
     */
    public final List<BarEntriesCopy> getDailyBarEntries(int days, Long date, Integer categoryId) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        g_2<String> holder = new g_2<>();
        holder.s = "";
        // BarDaysTask writes the query into holder.s. With categoryId and date both null it is the
        // rolling daily sum over days; otherwise both must be set for the monthly category query.
        h_2.e(null, new BarDaysTask(categoryId, date, holder, this, days, null), 1, null);
        Cursor cursor = readableDatabase.rawQuery((String) holder.s, null);
        if (cursor.getCount() > 0) {
            ArrayList entries = CursorListInit.listAtFirstRow(cursor);
            // position counts rows from 0, so bars sit at consecutive x values in cursor order
            // whatever the gaps between their dates; three rows give x 0, 1 and 2.
            float position = 0.0f;
            Locale locale = Locale.getDefault();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
            boolean isMetricFormat = this.settings.isMetricFormat();
            while (!cursor.isAfterLast()) {
                long dateMillis = CursorDateReader.getDateMillis(cursor, "income_date", simpleDateFormat);
                float amount = cursor.getFloat(cursor.getColumnIndex("income_amount"));
                String label;
                if (isMetricFormat) {
                    label = CompactNumberFormatter.INSTANCE.formatCompactFloat(amount, 0);
                } else {
                    // Unlike readChartRows, the label pattern here comes from a settings
                    // repository fetched through ContextUtils for each row rather than from
                    // this.settings.
                    SettingsRepository contextSettings = ContextUtils.getSettingsRepository(this.context, "context", this.context);
                    Locale defaultLocale = Locale.getDefault();
                    String pattern = CharAppender.appendValueAndChar(contextSettings, FormatPatterns.create("%,."), 'f');
                    Object[] args = {Float.valueOf(amount)};
                    label = String.format(defaultLocale, pattern, Arrays.copyOf(args, args.length));
                }
                entries.add(new BarEntriesCopy(dateMillis, new c_2(position, amount, label)));
                position += 1.0f;
                cursor.moveToNext();
            }
            cursor.close();
            return entries;
        }
        return CursorListHelper.emptyListAndClose(cursor);
    }
}
