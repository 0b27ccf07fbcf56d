/*
 * Shows one month's expenses grouped by item description: a header row, then one row per
 * description with its total amount and entry count, largest total first, then a footer row with
 * the overall count and total. onCreateView runs the query through the lazily built ExpenseQuery,
 * builds that row list and passes it to ExpenseReportAdapter together with two callbacks. The
 * first callback opens ListExpenseActivity for the row it receives. The second shows the
 * report_detail_menu popup, whose choices ItemReportMenuListener handles. The month comes from the
 * PERIOD argument, which onCreate restores before onCreateView uses it.
 */
package app.report;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ExpenseReportAdapter;
import app.chart.ui.IntSumHelper;
import app.expense.ExpenseQuery;
import app.expense.ReportItem;
import app.filter.CharAppender;
import app.filter.ContextUtils;
import app.filter.CursorListHelper;
import app.filter.LocaleFormatter;
import time.Timestamp;
import app.ui.CompactNumberFormatter;
import app.ui.SettingsRepository;
import app.util.BuilderFactory;
import app.util.BuilderFinisher;
import app.util.StringAppender;

import com.elmera.simplekakeibo.ListExpenseActivity;
import com.elmera.simplekakeibo.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Locale;

public final class ExpenseItemReportFragment extends Fragment {

    /**
     * Built on the first getValue, which happens in onCreateView once the fragment is attached;
     * building it at construction time would fail in requireContext.
     */
    public final Lazy database =
            LazyKt.lazy(
                    new Function0<ExpenseQuery>() {
                        @Override
                        public ExpenseQuery invoke() {
                            return new ExpenseQuery(ExpenseItemReportFragment.this.requireContext());
                        }
                    });

    /**
     * Any instant in the month to report; the query uses only its year and month. It is kept in the
     * arguments too, and onCreate reads it back from there when the fragment manager makes the
     * fragment anew (after a rotation, say) with the no-argument constructor.
     */
    public long timeMillis;

    public ExpenseItemReportFragment() {
    }

    /**
     * Stores the month both in the field and under PERIOD in the arguments, so a fragment that is
     * recreated still gets it.
     */
    public ExpenseItemReportFragment(long timeMillis) {
        this.timeMillis = timeMillis;
        Bundle arguments = new Bundle();
        arguments.putLong("PERIOD", timeMillis);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the month from the arguments; a fragment made with the no-argument constructor
        // and given no arguments throws here.
        this.timeMillis = requireArguments().getLong("PERIOD");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.report_fragment, container, false);

        Intrinsics.checkNotNullExpressionValue(
                rootView, "inflater.inflate(R.layout.report_fragment, container, false)");

        ExpenseQuery query = (ExpenseQuery) this.database.getValue();
        long timeMillis = this.timeMillis;
        SQLiteDatabase readableDatabase = query.getReadableDatabase();
        Timestamp timestamp = new Timestamp(timeMillis);

        // Per-item totals and counts for the month, largest sum first
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT ");
        builder.append("expense_desc");
        builder.append(", SUM(");
        builder.append("expense_amount");
        builder.append(')');
        StringAppender.append(builder, "expense_amount", ", COUNT(", "expense_id", ") data_count FROM ");
        // Keeps only rows whose expense_date, reduced by strftime to year and month, equals the
        // report month formatted as yyyyMM, so the day and time of timeMillis do not matter.
        StringAppender.append(builder, "expense", " WHERE strftime('%Y%m', ", "expense_date", ") = '");
        DateAppender.append(timestamp, "yyyyMM", builder, "' GROUP BY ", "expense_desc");
        Cursor cursor =
                readableDatabase.rawQuery(
                        BuilderFinisher.finish(builder, " ORDER BY SUM(", "expense_amount", ") DESC "),
                        null);

        ArrayList result;
        // A non-empty result gets header and footer rows; an empty cursor gives an empty list with
        // neither, and the cursor is still closed.
        if (cursor.getCount() > 0) {
            result = new ArrayList<>();
            Float headerAmount = 0.0F;
            String itemLabel = query.context.getString(R.string.item);
            String amountLabel = query.context.getString(R.string.expense_amount);
            // The header row has amount 0 and a null count, so it adds nothing to the total and is
            // left out of the count sum.
            result.add(0, new ReportItem("HEADER", headerAmount, null, itemLabel, amountLabel));
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String itemName = cursor.getString(cursor.getColumnIndex("expense_desc"));
                Float amount = FloatColumnReader.read(cursor, "expense_amount");
                Integer count = IntColumnReader.read(cursor, "data_count");
                result.add(new ReportItem(itemName, amount, count, null, null, 24));
                cursor.moveToNext();
            }
            // Closes the cursor and starts the list that collects only rows with a non-null count,
            // which leaves out the header.
            ArrayList countedItems = CursorListHelper.closeAndCreateList(cursor);
            for (Object o : result) {
                if (((ReportItem) o).count != null) {
                    countedItems.add(o);
                }
            }
            // Adds up the per-item counts; for example, items with 3 and 1 entries give a footer
            // count of 4.
            int totalCount = 0;
            for (ReportItem item : (ArrayList<ReportItem>) countedItems) {
                totalCount = IntSumHelper.sum(item.count, totalCount);
            }
            Float footerAmount = 0.0F;
            Integer footerCount = totalCount;
            String totalLabel = query.context.getString(R.string.total);
            boolean compact = query.settings.useCompactFormat();
            // The total runs over every row, including the header's 0: amounts 1200 and 800 give
            // 2000. Each amount must be non-null, or checkNotNull throws.
            double total = 0;
            String totalText;
            // The compact setting picks the short number form. Otherwise a String.format pattern
            // starting with "%,." and ending with f, with the middle taken from settings, formats
            // the total with grouping separators in the default locale.
            if (compact) {
                for (ReportItem item : (ArrayList<ReportItem>) result) {
                    Float amount = item.amount;
                    Intrinsics.checkNotNull(amount);
                    double value = amount.floatValue();
                    total += value;
                }
                totalText = CompactNumberFormatter.INSTANCE.format(total, 0);
            } else {
                for (ReportItem item : (ArrayList<ReportItem>) result) {
                    Float amount = item.amount;
                    Intrinsics.checkNotNull(amount);
                    double value = amount.floatValue();
                    total += value;
                }
                Context context = query.context;
                SettingsRepository settings = ContextUtils.createSettings(context, "context", context);
                Locale locale = Locale.getDefault();
                String format = CharAppender.build(settings, BuilderFactory.create("%,."), 'f');
                totalText = LocaleFormatter.format(new Object[]{total}, 1, locale, format, "java.lang.String.format(locale, format, *args)");
            }
            // The footer row is appended last, with the summed count, the total label and the
            // formatted total.
            result.add(new ReportItem("FOOTER", footerAmount, footerCount, totalLabel, totalText));
        } else {
            result = CursorListHelper.closeAndCreateList(cursor);
        }

        View findViewById = rootView.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(
                findViewById, "rootView.findViewById(R.id.recyclerView)");

        RecyclerView recyclerView = (RecyclerView) findViewById;
        // Orientation 1 is vertical, which puts a divider between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(rootView.getContext(), 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));

        recyclerView.setAdapter(
                new ExpenseReportAdapter(
                        result,
                        new Function3<View, ReportItem, Integer, Unit>() {
                            @Override
                            public Unit invoke(View view, ReportItem data, Integer position) {
                                Intrinsics.checkNotNullParameter(view, "view");
                                Intrinsics.checkNotNullParameter(data, "data");

                                Intent intent =
                                        new Intent(
                                                rootView.getContext(), ListExpenseActivity.class);
                                // A row whose footer field is null opens its own entries with
                                // action REPORT_ITEM, filtered by its description and the month.
                                // Any other row passes its title instead, with action "Report".
                                if (data.footer == null) {
                                    intent.setAction("REPORT_ITEM");
                                    intent.putExtra(
                                            ListExpenseActivity.EXTRA_PERIOD,
                                            ExpenseItemReportFragment.this.timeMillis);
                                    String str = data.itemName;
                                    intent.putExtra(
                                            ListExpenseActivity.EXTRA_ITEM_NAME,
                                            str);
                                    intent.putExtra("title", str);
                                } else {
                                    intent.putExtra("title", data.title);
                                    intent.setAction("Report");
                                    intent.putExtra(
                                            ListExpenseActivity.EXTRA_ITEM_NAME,
                                            data.itemName);
                                    intent.putExtra(
                                            ListExpenseActivity.EXTRA_PERIOD,
                                            ExpenseItemReportFragment.this.timeMillis);
                                }

                                FragmentActivity activity =
                                        ExpenseItemReportFragment.this.requireActivity();
                                Intrinsics.checkNotNullParameter(activity, "activity");
                                String sharedElementName = "shared_element_container";
                                Intrinsics.checkNotNullParameter(
                                        sharedElementName, "sharedElementName");
                                Intrinsics.checkNotNullParameter(view, "view");
                                Intrinsics.checkNotNullParameter(intent, "intent");

                                // On API 21 and up the tapped row becomes a shared element through
                                // TransitionHelper; below that the list starts plainly.
                                if (Build.VERSION.SDK_INT >= 21) {
                                    TransitionHelper.startWithSharedElement(
                                            activity, view, sharedElementName, intent);
                                } else {
                                    activity.startActivity(intent);
                                }

                                return Unit.INSTANCE;
                            }
                        },
                        new Function3<View, ReportItem, Integer, Unit>() {
                            @Override
                            public Unit invoke(View view, ReportItem data, Integer position) {
                                Intrinsics.checkNotNullParameter(view, "view");
                                Intrinsics.checkNotNullParameter(data, "data");

                                // Inflate the popup menu
                                PopupMenu popupMenu =
                                        new PopupMenu(rootView.getContext(), view);
                                popupMenu.inflate(R.menu.report_detail_menu);

                                // Set the click listener for the menu items
                                popupMenu.setOnMenuItemClickListener(
                                        new ItemReportMenuListener(
                                                rootView, data, ExpenseItemReportFragment.this, view));

                                // Show the popup menu
                                popupMenu.show();

                                return Unit.INSTANCE;
                            }
                        }));

        return rootView;
    }
}
