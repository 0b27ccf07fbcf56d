/*
 * Handles the two actions of a category row's popup menu in the monthly category report, for both
 * expense and income rows. The constructor that is used fixes kind together with the matching
 * fragment and report object, and onMenuItemClick branches first on kind and then on the menu item
 * id. The chart action opens a bottom sheet that cannot be dragged and fills its bar chart with
 * per-day totals for the row's category, one bar per returned entry, each labelled with its date.
 * The detail action opens the expense or income list activity filtered to that category and month.
 * On API 21 and up that list opens with a shared-element transition.
 */
package app.report;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import app.expense.BarEntries;
import app.expense.BarEntriesCopy;
import app.expense.ExpenseQuery;
import app.expense.IncomeQuery;
import app.expense.Report;
import app.expense.Report2;
import app.filter.BottomSheetCloseClickListener;
import time.Timestamp;
import app.ui.AmountAxisFormatter;
import app.ui.ArrayAxisFormatter;
import app.ui.DialogHelper;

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
import com.elmera.simplekakeibo.model.CategoryClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the row's views, category and report so that a later menu click can act on them without
 * looking them up again.
 */
public final class CategoryReportMenuListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * 0 means owner is an ExpenseCategoryReportFragment and data a Report; any other value means an
     * IncomeCategoryReportFragment and a Report2. The constructors set these together, so the casts in
     * onMenuItemClick hold only while kind stays paired with them.
     */
    public final int kind;
    /**
     * A Report for expense rows or a Report2 for income rows; only its categoryId is read, and it
     * filters both the chart query and the detail list.
     */
    public final Object data;
    /**
     * Row view whose context builds the detail Intent; it must be non-null, or the click fails at
     * its null check before anything is shown.
     */
    public final View rootView;
    /**
     * Fragment that supplies the context, the activity, the strings and the report month, read as
     * yearMonth on the expense side and reportTime on the income side.
     */
    public final Object owner;
    /**
     * Category shown on the row; null stands for uncategorized, and then the titles fall back to
     * the uncategorized string and the data set label is null.
     */
    public final CategoryClass.Data category;
    /**
     * View that is animated into the detail screen as the shared element, under the name
     * shared_element_container.
     */
    public final View sharedView;

    /**
     * Expense variant: sets kind 0, which pairs the owner with an ExpenseCategoryReportFragment
     * and the data with a Report.
     */
    public CategoryReportMenuListener(View rootView, CategoryClass.Data category, ExpenseCategoryReportFragment fragment, Report report, View sharedView) {
        this.kind = 0;
        this.rootView = rootView;
        this.category = category;
        this.owner = fragment;
        this.data = report;
        this.sharedView = sharedView;
    }

    /**
     * Income variant: sets kind 1; every nonzero kind takes the income branch, which casts to
     * IncomeCategoryReportFragment and Report2.
     */
    public CategoryReportMenuListener(View rootView, CategoryClass.Data category, IncomeCategoryReportFragment fragment, Report2 report, View sharedView) {
        this.kind = 1;
        this.rootView = rootView;
        this.category = category;
        this.owner = fragment;
        this.data = report;
        this.sharedView = sharedView;
    }

    /**
     * Returns true on every path, so the menu treats each click as handled, including ids that
     * neither branch acts on.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Stays null throughout; it is the value used when the category is missing, so the null
        // tests below fall through to the uncategorized text.
        String str = null;
        switch (this.kind) {
            case 0:
                View view = this.rootView;
                CategoryClass.Data category = this.category;
                ExpenseCategoryReportFragment fragment = (ExpenseCategoryReportFragment) this.owner;
                Report data = (Report) this.data;
                View view2 = this.sharedView;
                // Each captured value must be non-null; a null throws here, before any dialog or
                // activity is created.
                Intrinsics.checkNotNullParameter(view, "$rootView");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                Intrinsics.checkNotNullParameter(view2, "$view");
                switch (item.getItemId()) {
                    case R.id.action_view_chart:
                        Context dialogContext = fragment.requireContext();
                        // The chart sheet is built from the report chart layout, and with dragging
                        // turned off it cannot be swiped shut.
                        BottomSheetDialog createBottomSheet = new DialogHelper(dialogContext).createBottomSheet(R.layout.bottom_sheet_dialog_report_chart, R.id.bottomSheet, false, 0.45f);
                        createBottomSheet.getBehavior().setDraggable(false);
                        createBottomSheet.show();
                        // Views are looked up in the shown sheet; each id must exist in the
                        // layout, or its checkNotNull throws.
                        View findViewById = createBottomSheet.findViewById(R.id.title);
                        Intrinsics.checkNotNull(findViewById);
                        MaterialTextView materialTextView = (MaterialTextView) findViewById;
                        View findViewById2 = createBottomSheet.findViewById(R.id.bs_close);
                        Intrinsics.checkNotNull(findViewById2);
                        View findViewById3 = createBottomSheet.findViewById(R.id.barChart);
                        Intrinsics.checkNotNull(findViewById3);
                        BarChart expenseChart = (BarChart) findViewById3;
                        ((AppCompatImageButton) findViewById2).setOnClickListener(new BottomSheetCloseClickListener(createBottomSheet, 1));
                        // Title is chart_with_text filled with the category name, or with the
                        // uncategorized string when the category or its name is null.
                        materialTextView.setText((category == null ? str : category.getCategory_desc()) != null ? fragment.getString(R.string.chart_with_text, category == null ? str : category.getCategory_desc()) : fragment.getString(R.string.chart_with_text, fragment.getString(R.string.uncategorized)));
                        // Removes any data left on the chart before the new data set is attached
                        // and redrawn.
                        expenseChart.clear();
                        expenseChart.q();
                        expenseChart.invalidate();
                        Context queryContext = fragment.requireContext();
                        // The chart covers every day of the report month. The result is cast to
                        // ArrayList below, so the query has to return one.
                        List<BarEntries> chartData = new ExpenseQuery(queryContext).getChartData(new Timestamp(fragment.yearMonth).o().h(), fragment.yearMonth, data.categoryId);
                        ArrayList<BarEntry> arrayList = new ArrayList<>();
                        ArrayList<BarEntries> arrayList2 = (ArrayList) chartData;
                        // This pass and the next walk the same list in the same order, so the date
                        // label at position i belongs to the bar entry at position i.
                        Iterator<BarEntries> it = arrayList2.iterator();
                        while (true) {
                            boolean hasNext = it.hasNext();
                            if (!hasNext) {
                                break;
                            }
                            arrayList.add(it.next().entry);
                        }
                        ArrayList arrayList3 = new ArrayList();
                        Iterator<BarEntries> it2 = arrayList2.iterator();
                        while (true) {
                            boolean hasNext2 = it2.hasNext();
                            if (!hasNext2) {
                                break;
                            }
                            // Each entry's date becomes an axis label using the pattern "dd MMM".
                            arrayList3.add(new Timestamp(it2.next().date).format("dd MMM"));
                        }
                        // A single data set named after the category; its label is null for an
                        // uncategorized row.
                        BarDataSet dataSet = new BarDataSet(arrayList, category != null ? category.getCategory_desc() : str);
                        // Expense bars use the danger color, and the value drawn on each bar goes
                        // through the amount formatter.
                        dataSet.setColor(ContextCompat.getColor(fragment.requireContext(), R.color.bs_danger));
                        dataSet.setValueFormatter(new AmountAxisFormatter(fragment.requireContext()));
                        dataSet.setValueTextColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.tab_indicator_text));
                        // The legend is hidden; the placement settings that follow take effect
                        // only if it is enabled again.
                        Legend legend = expenseChart.getLegend();
                        legend.setEnabled(false);
                        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                        legend.setDrawInside(false);
                        legend.setTextColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.tab_indicator_text));
                        expenseChart.setData(new BarData(dataSet));
                        expenseChart.setDrawBorders(false);
                        expenseChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                        expenseChart.getXAxis().setTextColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.tab_indicator_text));
                        XAxis xAxis = expenseChart.getXAxis();
                        // Labels become a String array for the axis formatter; an empty query
                        // result gives an empty array and a chart with no bars.
                        Object array = arrayList3.toArray(new String[arrayList3.size()]);
                        Intrinsics.checkNotNullExpressionValue(array, "axisFormatter.toArray(\n                                        arrayOfNulls<String>(axisFormatter.size)\n                                    )");
                        xAxis.setValueFormatter(new ArrayAxisFormatter((String[]) array));
                        expenseChart.getXAxis().setDrawGridLines(false);
                        expenseChart.getXAxis().setDrawAxisLine(true);
                        // The right axis is hidden entirely, and the left axis keeps only its
                        // line, since the amounts appear as values on the bars.
                        expenseChart.getAxisRight().setDrawLabels(false);
                        expenseChart.getAxisRight().setDrawAxisLine(false);
                        expenseChart.getAxisRight().setDrawGridLines(false);
                        expenseChart.getAxisLeft().setDrawLabels(false);
                        expenseChart.getAxisLeft().setDrawAxisLine(true);
                        expenseChart.getAxisLeft().setDrawGridLines(false);
                        expenseChart.setDrawGridBackground(false);
                        expenseChart.getDescription().setEnabled(false);
                        // Adds an extra 2 on the left edge only, then animates the bars in over
                        // 100 ms along X and 500 ms along Y.
                        expenseChart.setExtraOffsets(2.0f, 0.0f, 0.0f, 0.0f);
                        expenseChart.animateXY(100, 500);
                        break;
                    case R.id.action_view_detail:
                        Context context = view.getContext();
                        Intent intent = new Intent(context, ListExpenseActivity.class);
                        // The detail list receives action REPORT plus extras for the title, the
                        // report month and the category id.
                        intent.setAction("REPORT");
                        // When the category or its name is null the title is the uncategorized
                        // string; the second getCategory_desc call runs only once the first has
                        // returned a name.
                        intent.putExtra("title", (category == null ? str : category.getCategory_desc()) != null ? category.getCategory_desc() : fragment.getString(R.string.uncategorized));
                        intent.putExtra(ListExpenseActivity.EXTRA_PERIOD, fragment.yearMonth);
                        intent.putExtra(ListExpenseActivity.EXTRA_CATEGORY_ID, data.categoryId);
                        Activity activity = fragment.requireActivity();
                        String sharedElementName = "shared_element_container";
                        // From API 21 the sheared row view turns into the list screen as a shared
                        // element, and earlier versions start the list without a transition.
                        if (Build.VERSION.SDK_INT >= 21) {
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, view2, sharedElementName);
                            activity.startActivity(intent, options.toBundle());
                            return true;
                        }
                        activity.startActivity(intent);
                        return true;
                    // Other ids change nothing, yet the method still reports them as handled.
                    default:
                        break;
                }
                return true;
            // Income branch: the same steps as the expense branch, using Report2, reportTime,
            // IncomeQuery, ListIncomeActivity and the success color.
            default:
                View view3 = this.rootView;
                CategoryClass.Data category2 = this.category;
                IncomeCategoryReportFragment fragment2 = (IncomeCategoryReportFragment) this.owner;
                Report2 data3 = (Report2) this.data;
                View view4 = this.sharedView;
                Intrinsics.checkNotNullParameter(view3, "$rootView");
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullParameter(data3, "$data");
                // As on the expense side, a null captured value throws here before any UI work.
                Intrinsics.checkNotNullParameter(view4, "$view");
                switch (item.getItemId()) {
                    case R.id.action_view_chart:
                        Context dialogContext2 = fragment2.requireContext();
                        BottomSheetDialog createBottomSheet2 = new DialogHelper(dialogContext2).createBottomSheet(R.layout.bottom_sheet_dialog_report_chart, R.id.bottomSheet, false, 0.45f);
                        createBottomSheet2.getBehavior().setDraggable(false);
                        createBottomSheet2.show();
                        View findViewById4 = createBottomSheet2.findViewById(R.id.title);
                        Intrinsics.checkNotNull(findViewById4);
                        MaterialTextView materialTextView3 = (MaterialTextView) findViewById4;
                        View findViewById5 = createBottomSheet2.findViewById(R.id.bs_close);
                        Intrinsics.checkNotNull(findViewById5);
                        View findViewById6 = createBottomSheet2.findViewById(R.id.barChart);
                        Intrinsics.checkNotNull(findViewById6);
                        BarChart incomeChart = (BarChart) findViewById6;
                        ((AppCompatImageButton) findViewById5).setOnClickListener(new BottomSheetCloseClickListener(createBottomSheet2, 2));
                        // Title rule is the same as on the expense side: the category name, or the
                        // uncategorized string when it is missing.
                        materialTextView3.setText((category2 == null ? str : category2.getCategory_desc()) != null ? fragment2.getString(R.string.chart_with_text, category2 == null ? str : category2.getCategory_desc()) : fragment2.getString(R.string.chart_with_text, fragment2.getString(R.string.uncategorized)));
                        incomeChart.clear();
                        incomeChart.q();
                        incomeChart.invalidate();
                        Context queryContext2 = fragment2.requireContext();
                        // Income counterpart of the expense query, over the same whole month,
                        // read through IncomeQuery.
                        List<BarEntriesCopy> dailyBarEntries = new IncomeQuery(queryContext2).getDailyBarEntries(new Timestamp(fragment2.reportTime).o().h(), fragment2.reportTime, data3.categoryId);
                        ArrayList<BarEntry> arrayList4 = new ArrayList<>();
                        // Like the expense list, the result is cast to ArrayList, so the income
                        // query has to return one.
                        ArrayList<BarEntriesCopy> arrayList5 = (ArrayList) dailyBarEntries;
                        Iterator<BarEntriesCopy> it4 = arrayList5.iterator();
                        while (true) {
                            boolean hasNext3 = it4.hasNext();
                            if (!hasNext3) {
                                break;
                            }
                            arrayList4.add(it4.next().entry);
                        }
                        ArrayList arrayList6 = new ArrayList();
                        Iterator<BarEntriesCopy> it5 = arrayList5.iterator();
                        while (true) {
                            boolean hasNext4 = it5.hasNext();
                            if (!hasNext4) {
                                break;
                            }
                            arrayList6.add(new Timestamp(it5.next().date).format("dd MMM"));
                        }
                        BarDataSet dataSet2 = new BarDataSet(arrayList4, category2 != null ? category2.getCategory_desc() : str);
                        // Income bars use the success color and the same amount formatter for
                        // their values.
                        dataSet2.setColor(ContextCompat.getColor(fragment2.requireContext(), R.color.bs_success));
                        dataSet2.setValueFormatter(new AmountAxisFormatter(fragment2.requireContext()));
                        dataSet2.setValueTextColor(ContextCompat.getColor(fragment2.requireContext(), android.R.color.tab_indicator_text));
                        Legend legend2 = incomeChart.getLegend();
                        legend2.setEnabled(false);
                        legend2.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                        legend2.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                        legend2.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                        legend2.setDrawInside(false);
                        legend2.setTextColor(ContextCompat.getColor(fragment2.requireContext(), android.R.color.tab_indicator_text));
                        incomeChart.setData(new BarData(dataSet2));
                        incomeChart.setDrawBorders(false);
                        incomeChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                        incomeChart.getXAxis().setTextColor(ContextCompat.getColor(fragment2.requireContext(), android.R.color.tab_indicator_text));
                        XAxis xAxis2 = incomeChart.getXAxis();
                        // Date labels line up with the income entries by position, just as in the
                        // expense chart.
                        Object array2 = arrayList6.toArray(new String[arrayList6.size()]);
                        Intrinsics.checkNotNullExpressionValue(array2, "axisFormatter.toArray(\n                                        arrayOfNulls<String>(axisFormatter.size)\n                                    )");
                        xAxis2.setValueFormatter(new ArrayAxisFormatter((String[]) array2));
                        incomeChart.getXAxis().setDrawGridLines(false);
                        incomeChart.getXAxis().setDrawAxisLine(true);
                        incomeChart.getAxisRight().setDrawLabels(false);
                        incomeChart.getAxisRight().setDrawAxisLine(false);
                        incomeChart.getAxisRight().setDrawGridLines(false);
                        incomeChart.getAxisLeft().setDrawLabels(false);
                        incomeChart.getAxisLeft().setDrawAxisLine(true);
                        incomeChart.getAxisLeft().setDrawGridLines(false);
                        incomeChart.setDrawGridBackground(false);
                        incomeChart.getDescription().setEnabled(false);
                        incomeChart.setExtraOffsets(2.0f, 0.0f, 0.0f, 0.0f);
                        incomeChart.animateXY(100, 500);
                        break;
                    case R.id.action_view_detail:
                        Context context2 = view3.getContext();
                        // The income detail list gets the same action and the same kinds of extras
                        // as the expense case, with reportTime as the period.
                        Intent intent2 = new Intent(context2, ListIncomeActivity.class);
                        intent2.setAction("REPORT");
                        intent2.putExtra("title", (category2 == null ? str : category2.getCategory_desc()) != null ? category2.getCategory_desc() : fragment2.getString(R.string.uncategorized));
                        intent2.putExtra(ListIncomeActivity.EXTRA_PERIOD, fragment2.reportTime);
                        intent2.putExtra(ListIncomeActivity.EXTRA_CATEGORY_ID, data3.categoryId);
                        Activity activity2 = fragment2.requireActivity();
                        String sharedElementName2 = "shared_element_container";
                        // Shared-element start on API 21 and up, and a plain start below that.
                        if (Build.VERSION.SDK_INT >= 21) {
                            ActivityOptions options2 = ActivityOptions.makeSceneTransitionAnimation(activity2, view4, sharedElementName2);
                            activity2.startActivity(intent2, options2.toBundle());
                            return true;
                        }
                        activity2.startActivity(intent2);
                        return true;
                    default:
                        break;
                }
                return true;
        }
    }
}
