/*
 * Handles clicks on an item's popup menu in the expense and income item reports. It runs one of
 * two near-identical branches, chosen by the type field that each constructor overload fixes. The
 * detail action opens the matching list activity with the item name and the fragment's period,
 * using a shared-element transition where the platform supports it. The chart action opens a
 * bottom sheet and runs an SQL query for that item. Each result row becomes a bar entry paired
 * with its date, and the bar chart's x-axis labels come from those dates in row order. The root
 * view, report item, owning fragment and anchor view are stored at construction and read only when
 * an item is clicked.
 */
package app.report;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import app.expense.BarEntries;
import app.expense.ExpenseQuery;
import app.expense.BarEntriesCopy;
import app.expense.IncomeQuery;
import app.expense.ReportItem;
import app.expense.ReportItem2;
import app.expense.SelectBarDaysByItemCoroutine;
import app.expense.SelectBarDaysByItemContinuation;
import app.filter.BottomSheetDismissListener;
import app.ui.AmountAxisFormatter;
import app.ui.ArrayAxisFormatter;
import app.ui.CompactNumberFormatter;
import app.ui.DialogHelper;
import app.ui.SettingsRepository;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textview.MaterialTextView;
import com.elmera.simplekakeibo.ListExpenseActivity;
import com.elmera.simplekakeibo.ListIncomeActivity;
import com.elmera.simplekakeibo.R;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class ItemReportMenuListener implements PopupMenu.OnMenuItemClickListener {
    @Override
    public boolean onMenuItemClick(MenuItem it) {
        // type 0 comes only from the expense constructor, so the casts below always match the
        // objects it stored; the else branch serves type 1 from the income constructor.
        if (this.type == 0) {
            View rootView = this.rootView;
            ReportItem reportItem = (ReportItem) this.data;
            ExpenseItemReportFragment fragment = (ExpenseItemReportFragment) this.owner;
            View view = this.view;
            // Each check throws a NullPointerException naming the value if a constructor received
            // null, so a null argument surfaces here at click time rather than when the listener
            // was built.
            Intrinsics.checkNotNullParameter(rootView, "$rootView");
            Intrinsics.checkNotNullParameter(reportItem, "$data");
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(view, "$view");
            // Ids other than the chart and detail actions fall through both tests and are ignored.
            int itemId = it.getItemId();
            if(itemId != R.id.action_view_chart) {
                if(itemId == R.id.action_view_detail) {
                    // The detail action passes the REPORT_ITEM action, the item name as title, the
                    // fragment's period in milliseconds and the item name again as the item extra.
                    Context context = rootView.getContext();
                    Intent intent = new Intent(context, ListExpenseActivity.class);
                    intent.setAction("REPORT_ITEM");
                    intent.putExtra("title", reportItem.name);
                    long millis = fragment.timeMillis;
                    intent.putExtra(ListExpenseActivity.EXTRA_PERIOD, millis);
                    intent.putExtra(ListExpenseActivity.EXTRA_ITEM_NAME, reportItem.name);
                    Activity activity = fragment.requireActivity();
                    // makeSceneTransitionAnimation exists from API 21 on; it ties the tapped view
                    // to the name shared_element_container for the new activity's entry animation,
                    // while older versions start the activity with no transition.
                    if(Build.VERSION.SDK_INT >= 21) {
                        activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, view,
                            "shared_element_container").toBundle());
                    } else {
                        activity.startActivity(intent);
                    }
                }
            } else {
                Context context = fragment.requireContext();
                var bottomSheetDialog = (new DialogHelper(context)).createBottomSheet(R.layout.bottom_sheet_dialog_report_chart, R.id.bottomSheet
                    , false, 0.45f);
                bottomSheetDialog.d().setDraggable(false);
                bottomSheetDialog.show();
                View titleView = bottomSheetDialog.findViewById(R.id.title);
                // Each lookup is checked non-null before its cast, so a sheet layout lacking
                // title, bs_close or barChart throws here instead of failing later.
                Intrinsics.checkNotNull(titleView);
                MaterialTextView textTitle = (MaterialTextView)titleView;
                View closeView = bottomSheetDialog.findViewById(R.id.bs_close);
                Intrinsics.checkNotNull(closeView);
                AppCompatImageButton btnClose = (AppCompatImageButton)closeView;
                View chartView = bottomSheetDialog.findViewById(R.id.barChart);
                Intrinsics.checkNotNull(chartView);
                BarChart barChart = (BarChart)chartView;
                btnClose.setOnClickListener(new BottomSheetDismissListener(bottomSheetDialog, 1));
                textTitle.setText(fragment.getString(R.string.chart_with_text, reportItem.name));
                // The chart is cleared and invalidated before any rows are loaded, so it starts
                // from an empty state each time the sheet opens.
                barChart.clear();
                barChart.q();
                barChart.invalidate();
                Context dbContext = fragment.requireContext();
                // A fresh query helper supplies the readable database; it is closed below once the
                // cursor has been read and closed.
                ExpenseQuery baseDatabase = new ExpenseQuery(dbContext);
                long periodMillis = fragment.timeMillis;
                // This value, the fragment's period and the item name are all handed to
                // SelectBarDaysByItemCoroutine along with the query holder.
                int currentWeekDay = (new i8.b_2(periodMillis)).o().h();
                Long period = fragment.timeMillis;
                String itemName = reportItem.name;
                SQLiteDatabase readableDatabase = baseDatabase.getReadableDatabase();
                // The query text is built inside a blocking coroutine.
                x7.g_2 query = new x7.g_2<>();
                // The holder's s field is preset to a String before the call, and rawQuery below
                // reads whatever the coroutine left there as the SQL text; the statement takes no
                // bind arguments.
                query.s = "";
                g.h_2.e(null, new SelectBarDaysByItemCoroutine(itemName, period, query, baseDatabase, currentWeekDay, null), 1, null);
                Cursor cursor = readableDatabase.rawQuery((String) query.s, (String[])null);
                List barData;
                // Only a non-empty cursor is walked; with no rows, barData stays empty, so the
                // chart gets an empty data set and the label array has length 0.
                if(cursor.getCount() > 0) {
                    barData = new ArrayList();
                    // itemData counts rows from 0 and becomes each bar's x value, so three rows
                    // give bars at 0, 1 and 2 in cursor order, matching the label array built
                    // later from the same list.
                    int itemData = 0;
                    cursor.moveToFirst();
                    Locale locale = Locale.getDefault();
                    // expense_date must be stored as yyyy-MM-dd text; the parsed date is midnight
                    // of that day in the default time zone, kept as epoch milliseconds for the
                    // axis label.
                    SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", locale);

                    // The metric setting is read once before the loop and decides, for every row,
                    // between the compact label and the fully formatted number.
                    boolean isMetric = baseDatabase.preferences.isMetricFormat();
                    while(!cursor.isAfterLast()) {
                        String dateText = cursor.getString(cursor.getColumnIndex("expense_date"));
                        Date parsedDate;
                        try {
                            parsedDate = date.parse(dateText);
                        } catch (ParseException e) {
                            // A date that does not match the pattern is rethrown unchanged as the
                            // checked ParseException, which ends the whole chart build.
                            throw sneakyThrow(e);
                        }
                        Intrinsics.checkNotNull(parsedDate);
                        long countDate = parsedDate.getTime();
                        float amount = cursor.getFloat(cursor.getColumnIndex("expense_amount"));

                        n2.c_2 entry;
                        if(isMetric) {
                            String label = CompactNumberFormatter.INSTANCE.formatCompactFloat(amount, 0);
                            // The entry is built from the row index, the amount and the label
                            // string, in that order.
                            entry = new n2.c_2((float)itemData, amount, label);
                        } else {
                            Context settingsContext = baseDatabase.context;
                            Intrinsics.checkNotNullParameter(settingsContext, "context");
                            SettingsRepository settings = new SettingsRepository(settingsContext);
                            Locale formatLocale = Locale.getDefault();
                            // Otherwise the pattern is %,.Nf with N decimal places from the
                            // settings: with 2 places it reads %,.2f, and 1234.5 becomes 1,234.50
                            // in an English locale, with grouping and decimal marks following the
                            // default locale.
                            StringBuilder pattern = (new StringBuilder()).append("%,.");
                            int decimalPlaces = settings.getDecimalPlaces();
                            pattern.append(decimalPlaces).append('f');
                            Object[] args = new Object[1];
                            args[0] = Float.valueOf(amount);
                            // Arrays.copyOf only passes the one-element argument array on as the
                            // varargs.
                            String valueX = String.format(formatLocale, pattern.toString(), Arrays.copyOf(args, 1));
                            Intrinsics.checkNotNullExpressionValue(valueX, "java.lang.String.format(locale, format, *args)");
                            entry = new n2.c_2((float)itemData, amount, valueX);
                        }

                        // Each entry is kept beside its parsed date so chart values and axis
                        // labels can both be taken from one list in the same order.
                        barData.add(new BarEntries(countDate, entry));
                        ++itemData;
                        cursor.moveToNext();
                    }
                    cursor.close();

                } else {
                    cursor.close();
                    barData = new ArrayList();
                }
                // The cursor has been closed on both paths by this point, so the database can be
                // closed before the chart is configured.
                baseDatabase.close();

                ArrayList<BarEntry> chartData = new ArrayList<>();

                BarEntries singleBarEntry;
                // The loop's update clause adds the entry read in the body, so chartData receives
                // every entry in barData order.
                for(Iterator entryIterator = barData.iterator(); entryIterator.hasNext(); chartData.add(singleBarEntry.entry)) {

                    singleBarEntry = (BarEntries)entryIterator.next();
                }

                List axisFormatter = new ArrayList();
                Iterator labelIterator = barData.iterator();

                while(labelIterator.hasNext()) {
                    BarEntries barEntry = (BarEntries)labelIterator.next();

                    long date1 = barEntry.date;
                    i8.b_2 entryTime = new i8.b_2(date1);
                    String axisFormat = entryTime.k("dd MMM");
                    // One label is added per entry in barData order, so label i belongs to the bar
                    // at x = i.
                    axisFormatter.add(axisFormat);
                }

                String[] labels = (String[])axisFormatter.toArray(new String[axisFormatter.size()]);
                String label = reportItem.name;
                // The data set is named after the item; that name would appear only in the legend,
                // which is disabled below.
                BarDataSet dataSet = new BarDataSet(chartData, label);
                dataSet.setColor(ContextCompat.getColor(fragment.requireContext(), R.color.bs_success));
                Context formatterContext = fragment.requireContext();
                // Bar value text goes through AmountAxisFormatter, built from the fragment's
                // context, rather than through the labels stored in the entries.
                dataSet.setValueFormatter(new AmountAxisFormatter(formatterContext));
                dataSet.setValueTextColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.tab_indicator_text));
                Legend legend = barChart.getLegend();
                // The legend is turned off; the placement, orientation and colour set after it
                // only take effect if it is enabled again.
                legend.setEnabled(false);
                legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                legend.setDrawInside(false);
                legend.setTextColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.tab_indicator_text));
                BarDataSet[] dataSets = new BarDataSet[]{dataSet};
                BarData barChartData = new BarData(dataSets);
                barChart.setData(barChartData);
                barChart.setDrawBorders(false);
                // Only the x-axis shows labels, drawn at the bottom from the date strings; both
                // y-axes hide their labels and grid, and only the left one keeps its axis line.
                barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                barChart.getXAxis().setTextColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.tab_indicator_text));
                XAxis xAxis = barChart.getXAxis();
                xAxis.setValueFormatter(new ArrayAxisFormatter(labels));
                barChart.getXAxis().setDrawGridLines(false);
                barChart.getXAxis().setDrawAxisLine(true);
                barChart.getAxisRight().setDrawLabels(false);
                barChart.getAxisRight().setDrawAxisLine(false);
                barChart.getAxisRight().setDrawGridLines(false);
                barChart.getAxisLeft().setDrawLabels(false);
                barChart.getAxisLeft().setDrawAxisLine(true);
                barChart.getAxisLeft().setDrawGridLines(false);
                // Horizontal zoom is limited to between 1x, the whole range in view, and 2x.
                barChart.getViewPortHandler().setMaximumScaleX(2.0f);
                barChart.getViewPortHandler().setMinimumScaleX(1.0f);
                barChart.setDrawGridBackground(false);
                barChart.getDescription().setEnabled(false);
                // Adds 2 dp of extra space on the left side only.
                barChart.setExtraOffsets(2.0f, 0.0f, 0.0f, 0.0f);
                // The x animation runs for 100 ms and the y animation for 500 ms, so bars grow
                // upward more slowly than they spread across.
                barChart.animateXY(100, 500);
            }
        } else {
            // The income branch repeats the expense steps with IncomeItemReportFragment,
            // ListIncomeActivity, IncomeQuery and the income_date and income_amount columns, so a
            // change to the shared steps has to be made in both branches.
            View rootView = this.rootView;
            ReportItem2 reportItem = (ReportItem2) this.data;
            IncomeItemReportFragment fragment = (IncomeItemReportFragment) this.owner;
            View view = this.view;
            Intrinsics.checkNotNullParameter(rootView, "$rootView");
            Intrinsics.checkNotNullParameter(reportItem, "$data");
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(view, "$view");
            // As in the expense branch, ids other than the two actions are ignored.
            int itemId = it.getItemId();
            if(itemId != R.id.action_view_chart) {
                if(itemId == R.id.action_view_detail) {
                    Context context = rootView.getContext();
                    Intent intent = new Intent(context, ListIncomeActivity.class);
                    intent.setAction("REPORT_ITEM");
                    intent.putExtra("title", reportItem.name);
                    long millis = fragment.timeMillis;
                    intent.putExtra(ListIncomeActivity.EXTRA_PERIOD, millis);
                    intent.putExtra(ListIncomeActivity.EXTRA_ITEM_NAME, reportItem.name);
                    Activity activity = fragment.requireActivity();
                    // Same API 21 split as the expense branch: the tapped view is shared as
                    // shared_element_container only where scene transitions exist.
                    if(Build.VERSION.SDK_INT >= 21) {
                        activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, view,
                            "shared_element_container").toBundle());
                    } else {
                        activity.startActivity(intent);
                    }
                }
            } else {
                Context context = fragment.requireContext();
                var bottomSheetDialog = (new DialogHelper(context)).createBottomSheet(R.layout.bottom_sheet_dialog_report_chart, R.id.bottomSheet
                    , false, 0.45f);
                bottomSheetDialog.d().setDraggable(false);
                bottomSheetDialog.show();
                View titleView = bottomSheetDialog.findViewById(R.id.title);
                Intrinsics.checkNotNull(titleView);
                MaterialTextView textTitle = (MaterialTextView)titleView;
                View closeView = bottomSheetDialog.findViewById(R.id.bs_close);
                Intrinsics.checkNotNull(closeView);
                AppCompatImageButton btnClose = (AppCompatImageButton)closeView;
                View chartView = bottomSheetDialog.findViewById(R.id.barChart);
                Intrinsics.checkNotNull(chartView);
                BarChart barChart = (BarChart)chartView;
                // The close listener is given 2 here, where the expense branch passes 1.
                btnClose.setOnClickListener(new BottomSheetDismissListener(bottomSheetDialog, 2));
                textTitle.setText(fragment.getString(R.string.chart_with_text, reportItem.name));
                barChart.clear();
                barChart.q();
                barChart.invalidate();
                Context dbContext = fragment.requireContext();
                IncomeQuery baseDatabase = new IncomeQuery(dbContext);
                long periodMillis = fragment.timeMillis;
                int currentWeekDay = (new i8.b_2(periodMillis)).o().h();
                Long period = fragment.timeMillis;
                String itemName = reportItem.name;
                SQLiteDatabase readableDatabase = baseDatabase.getReadableDatabase();
                // The query text is built inside a blocking coroutine.
                x7.g_2 query = new x7.g_2<>();
                query.s = "";
                // SelectBarDaysByItemContinuation fills the holder here in place of the expense
                // branch's builder, taking the same arguments in the same order.
                g.h_2.e(null, new SelectBarDaysByItemContinuation(itemName, period, query, baseDatabase, currentWeekDay, null), 1, null);
                Cursor cursor = readableDatabase.rawQuery((String) query.s, (String[])null);
                List barData;
                // No rows leaves barData empty and yields an empty chart, as in the expense
                // branch.
                if(cursor.getCount() > 0) {
                    barData = new ArrayList();
                    int itemData = 0;
                    cursor.moveToFirst();
                    Locale locale = Locale.getDefault();
                    SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", locale);

                    boolean isMetric = baseDatabase.preferences.isMetricFormat();
                    while(!cursor.isAfterLast()) {
                        // income_date must also be yyyy-MM-dd text, or the parse below ends the
                        // chart build with a ParseException.
                        String dateText = cursor.getString(cursor.getColumnIndex("income_date"));
                        Date parsedDate;
                        try {
                            parsedDate = date.parse(dateText);
                        } catch (ParseException e) {
                            throw sneakyThrow(e);
                        }
                        Intrinsics.checkNotNull(parsedDate);
                        long countDate = parsedDate.getTime();
                        float amount = cursor.getFloat(cursor.getColumnIndex("income_amount"));

                        n2.c_2 entry;
                        if(isMetric) {
                            String label = CompactNumberFormatter.INSTANCE.formatCompactFloat(amount, 0);
                            entry = new n2.c_2((float)itemData, amount, label);
                        } else {
                            Context settingsContext = baseDatabase.context;
                            Intrinsics.checkNotNullParameter(settingsContext, "context");
                            SettingsRepository settings = new SettingsRepository(settingsContext);
                            Locale formatLocale = Locale.getDefault();
                            StringBuilder pattern = (new StringBuilder()).append("%,.");
                            // Decimal places are read from a new SettingsRepository on every
                            // non-metric row, so a setting change during the loop could mix
                            // precisions.
                            int decimalPlaces = settings.getDecimalPlaces();
                            pattern.append(decimalPlaces).append('f');
                            Object[] args = new Object[1];
                            args[0] = Float.valueOf(amount);
                            String valueX = String.format(formatLocale, pattern.toString(), Arrays.copyOf(args, 1));
                            Intrinsics.checkNotNullExpressionValue(valueX, "java.lang.String.format(locale, format, *args)");
                            entry = new n2.c_2((float)itemData, amount, valueX);
                        }

                        // Entries are BarEntriesCopy, so the casts below must use the same
                        // class, or a ClassCastException follows.
                        barData.add(new BarEntriesCopy(countDate, entry));
                        ++itemData;
                        cursor.moveToNext();
                    }
                    cursor.close();

                } else {
                    cursor.close();
                    barData = new ArrayList();
                }
                baseDatabase.close();

                ArrayList<BarEntry> chartData = new ArrayList<>();

                BarEntriesCopy singleBarEntry;
                // The entries are collected in barData order, so x values and labels stay aligned
                // by index.
                for(Iterator entryIterator = barData.iterator(); entryIterator.hasNext(); chartData.add(singleBarEntry.entry)) {

                    singleBarEntry = (BarEntriesCopy)entryIterator.next();
                }

                List axisFormatter = new ArrayList();
                Iterator labelIterator = barData.iterator();

                while(labelIterator.hasNext()) {
                    BarEntriesCopy barEntry = (BarEntriesCopy)labelIterator.next();

                    long date1 = barEntry.date;
                    i8.b_2 entryTime = new i8.b_2(date1);
                    // Label i belongs to the bar at x = i, exactly as in the expense branch.
                    String axisFormat = entryTime.k("dd MMM");
                    axisFormatter.add(axisFormat);
                }

                String[] labels = (String[])axisFormatter.toArray(new String[axisFormatter.size()]);
                String label = reportItem.name;
                BarDataSet dataSet = new BarDataSet(chartData, label);
                dataSet.setColor(ContextCompat.getColor(fragment.requireContext(), R.color.bs_success));
                Context formatterContext = fragment.requireContext();
                dataSet.setValueFormatter(new AmountAxisFormatter(formatterContext));
                dataSet.setValueTextColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.tab_indicator_text));
                Legend legend = barChart.getLegend();
                // The legend is disabled here too; the settings after it matter only if it is
                // shown.
                legend.setEnabled(false);
                legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                legend.setDrawInside(false);
                legend.setTextColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.tab_indicator_text));
                BarDataSet[] dataSets = new BarDataSet[]{dataSet};
                BarData barChartData = new BarData(dataSets);
                barChart.setData(barChartData);
                barChart.setDrawBorders(false);
                barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                barChart.getXAxis().setTextColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.tab_indicator_text));
                XAxis xAxis = barChart.getXAxis();
                xAxis.setValueFormatter(new ArrayAxisFormatter(labels));
                barChart.getXAxis().setDrawGridLines(false);
                barChart.getXAxis().setDrawAxisLine(true);
                barChart.getAxisRight().setDrawLabels(false);
                barChart.getAxisRight().setDrawAxisLine(false);
                barChart.getAxisRight().setDrawGridLines(false);
                barChart.getAxisLeft().setDrawLabels(false);
                barChart.getAxisLeft().setDrawAxisLine(true);
                barChart.getAxisLeft().setDrawGridLines(false);
                // Zoom is kept between 1x and 2x, matching the expense chart.
                barChart.getViewPortHandler().setMaximumScaleX(2.0f);
                barChart.getViewPortHandler().setMinimumScaleX(1.0f);
                barChart.setDrawGridBackground(false);
                barChart.getDescription().setEnabled(false);
                barChart.setExtraOffsets(2.0f, 0.0f, 0.0f, 0.0f);
                barChart.animateXY(100, 500);
            }
        }

        // Returning true marks the click as handled for every item id, including ids that neither
        // branch acts on.
        return true;
    }

    /**
     * Pairs type 0 with an expense ReportItem and ExpenseItemReportFragment, the classes the type-0 branch
     * casts to.
     */
    public ItemReportMenuListener(View rootView, ReportItem data, ExpenseItemReportFragment owner, View view) {
        // The fields are assigned only here and are final, so a listener keeps the same item and
        // fragment for its whole life.
        this.type = 0;
        this.rootView = rootView;
        this.data = data;
        this.owner = owner;
        this.view = view;
    }

    /**
     * Pairs type 1 with ReportItem2 and IncomeItemReportFragment, the classes the income branch casts
     * to.
     */
    public ItemReportMenuListener(View rootView, ReportItem2 data, IncomeItemReportFragment owner, View view) {
        // Type 1 sends every click through the else branch of onMenuItemClick.
        this.type = 1;
        this.rootView = rootView;
        this.data = data;
        this.owner = owner;
        this.view = view;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception be thrown without being declared; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e) so the
        // compiler treats the catch block as ending there.
        throw (T) thrown;
    }

    // 0 for expense reports, 1 for income reports.
    public final int type;
    /**
     * In both branches only this view's context is used, to build the detail intent.
     */
    public final View rootView;
    /**
     * A ReportItem for type 0 or a ReportItem2 for type 1; its name serves as title, item extra
     * and data set label.
     */
    public final Object data;
    /**
     * Holds either an ExpenseItemReportFragment or an IncomeItemReportFragment. Which one depends on type.
     */
    public final Object owner;
    /**
     * The view handed to makeSceneTransitionAnimation as the shared element when the list activity
     * opens.
     */
    public final View view;
}
