/*
 * Reads and deletes rows of the expense table for lists, reports and charts, using the
 * KakeiboDatabaseHelper it extends. Expense lists are selected by a period, can be narrowed to a
 * set of category ids, and are turned into ExpenseClass.Data through the inherited readExpenses.
 * Category summaries return a header row, then one row per category sorted by amount, then a total
 * row whose amount text follows the metric-format setting. Chart methods hand a holder to a
 * coroutine object that writes the SQL into it, then run that SQL and number the rows 0, 1, 2
 * along the x axis.
 */
package app.expense;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elmera.simplekakeibo.R;
import com.elmera.simplekakeibo.model.CategoryClass;
import com.elmera.simplekakeibo.model.ExpenseClass;
import com.elmera.simplekakeibo.model.KakeiboDatabaseHelper;
import com.elmera.simplekakeibo.model.PeriodOptions;

import app.chart.ui.IntSumHelper;
import app.filter.AmountPatternBuilder;
import app.filter.ContextUtils;
import app.filter.CursorDateReader;
import app.filter.CursorListHelper;
import app.filter.CursorListInit;
import app.filter.LocaleFormatter;
import app.report.CursorFloatReader;
import app.report.CursorIntReader;
import app.ui.CompactNumberFormatter;
import app.ui.SettingsRepository;

import g.h_2;
import org.joda.time.DateTime;
import n2.c_2;
import n2.j_2;
import x7.g_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ExpenseQuery extends KakeiboDatabaseHelper {
    /**
     * Table name spliced into most query strings and passed to delete.
     */
    public final String table;
    /**
     * Read for the metric-format choice in every formatting step, and for the decimal pattern in
     * readChartRows.
     */
    public final SettingsRepository preferences;
    // The same settings under the name the report fragments read.
    public final SettingsRepository settings;
    /**
     * Used for string resources, for CategoryQuery lookups and for the settings that the
     * non-metric formatting branches create on each call.
     */
    public final Context context;

    /**
     * Rows dated in the current local calendar month, highest expense_id first, mapped by the
     * inherited readExpenses.
     */
    public final List<ExpenseClass.Data> getThisMonthExpenses(List<Integer> list) {
        String sql;
        SQLiteDatabase read = getReadableDatabase();
        // An empty category list means no category filter. This branch names the table literally,
        // which matches the table field only because the constructor always sets "expense".
        if (list.size() == 0) {
            // '%Y%m' reduces both sides to year-plus-month text, so the day of the row is ignored
            // and only the month and year of local now must match.
            sql = "SELECT * FROM expense WHERE strftime('%Y%m', expense_date) = strftime('%Y%m', date('now', 'localtime')) ORDER BY expense_id DESC";
        } else {
            // Builds the IN list by hand. i counts the ids seen, so every id but the last gets a
            // trailing comma, and the closing parenthesis is appended in the SQL. For ids 3, 7, 9
            // the text grows to "(3,", then "(3,7,", then "(3,7,9", and the query ends with "IN
            // (3,7,9)". A duplicate id is simply repeated in the list.
            Iterator<Integer> iterator = list.iterator();
            int i = 1;
            String ids = "(";
            while (iterator.hasNext()) {
                Integer id = iterator.next();
                if (i != list.size()) {
                    ids = ids + id + ',';
                } else {
                    ids = ids + id;
                }
                i++;
            }
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y%m', expense_date) = strftime('%Y%m', date('now', 'localtime')) AND category_id IN " + ids + ")" + " ORDER BY expense_id DESC";
        }
        // No arguments are bound here; the ids are spliced in as the text of Integer values.
        Cursor cursor = read.rawQuery(sql, null);
        return readExpenses(cursor);
    }

    /**
     * Same shape as getThisMonthExpenses, but matched on '%Y%W': the year plus SQLite's week
     * number, in which weeks start on Monday, compared against the current local week.
     */
    public final List<ExpenseClass.Data> getThisWeekExpenses(List<Integer> list) {
        String sql;
        SQLiteDatabase read = getReadableDatabase();
        if (list.size() == 0) {
            sql = "SELECT * FROM expense WHERE strftime('%Y%W', expense_date) = strftime('%Y%W', date('now', 'localtime')) ORDER BY expense_id DESC";
        } else {
            Iterator<Integer> iterator = list.iterator();
            int i = 1;
            String ids = "(";
            while (iterator.hasNext()) {
                Integer id = iterator.next();
                if (i != list.size()) {
                    ids = ids + id + ',';
                } else {
                    ids = ids + id;
                }
                i++;
            }
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y%W', expense_date) = strftime('%Y%W', date('now', 'localtime')) AND category_id IN " + ids + ")" + " ORDER BY expense_id DESC";
        }
        Cursor cursor = read.rawQuery(sql, null);
        return readExpenses(cursor);
    }

    /**
     * Current local year only, compared as four-digit '%Y' text.
     */
    public final List<ExpenseClass.Data> getThisYearExpenses(List<Integer> list) {
        String sql;
        SQLiteDatabase read = getReadableDatabase();
        if (list.size() == 0) {
            sql = "SELECT * FROM expense WHERE strftime('%Y', expense_date) = strftime('%Y', date('now', 'localtime')) ORDER BY expense_id DESC";
        } else {
            Iterator<Integer> iterator = list.iterator();
            int i = 1;
            String ids = "(";
            while (iterator.hasNext()) {
                Integer id = iterator.next();
                if (i != list.size()) {
                    ids = ids + id + ',';
                } else {
                    ids = ids + id;
                }
                i++;
            }
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y', expense_date) = strftime('%Y', date('now', 'localtime')) AND category_id IN " + ids + ")" + " ORDER BY expense_id DESC";
        }
        Cursor cursor = read.rawQuery(sql, null);
        return readExpenses(cursor);
    }

    /**
     * DATE() drops any time part of expense_date before the row is compared with today's local
     * date.
     */
    public final List<ExpenseClass.Data> getTodayExpenses(List<Integer> list) {
        String sql;
        SQLiteDatabase read = getReadableDatabase();
        if (list.size() == 0) {
            sql = "SELECT * FROM expense WHERE DATE(expense_date)=DATE(date('now', 'localtime')) ORDER BY expense_id DESC";
        } else {
            Iterator<Integer> iterator = list.iterator();
            int i = 1;
            String ids = "(";
            while (iterator.hasNext()) {
                Integer id = iterator.next();
                if (i != list.size()) {
                    ids = ids + id + ',';
                } else {
                    ids = ids + id;
                }
                i++;
            }
            sql = "SELECT * FROM " + this.table + " WHERE DATE(expense_date)=DATE(date('now', 'localtime')) AND category_id IN " + ids + ")" + " ORDER BY expense_id DESC";
        }
        Cursor cursor = read.rawQuery(sql, null);
        return readExpenses(cursor);
    }

    /**
     * Per-category report for the week that contains timestamp. It holds a header row (id -1, no
     * count), then one row per category in descending amount order, then a total row (id -2) that
     * carries the summed count and the formatted summed amount. The category rows are named
     * afterwards from CategoryQuery.
     */
    public final List<ListItem> getWeeklyCategorySummary(long timestamp) {
        SQLiteDatabase read = getReadableDatabase();
        DateTime date = new DateTime(timestamp);
        // The timestamp is matched against SQLite's '%Y%W' text, so the year and sqliteWeek must
        // give the same year-plus-week form.
        String sql = "SELECT category_id, SUM(expense_amount) expense_amount, COUNT(expense_id) data_count FROM " + this.table + " WHERE strftime('%Y%W', expense_date) = '" + date.toString("yyyy") + sqliteWeek(date) + "' GROUP BY category_id ORDER BY SUM(expense_amount) DESC ";
        Cursor cursor = read.rawQuery(sql, null);
        int dataCount = cursor.getCount();
        // Checked before any row is added, so a week with no expenses never yields a lone header
        // and total, only whatever emptyListAndClose returns.
        if (dataCount <= 0) {
            return CursorListHelper.emptyListAndClose(cursor);
        }
        List<ListItem> summaryList = new ArrayList<>();
        // The header's labels are the column titles. Its null count keeps it out of the count
        // total below, and its 0.0 amount adds nothing to the amount total.
        summaryList.add(0, new ListItem(-1, (String) null, (Integer) null, Float.valueOf(0.0f), this.context.getString(R.string.category), this.context.getString(R.string.expense_amount), false, false));
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Each category row takes the group's category id, expense count and summed amount
            // from SQL; its labels stay null until the naming pass below.
            summaryList.add(new ListItem(CursorIntReader.getInt(cursor, "category_id"), (String) null, CursorIntReader.getInt(cursor, "data_count"), CursorFloatReader.getFloat(cursor, "expense_amount"), (String) null, (String) null, false, false, 240));
            cursor.moveToNext();
        }
        // The list returned here is reused to collect the rows whose count is non-null, which
        // leaves out the header.
        List<ListItem> sum = CursorListHelper.emptyListAndClose(cursor);
        Iterator<ListItem> iterator = summaryList.iterator();
        while (iterator.hasNext()) {
            ListItem element = iterator.next();
            if (element.count != null) {
                sum.add(element);
            }
        }
        Iterator<ListItem> iterator2 = sum.iterator();
        // Adds the counts through IntSumHelper.addCount. For categories with 2 and 3 expenses,
        // intSum ends at 5.
        int intSum = 0;
        while (iterator2.hasNext()) {
            intSum = IntSumHelper.addCount(iterator2.next().count, intSum);
        }
        String totalLabel = this.context.getString(R.string.total);
        boolean isMetricFormat = this.preferences.isMetricFormat();
        // Both branches sum every row's amount the same way. They differ only in how the total is
        // written: compact text when the metric format is on, otherwise a String.format pattern
        // that starts with "%,." and is finished by AmountPatternBuilder from the settings with
        // 'f'. Amounts 10.5 and 4.5 give 15.0 either way.
        double amountSum = 0;
        String amountDesc;
        if (isMetricFormat) {
            Iterator<ListItem> iterator3 = summaryList.iterator();
            while (iterator3.hasNext()) {
                Float amount = iterator3.next().amount;
                amountSum += amount.floatValue();
            }
            amountDesc = CompactNumberFormatter.INSTANCE.formatCompactDouble(amountSum, 0);
        } else {
            Iterator<ListItem> iterator4 = summaryList.iterator();
            while (iterator4.hasNext()) {
                Float amount2 = iterator4.next().amount;
                amountSum += amount2.floatValue();
            }
            Context context = this.context;
            // This branch builds its own settings from the context instead of reusing preferences.
            SettingsRepository settings = ContextUtils.createSettings(context, "context", context);
            Locale locale = Locale.getDefault();
            String pattern = AmountPatternBuilder.finish(settings, new StringBuilder("%,."), 'f');
            amountDesc = LocaleFormatter.formatArgs(new Object[]{amountSum}, 1, locale, pattern, "java.lang.String.format(locale, format, *args)");
        }
        // The total row is added after the category rows, and its id -2 tells it apart from the
        // header's -1.
        summaryList.add(new ListItem(-2, (String) null, Integer.valueOf(intSum), Float.valueOf(0.0f), totalLabel, amountDesc, false, false));
        // All categories are fetched once; each labelled row below scans this collection from its
        // start.
        Iterable<CategoryClass.Data> categoriesList = new CategoryQuery(this.context).getAllCategories();
        List<ListItem> sortableItems = new ArrayList<>();
        Iterator<ListItem> iterator5 = summaryList.iterator();
        while (iterator5.hasNext()) {
            ListItem element2 = iterator5.next();
            // Only rows whose sortable flag is true get a category name; the other rows keep the
            // labels they were built with.
            if (Boolean.valueOf(element2.sortable).equals(Boolean.TRUE)) {
                sortableItems.add(element2);
            }
        }
        // Linear search by category id with equals, so ids compare by value. When the categories
        // run out, categoryData is set to null and the row gets the uncategorized string, for
        // example when an expense's id has no category row.
        for (ListItem item : sortableItems) {
            Iterator<CategoryClass.Data> it5 = categoriesList.iterator();
            CategoryClass.Data categoryData;
            Integer category_id;
            do {
                if (!it5.hasNext()) {
                    categoryData = null;
                    break;
                }
                categoryData = it5.next();
                category_id = categoryData.getCategory_id();
            } while (!category_id.equals(item.categoryId));
            item.categoryDesc = categoryData != null ? categoryData.getCategory_desc() : this.context.getString(R.string.uncategorized);
        }
        return summaryList;
    }

    /**
     * Same construction as getWeeklyCategorySummary, over the calendar year of timestamp, with
     * '%Y' compared against Joda's "yyyy" text.
     */
    public final List<ListItem> getYearlyCategorySummary(long timestamp) {
        SQLiteDatabase read = getReadableDatabase();
        DateTime date = new DateTime(timestamp);
        String sql = "SELECT category_id, SUM(expense_amount) expense_amount, COUNT(expense_id) data_count FROM " + this.table + " WHERE strftime('%Y', expense_date) = '" + date.toString("yyyy") + "' GROUP BY category_id ORDER BY SUM(expense_amount) DESC ";
        Cursor cursor = read.rawQuery(sql, null);
        int dataCount = cursor.getCount();
        if (dataCount <= 0) {
            return CursorListHelper.emptyListAndClose(cursor);
        }
        List<ListItem> summaryList = new ArrayList<>();
        summaryList.add(0, new ListItem(-1, (String) null, (Integer) null, Float.valueOf(0.0f), this.context.getString(R.string.category), this.context.getString(R.string.expense_amount), false, false));
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            summaryList.add(new ListItem(CursorIntReader.getInt(cursor, "category_id"), (String) null, CursorIntReader.getInt(cursor, "data_count"), CursorFloatReader.getFloat(cursor, "expense_amount"), (String) null, (String) null, false, false, 240));
            cursor.moveToNext();
        }
        List<ListItem> sum = CursorListHelper.emptyListAndClose(cursor);
        Iterator<ListItem> iterator = summaryList.iterator();
        while (iterator.hasNext()) {
            ListItem element = iterator.next();
            if (element.count != null) {
                sum.add(element);
            }
        }
        Iterator<ListItem> iterator2 = sum.iterator();
        int intSum = 0;
        while (iterator2.hasNext()) {
            intSum = IntSumHelper.addCount(iterator2.next().count, intSum);
        }
        String totalLabel = this.context.getString(R.string.total);
        boolean isMetricFormat = this.preferences.isMetricFormat();
        double amountSum = 0;
        String amountDesc;
        if (isMetricFormat) {
            Iterator<ListItem> iterator3 = summaryList.iterator();
            while (iterator3.hasNext()) {
                Float amount = iterator3.next().amount;
                amountSum += amount.floatValue();
            }
            amountDesc = CompactNumberFormatter.INSTANCE.formatCompactDouble(amountSum, 0);
        } else {
            Iterator<ListItem> iterator4 = summaryList.iterator();
            while (iterator4.hasNext()) {
                Float amount2 = iterator4.next().amount;
                amountSum += amount2.floatValue();
            }
            Context context = this.context;
            SettingsRepository settings = ContextUtils.createSettings(context, "context", context);
            Locale locale = Locale.getDefault();
            String pattern = AmountPatternBuilder.finish(settings, new StringBuilder("%,."), 'f');
            amountDesc = LocaleFormatter.formatArgs(new Object[]{amountSum}, 1, locale, pattern, "java.lang.String.format(locale, format, *args)");
        }
        summaryList.add(new ListItem(-2, (String) null, Integer.valueOf(intSum), Float.valueOf(0.0f), totalLabel, amountDesc, false, false));
        Iterable<CategoryClass.Data> categoriesList = new CategoryQuery(this.context).getAllCategories();
        List<ListItem> sortableItems = new ArrayList<>();
        Iterator<ListItem> iterator5 = summaryList.iterator();
        while (iterator5.hasNext()) {
            ListItem element2 = iterator5.next();
            if (Boolean.valueOf(element2.sortable).equals(Boolean.TRUE)) {
                sortableItems.add(element2);
            }
        }
        for (ListItem item : sortableItems) {
            Iterator<CategoryClass.Data> it5 = categoriesList.iterator();
            CategoryClass.Data categoryData;
            Integer category_id;
            do {
                if (!it5.hasNext()) {
                    categoryData = null;
                    break;
                }
                categoryData = it5.next();
                category_id = categoryData.getCategory_id();
            } while (!category_id.equals(item.categoryId));
            item.categoryDesc = categoryData != null ? categoryData.getCategory_desc() : this.context.getString(R.string.uncategorized);
        }
        return summaryList;
    }

    /**
     * SQLite's '-1 day' modifier moves local now back one day, and DATE() then drops the time on
     * both sides.
     */
    public final List<ExpenseClass.Data> getYesterdayExpenses(List<Integer> list) {
        String sql;
        SQLiteDatabase read = getReadableDatabase();
        if (list.size() == 0) {
            sql = "SELECT * FROM expense WHERE DATE(expense_date)=DATE(date('now', 'localtime', '-1 day')) ORDER BY expense_id DESC ";
        } else {
            Iterator<Integer> iterator = list.iterator();
            int i = 1;
            String ids = "(";
            while (iterator.hasNext()) {
                Integer id = iterator.next();
                if (i != list.size()) {
                    ids = ids + id + ',';
                } else {
                    ids = ids + id;
                }
                i++;
            }
            sql = "SELECT * FROM " + this.table + " WHERE DATE(expense_date)=DATE(date('now', 'localtime', '-1 day')) AND category_id IN " + ids + ")" + " ORDER BY expense_id DESC ";
        }
        Cursor cursor = read.rawQuery(sql, null);
        return readExpenses(cursor);
    }

    /**
     * Bar chart points for the dateFilter range, or for one category within one month.
     * BarDaysLoader writes the query into sql. Each returned row becomes a bar at x = 0, 1, 2 … in
     * cursor order, carrying its parsed expense_date and a formatted amount label. BarDaysLoader
     * needs monthId whenever categoryId is given.
     */
    public final List<BarEntries> getChartData(int dateFilter, Long monthId, Integer categoryId) {
        SQLiteDatabase read = getReadableDatabase();
        g_2<String> sql = new g_2<>();
        sql.s = "";
        // Builds the query on a blocking coroutine
        h_2.e(null, new BarDaysLoader(categoryId, monthId, sql, this, dateFilter, null), 1, null);
        // Runs whatever BarDaysLoader left in sql.s once the call above has returned.
        Cursor cursor = read.rawQuery((String) sql.s, null);
        int dataCount = cursor.getCount();
        if (dataCount <= 0) {
            return CursorListHelper.emptyListAndClose(cursor);
        }
        // The loop starts wherever listAtFirstRow leaves the cursor; unlike the summaries, this
        // method never calls moveToFirst itself.
        List<BarEntries> chartData = CursorListInit.listAtFirstRow(cursor);
        float barIndex = 0.0f;
        Locale locale = Locale.getDefault();
        // expense_date is parsed as yyyy-MM-dd in the default locale, which gives each bar its
        // date in milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        boolean isMetricFormat = this.preferences.isMetricFormat();
        while (!cursor.isAfterLast()) {
            long date = CursorDateReader.getDateMillis(cursor, "expense_date", simpleDateFormat);
            float amount = cursor.getFloat(cursor.getColumnIndex("expense_amount"));
            String amountDesc;
            if (isMetricFormat) {
                amountDesc = CompactNumberFormatter.INSTANCE.formatCompactFloat(amount, 0);
            } else {
                Context context = this.context;
                // In the non-metric case new settings are built for every row; the label then
                // follows the same pattern as the summary totals.
                SettingsRepository settings = ContextUtils.createSettings(context, "context", context);
                Locale locale2 = Locale.getDefault();
                String pattern2 = AmountPatternBuilder.finish(settings, new StringBuilder("%,."), 'f');
                amountDesc = LocaleFormatter.formatArgs(new Object[]{amount}, 1, locale2, pattern2, "java.lang.String.format(locale, format, *args)");
            }
            c_2 point = new c_2(barIndex, amount, amountDesc);
            chartData.add(new BarEntries(date, point));
            // x is the row index, not the date, so missing days leave no gap on the axis; three
            // rows sit at 0, 1 and 2.
            barIndex += 1.0f;
            cursor.moveToNext();
        }
        cursor.close();
        return chartData;
    }

    /**
     * Daily sums for a line chart: the last range + 1 days up to today, or with a month and a
     * category, that category's days of the month.
     */
    public final List<Entries> selectLineDays(int range, Long date, Integer categoryId) {
        g_2<String> sql = new g_2<>();
        sql.s = "";
        // SelectLineDaysCoroutine takes the same argument order as BarDaysLoader: category, date,
        // holder, this query object, range.
        h_2.e(null, new SelectLineDaysCoroutine(categoryId, date, sql, this, range, null), 1, null);
        return readChartRows((String) sql.s, false);
    }

    /**
     * Weekly sums for a bar chart, weeks + 1 weeks up to this one, oldest first.
     */
    public final List<BarEntries> selectBarWeeks(int weeks) {
        g_2<String> sql = new g_2<>();
        sql.s = "";
        h_2.e(null, new SelectBarWeeksCoroutine(sql, this, weeks, null), 1, null);
        // true makes readChartRows build BarEntries, which matches this method's element type.
        return readChartRows((String) sql.s, true);
    }

    /**
     * Weekly sums for a line chart, weeks + 1 weeks up to this one, oldest first.
     */
    public final List<Entries> selectLineWeeks(int weeks) {
        g_2<String> sql = new g_2<>();
        sql.s = "";
        h_2.e(null, new SelectLineWeeksCoroutine(sql, this, weeks, null), 1, null);
        // false makes readChartRows build Entries, the line-chart point type.
        return readChartRows((String) sql.s, false);
    }

    // Runs a chart query and turns each row into a point at x = 0, 1, 2 … in cursor order with the
    // row's date, labelled as getChartData labels its bars: BarEntries for bars, Entries for lines.
    private List readChartRows(String sql, boolean bars) {
        // There is no count check here: an empty result skips the loop and returns rows as
        // listAtFirstRow created it.
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);
        // rows is a raw List so that one method can fill either point type. The bars flag must
        // agree with the caller's declared element type; a wrong flag inserts the other type
        // unchecked, and the error shows up only when an element is read as the declared type.
        List rows = CursorListInit.listAtFirstRow(cursor);
        float x = 0.0f;
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        boolean isMetricFormat = this.preferences.isMetricFormat();
        while (!cursor.isAfterLast()) {
            long date = CursorDateReader.getDateMillis(cursor, "expense_date", dayFormat);
            float amount = cursor.getFloat(cursor.getColumnIndex("expense_amount"));
            String label;
            if (isMetricFormat) {
                label = CompactNumberFormatter.INSTANCE.formatCompactFloat(amount, 0);
            } else {
                // The pattern comes from preferences, whereas getChartData builds new settings
                // from the context for every row.
                String pattern = AmountPatternBuilder.finish(this.preferences, new StringBuilder("%,."), 'f');
                label = LocaleFormatter.formatArgs(new Object[]{amount}, 1, Locale.getDefault(), pattern, "java.lang.String.format(locale, format, *args)");
            }
            rows.add(bars ? new BarEntries(date, new c_2(x, amount, label)) : new Entries(date, new j_2(x, amount, label)));
            x += 1.0f;
            cursor.moveToNext();
        }
        cursor.close();
        return rows;
    }

    // The names the report fragments use for the daily and monthly category summaries.
    public final List<ListItem> getDailyList(long timestamp) {
        return getDailyCategorySummary(timestamp);
    }

    public final List<ListItem> getMonthlyList(long timestamp) {
        return getMonthlyCategorySummary(timestamp);
    }

    /**
     * Same construction as getWeeklyCategorySummary, for the single day of timestamp: both sides
     * go through DATE(), with the Joda date written as yyyy-MM-dd. getDailyList calls this.
     */
    public final List<ListItem> getDailyCategorySummary(long timestamp) {
        SQLiteDatabase read = getReadableDatabase();
        DateTime todayDate = new DateTime(timestamp);
        String sql = "SELECT category_id, SUM(expense_amount) expense_amount, COUNT(expense_id) data_count FROM " + this.table + " WHERE DATE(expense_date) = DATE('" + todayDate.toString("yyyy-MM-dd") + "') GROUP BY category_id ORDER BY SUM(expense_amount) DESC ";
        Cursor cursor = read.rawQuery(sql, null);
        int dataCount = cursor.getCount();
        if (dataCount <= 0) {
            return CursorListHelper.emptyListAndClose(cursor);
        }
        List<ListItem> summaryList = new ArrayList<>();
        summaryList.add(0, new ListItem(-1, (String) null, (Integer) null, Float.valueOf(0.0f), this.context.getString(R.string.category), this.context.getString(R.string.expense_amount), false, false));
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            summaryList.add(new ListItem(CursorIntReader.getInt(cursor, "category_id"), (String) null, CursorIntReader.getInt(cursor, "data_count"), CursorFloatReader.getFloat(cursor, "expense_amount"), (String) null, (String) null, false, false, 240));
            cursor.moveToNext();
        }
        List<ListItem> sum = CursorListHelper.emptyListAndClose(cursor);
        Iterator<ListItem> iterator = summaryList.iterator();
        while (iterator.hasNext()) {
            ListItem element = iterator.next();
            if (element.count != null) {
                sum.add(element);
            }
        }
        Iterator<ListItem> iterator2 = sum.iterator();
        int intSum = 0;
        while (iterator2.hasNext()) {
            intSum = IntSumHelper.addCount(iterator2.next().count, intSum);
        }
        String totalLabel = this.context.getString(R.string.total);
        boolean isMetricFormat = this.preferences.isMetricFormat();
        double amountSum = 0;
        String amountDesc;
        if (isMetricFormat) {
            Iterator<ListItem> iterator3 = summaryList.iterator();
            while (iterator3.hasNext()) {
                Float amount = iterator3.next().amount;
                amountSum += amount.floatValue();
            }
            amountDesc = CompactNumberFormatter.INSTANCE.formatCompactDouble(amountSum, 0);
        } else {
            Iterator<ListItem> iterator4 = summaryList.iterator();
            while (iterator4.hasNext()) {
                Float amount2 = iterator4.next().amount;
                amountSum += amount2.floatValue();
            }
            Context context = this.context;
            SettingsRepository settings = ContextUtils.createSettings(context, "context", context);
            Locale locale = Locale.getDefault();
            String pattern = AmountPatternBuilder.finish(settings, new StringBuilder("%,."), 'f');
            amountDesc = LocaleFormatter.formatArgs(new Object[]{amountSum}, 1, locale, pattern, "java.lang.String.format(locale, format, *args)");
        }
        // The SQL ordering keeps the category rows largest first, so the list runs header,
        // categories by amount, then the total.
        summaryList.add(new ListItem(-2, (String) null, Integer.valueOf(intSum), Float.valueOf(0.0f), totalLabel, amountDesc, false, false));
        Iterable<CategoryClass.Data> categoriesList = new CategoryQuery(this.context).getAllCategories();
        List<ListItem> sortableItems = new ArrayList<>();
        Iterator<ListItem> iterator5 = summaryList.iterator();
        while (iterator5.hasNext()) {
            ListItem element2 = iterator5.next();
            if (Boolean.valueOf(element2.sortable).equals(Boolean.TRUE)) {
                sortableItems.add(element2);
            }
        }
        for (ListItem item : sortableItems) {
            Iterator<CategoryClass.Data> it5 = categoriesList.iterator();
            CategoryClass.Data categoryData;
            Integer category_id;
            do {
                if (!it5.hasNext()) {
                    categoryData = null;
                    break;
                }
                categoryData = it5.next();
                category_id = categoryData.getCategory_id();
            } while (!category_id.equals(item.categoryId));
            item.categoryDesc = categoryData != null ? categoryData.getCategory_desc() : this.context.getString(R.string.uncategorized);
        }
        return summaryList;
    }

    /**
     * Last calendar month, bound as "yyyyMM" text. Joda's minusMonths(1) moves a January date back
     * to December of the year before, so the year part changes with it.
     */
    public final List<ExpenseClass.Data> getLastMonthExpenses(List<Integer> list) {
        String sql;
        SQLiteDatabase read = getReadableDatabase();
        if (list.size() == 0) {
            sql = "SELECT * FROM expense WHERE strftime('%Y%m', expense_date) = ? ORDER BY expense_id DESC";
        } else {
            Iterator<Integer> iterator = list.iterator();
            int i = 1;
            String ids = "(";
            while (iterator.hasNext()) {
                Integer id = iterator.next();
                if (i != list.size()) {
                    ids = ids + id + ',';
                } else {
                    ids = ids + id;
                }
                i++;
            }
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y%m', expense_date) = ? AND category_id IN " + ids + ")" + " ORDER BY expense_id DESC";
        }
        // Both SQL forms contain exactly one ?, so the same one-element argument array serves
        // either branch.
        Cursor cursor = read.rawQuery(sql, new String[]{new DateTime().minusMonths(1).toString("yyyyMM")});
        return readExpenses(cursor);
    }

    /**
     * Selects the week one week before now. The year text and the sqliteWeek number both come from
     * now minus one week, and together they form the '%Y%W' text that SQLite produces for each
     * row.
     */
    public final List<ExpenseClass.Data> getCurrentWeekExpenses(List<Integer> list) {
        DateTime now = new DateTime();
        int i = 1;
        String weekStart = now.minusWeeks(1).year().getAsText();
        String weekEnd = sqliteWeek(new DateTime().minusWeeks(1));
        SQLiteDatabase read = getReadableDatabase();
        String sql;
        if (list.size() == 0) {
            // Unlike the unfiltered branches of the other period methods, this one uses the table
            // field.
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y%W', expense_date) = '" + weekStart + weekEnd + "' ORDER BY expense_id DESC";
        } else {
            Iterator<Integer> iterator = list.iterator();
            String ids = "(";
            while (iterator.hasNext()) {
                Integer id = iterator.next();
                if (i != list.size()) {
                    ids = ids + id + ',';
                } else {
                    ids = ids + id;
                }
                i++;
            }
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y%W', expense_date) = '" + weekStart + weekEnd + "' AND category_id IN " + ids + ")" + " ORDER BY expense_id DESC";
        }
        Cursor cursor = read.rawQuery(sql, null);
        return readExpenses(cursor);
    }

    /**
     * Previous local calendar year, through SQLite's '-1 year' modifier.
     */
    public final List<ExpenseClass.Data> getLastYearExpenses(List<Integer> list) {
        String sql;
        SQLiteDatabase read = getReadableDatabase();
        if (list.size() == 0) {
            sql = "SELECT * FROM expense WHERE strftime('%Y', expense_date) = strftime('%Y', date('now', 'localtime', '-1 year')) ORDER BY expense_id DESC";
        } else {
            Iterator<Integer> iterator = list.iterator();
            int i = 1;
            String ids = "(";
            while (iterator.hasNext()) {
                Integer id = iterator.next();
                if (i != list.size()) {
                    ids = ids + id + ',';
                } else {
                    ids = ids + id;
                }
                i++;
            }
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y', expense_date) = strftime('%Y', date('now', 'localtime', '-1 year')) AND category_id IN " + ids + ")" + " ORDER BY expense_id DESC";
        }
        Cursor cursor = read.rawQuery(sql, null);
        return readExpenses(cursor);
    }

    public final List<ListItem> getMonthlyCategorySummary(long timestamp) {
        SQLiteDatabase read = getReadableDatabase();
        DateTime date = new DateTime(timestamp);
        String sql = "SELECT category_id, SUM(expense_amount) expense_amount, COUNT(expense_id) data_count FROM " + this.table + " WHERE strftime('%Y%m', expense_date) = '" + date.toString("yyyyMM") + "' GROUP BY category_id ORDER BY SUM(expense_amount) DESC ";
        Cursor cursor = read.rawQuery(sql, null);
        int dataCount = cursor.getCount();
        if (dataCount <= 0) {
            return CursorListHelper.emptyListAndClose(cursor);
        }
        List<ListItem> summaryList = new ArrayList<>();
        summaryList.add(0, new ListItem(-1, (String) null, (Integer) null, Float.valueOf(0.0f), this.context.getString(R.string.category), this.context.getString(R.string.expense_amount), false, false));
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            summaryList.add(new ListItem(CursorIntReader.getInt(cursor, "category_id"), (String) null, CursorIntReader.getInt(cursor, "data_count"), CursorFloatReader.getFloat(cursor, "expense_amount"), (String) null, (String) null, false, false, 240));
            cursor.moveToNext();
        }
        List<ListItem> sum = CursorListHelper.emptyListAndClose(cursor);
        Iterator<ListItem> iterator = summaryList.iterator();
        while (iterator.hasNext()) {
            ListItem element = iterator.next();
            if (element.count != null) {
                sum.add(element);
            }
        }
        Iterator<ListItem> iterator2 = sum.iterator();
        int intSum = 0;
        while (iterator2.hasNext()) {
            intSum = IntSumHelper.addCount(iterator2.next().count, intSum);
        }
        String totalLabel = this.context.getString(R.string.total);
        boolean isMetricFormat = this.preferences.isMetricFormat();
        double amountSum = 0;
        String amountDesc;
        if (isMetricFormat) {
            Iterator<ListItem> iterator3 = summaryList.iterator();
            while (iterator3.hasNext()) {
                Float amount = iterator3.next().amount;
                amountSum += amount.floatValue();
            }
            amountDesc = CompactNumberFormatter.INSTANCE.formatCompactDouble(amountSum, 0);
        } else {
            Iterator<ListItem> iterator4 = summaryList.iterator();
            while (iterator4.hasNext()) {
                Float amount2 = iterator4.next().amount;
                amountSum += amount2.floatValue();
            }
            Context context = this.context;
            SettingsRepository settings = ContextUtils.createSettings(context, "context", context);
            Locale locale = Locale.getDefault();
            String pattern = AmountPatternBuilder.finish(settings, new StringBuilder("%,."), 'f');
            amountDesc = LocaleFormatter.formatArgs(new Object[]{amountSum}, 1, locale, pattern, "java.lang.String.format(locale, format, *args)");
        }
        summaryList.add(new ListItem(-2, (String) null, Integer.valueOf(intSum), Float.valueOf(0.0f), totalLabel, amountDesc, false, false));
        Iterable<CategoryClass.Data> categoriesList = new CategoryQuery(this.context).getAllCategories();
        List<ListItem> sortableItems = new ArrayList<>();
        Iterator<ListItem> iterator5 = summaryList.iterator();
        while (iterator5.hasNext()) {
            ListItem element2 = iterator5.next();
            if (Boolean.valueOf(element2.sortable).equals(Boolean.TRUE)) {
                sortableItems.add(element2);
            }
        }
        for (ListItem item : sortableItems) {
            Iterator<CategoryClass.Data> it5 = categoriesList.iterator();
            CategoryClass.Data categoryData;
            Integer category_id;
            do {
                if (!it5.hasNext()) {
                    categoryData = null;
                    break;
                }
                categoryData = it5.next();
                category_id = categoryData.getCategory_id();
            } while (!category_id.equals(item.categoryId));
            item.categoryDesc = categoryData != null ? categoryData.getCategory_desc() : this.context.getString(R.string.uncategorized);
        }
        return summaryList;
    }

    /**
     * Dispatches on the period's declared position in PeriodOptions.Period, so reordering that
     * enum changes which query runs. Positions 0 to 7 go to the fixed-period methods; position 5
     * goes to getCurrentWeekExpenses, which selects the previous week. Position 10 is a custom
     * range, and any other position returns an empty list.
     */
    public final List<ExpenseClass.Data> getExpensesByPeriod(PeriodOptions.Period period, Long startDateLong, Long endDateLong, List<Integer> list) {
        String sql;
        int ordinal = period.ordinal();
        if (ordinal != 10) {
            switch (ordinal) {
                case 0:
                    return getTodayExpenses(list);
                case 1:
                    return getThisWeekExpenses(list);
                case 2:
                    return getThisMonthExpenses(list);
                case 3:
                    return getThisYearExpenses(list);
                case 4:
                    return getYesterdayExpenses(list);
                case 5:
                    return getCurrentWeekExpenses(list);
                case 6:
                    return getLastMonthExpenses(list);
                case 7:
                    return getLastYearExpenses(list);
                default:
                    return new ArrayList<>();
            }
        }
        // Only the custom range reads the dates, and it unboxes both of them, so they must be
        // non-null for that period.
        long startDate = startDateLong.longValue();
        long endDate = endDateLong.longValue();
        SQLiteDatabase read = getReadableDatabase();
        // The millisecond bounds become yyyy-MM-dd text in the default time zone. BETWEEN includes
        // both ends, so a start and end on the same day return that whole day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String startDateStr = dateFormat.format(Long.valueOf(startDate));
        String endDateStr = dateFormat.format(Long.valueOf(endDate));
        if (list.size() == 0) {
            sql = "SELECT * FROM " + this.table + " WHERE DATE(expense_date) BETWEEN '" + startDateStr + "' AND '" + endDateStr + "' ORDER BY expense_id DESC";
        } else {
            Iterator<Integer> iterator = list.iterator();
            int i = 1;
            String ids = "(";
            while (iterator.hasNext()) {
                Integer id = iterator.next();
                if (i != list.size()) {
                    ids = ids + id + ',';
                } else {
                    ids = ids + id;
                }
                i++;
            }
            sql = "SELECT * FROM " + this.table + " WHERE DATE(expense_date) BETWEEN '" + startDateStr + "' AND '" + endDateStr + "' AND category_id IN " + ids + ")" + " ORDER BY expense_id DESC";
        }
        Cursor cursor = read.rawQuery(sql, null);
        return readExpenses(cursor);
    }

    /**
     * Fixes the table name to "expense" and creates one SettingsRepository, which both settings
     * fields share.
     */
    public ExpenseQuery(Context context) {
        super(context);
        this.table = "expense";
        this.preferences = new SettingsRepository(context);
        this.settings = this.preferences;
        this.context = context;
    }

    /**
     * Expenses in the week of timestamp, matched on the same year-plus-week text as the weekly
     * summary; a null categoryId drops the category condition. Rows are sorted by expense_date
     * descending, while the period lists sort by expense_id.
     */
    public final List<ExpenseClass.Data> getWeekExpensesByCategory(long timestamp, Integer categoryId) {
        String sql;
        SQLiteDatabase read = getReadableDatabase();
        DateTime date = new DateTime(timestamp);
        if (categoryId != null) {
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y%W', expense_date)='" + date.toString("yyyy") + sqliteWeek(date) + "' AND category_id = " + categoryId + " ORDER BY expense_date DESC";
        } else {
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y%W', expense_date)='" + date.toString("yyyy") + sqliteWeek(date) + "' ORDER BY expense_date DESC";
        }
        Cursor cursor = read.rawQuery(sql, null);
        return readExpenses(cursor);
    }

    /**
     * The day is matched as '%Y%m%d' against Joda's yyyyMMdd, both compact eight-digit forms.
     */
    public final List<ExpenseClass.Data> getDayExpensesByCategory(long timestamp, Integer categoryId) {
        String sql;
        SQLiteDatabase read = getReadableDatabase();
        DateTime date = new DateTime(timestamp);
        if (categoryId != null) {
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y%m%d', expense_date) = '" + date.toString("yyyyMMdd") + "' AND category_id = " + categoryId + " ORDER BY expense_date DESC";
        } else {
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y%m%d', expense_date) = '" + date.toString("yyyyMMdd") + "' ORDER BY expense_date DESC";
        }
        Cursor cursor = read.rawQuery(sql, null);
        return readExpenses(cursor);
    }

    /**
     * Month of timestamp, with '%Y%m' compared against yyyyMM; a null categoryId keeps every
     * category.
     */
    public final List<ExpenseClass.Data> getMonthExpensesByCategory(long timestamp, Integer categoryId) {
        String sql;
        SQLiteDatabase read = getReadableDatabase();
        DateTime date = new DateTime(timestamp);
        if (categoryId != null) {
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y%m', expense_date)='" + date.toString("yyyyMM") + "' AND category_id = " + categoryId + " ORDER BY expense_date DESC";
        } else {
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y%m', expense_date)='" + date.toString("yyyyMM") + "' ORDER BY expense_date DESC";
        }
        Cursor cursor = read.rawQuery(sql, null);
        return readExpenses(cursor);
    }

    /**
     * Year of timestamp, with '%Y' compared against yyyy; a null categoryId keeps every category.
     */
    public final List<ExpenseClass.Data> getYearExpensesByCategory(long timestamp, Integer categoryId) {
        String sql;
        SQLiteDatabase read = getReadableDatabase();
        DateTime date = new DateTime(timestamp);
        if (categoryId != null) {
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y', expense_date)='" + date.toString("yyyy") + "' AND category_id = " + categoryId + " ORDER BY expense_date DESC";
        } else {
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y', expense_date)='" + date.toString("yyyy") + "' ORDER BY expense_date DESC";
        }
        Cursor cursor = read.rawQuery(sql, null);
        return readExpenses(cursor);
    }

    /**
     * Month of timestamp, optionally narrowed to one exact description bound as ?. Without a
     * description the rows sort by expense_desc descending; with one they sort by expense_date
     * descending. A null argument array is passed when the SQL has no placeholder.
     */
    public final List<ExpenseClass.Data> getMonthExpensesByDescription(long timestamp, String desc) {
        String sql;
        String[] args;
        SQLiteDatabase read = getReadableDatabase();
        DateTime date = new DateTime(timestamp);
        if (desc == null) {
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y%m', expense_date) = '" + date.toString("yyyyMM") + "' ORDER BY expense_desc DESC";
            args = null;
        } else {
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y%m', expense_date) = '" + date.toString("yyyyMM") + "' AND expense_desc = ? ORDER BY expense_date DESC";
            args = new String[]{desc};
        }
        Cursor cursor = read.rawQuery(sql, args);
        return readExpenses(cursor);
    }

    /**
     * monthId is a millisecond timestamp, and only its year and month are used. The filter is the
     * same as in getMonthExpensesByCategory, with the null test written the other way round.
     */
    public final List<ExpenseClass.Data> getMonthExpenses(long monthId, Integer categoryId) {
        String sql;
        SQLiteDatabase read = getReadableDatabase();
        DateTime timestamp = new DateTime(monthId);
        if (categoryId == null) {
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y%m', expense_date) = '" + timestamp.toString("yyyyMM") + "' ORDER BY expense_date DESC";
        } else {
            sql = "SELECT * FROM " + this.table + " WHERE strftime('%Y%m', expense_date) = '" + timestamp.toString("yyyyMM") + "' AND category_id = " + categoryId + " ORDER BY expense_date DESC";
        }
        Cursor cursor = read.rawQuery(sql, null);
        return readExpenses(cursor);
    }

    /**
     * Deletes by expense_id bound as text. The returned row count is ignored and any exception is
     * only printed, so an unknown id or a failed write still returns normally.
     */
    public final void deleteExpense(ExpenseClass.Data expense) {
        try {
            SQLiteDatabase write = getWritableDatabase();
            write.delete(this.table, "expense_id" + "=?", new String[]{String.valueOf(expense.getExpense_id())});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Average spend per calendar day of the month that contains timestamp. SQL divides the month's
     * sum by that month's number of days, taken from Joda; a 30-day month with 600 spent gives 20.
     */
    public final float getDailyAverage(long timestamp) {
        SQLiteDatabase read = getReadableDatabase();
        DateTime date = new DateTime(timestamp);
        String sql = "SELECT (SUM(expense_amount)/" + date.dayOfMonth().getMaximumValue() + ") expense_amount FROM " + this.table + " WHERE strftime('%Y%m', expense_date) = '" + date.toString("yyyyMM") + "' ";
        Cursor cursor = read.rawQuery(sql, null);
        int count = cursor.getCount();
        if (count <= 0) {
            return 0.0f;
        }
        cursor.moveToFirst();
        float amount = cursor.getFloat(cursor.getColumnIndex("expense_amount"));
        cursor.close();
        return amount;
    }

    /**
     * Divides the month's sum by the difference between the ISO week numbers of its last and first
     * days. If the first day falls in week 9 and the last day in week 13, the divisor is 4, so 400
     * spent gives 100.
     */
    public final float getMonthlyAverage(long timestamp) {
        SQLiteDatabase read = getReadableDatabase();
        DateTime date = new DateTime(timestamp);
        int startMonth = date.dayOfMonth().withMinimumValue().weekOfWeekyear().get();
        int endMonth = date.dayOfMonth().withMaximumValue().weekOfWeekyear().get();
        String sql = "SELECT (SUM(expense_amount)/(" + (endMonth - startMonth) + ")) expense_amount FROM " + this.table + " WHERE strftime('%Y%m', expense_date) = '" + date.toString("yyyyMM") + "' ";
        Cursor cursor = read.rawQuery(sql, null);
        int count = cursor.getCount();
        if (count <= 0) {
            return 0.0f;
        }
        cursor.moveToFirst();
        float amount = cursor.getFloat(cursor.getColumnIndex("expense_amount"));
        cursor.close();
        return amount;
    }

    /**
     * Returns one expense built from its row's columns, or null when the query finds no row.
     */
    public final ExpenseClass.Data getExpenseById(String id) {
        SQLiteDatabase read = getReadableDatabase();
        Cursor cursor;
        ExpenseClass.Data expense;
        // A non-empty id is bound as an argument. Both branches map the first row's columns the
        // same way; only the query differs.
        if (id != null && id.length() != 0) {
            cursor = read.rawQuery("SELECT * FROM " + this.table + " WHERE expense_id=? ORDER BY expense_id DESC", new String[]{id});
            if (cursor.getCount() <= 0) {
                cursor.close();
                return null;
            }
            cursor.moveToFirst();
            expense = new ExpenseClass.Data(CursorIntReader.getInt(cursor, "expense_id"), CursorIntReader.getInt(cursor, "category_id"), cursor.getString(cursor.getColumnIndex("expense_date")), cursor.getString(cursor.getColumnIndex("expense_desc")), CursorFloatReader.getFloat(cursor, "expense_amount"), cursor.getString(cursor.getColumnIndex("create_date")), cursor.getString(cursor.getColumnIndex("update_date")), cursor.getString(cursor.getColumnIndex("email")));
        } else {
            // No id given: take the most recent expense
            cursor = read.rawQuery("SELECT * FROM " + this.table + " ORDER BY expense_id DESC LIMIT 1", null);
            if (cursor.getCount() <= 0) {
                cursor.close();
                return null;
            }
            cursor.moveToFirst();
            expense = new ExpenseClass.Data(CursorIntReader.getInt(cursor, "expense_id"), CursorIntReader.getInt(cursor, "category_id"), cursor.getString(cursor.getColumnIndex("expense_date")), cursor.getString(cursor.getColumnIndex("expense_desc")), CursorFloatReader.getFloat(cursor, "expense_amount"), cursor.getString(cursor.getColumnIndex("create_date")), cursor.getString(cursor.getColumnIndex("update_date")), cursor.getString(cursor.getColumnIndex("email")));
        }
        cursor.close();
        return expense;
    }

    /**
     * Counts the expenses whose date, with any time dropped, equals today's local date, through
     * the inherited single-integer query helper.
     */
    public final int getTodayExpenseCount() {
        return KakeiboDatabaseHelper.querySingleInt$default(this, "SELECT COUNT(expense_id) AS TOTAL FROM " + this.table + " WHERE DATE(expense_date)=DATE(date('now', 'localtime'))", (String[]) null, 2, (Object) null);
    }
}
