/*
 * Shows one month's income grouped by item description, built the same way as the category report.
 * One aggregate query runs for the month of reportTime, and its results become ReportItem2 rows
 * between a header and a footer carrying the total count and amount. An ItemListAdapter is wired
 * to a tap handler and a menu handler that hold the root view and this fragment. reportTime and
 * timeMillis carry the same month and are set in the constructor and again in onCreate.
 */
package app.report;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemListAdapter;
import app.builder.SqlClauseBuilder;
import app.chart.ui.IntSumHelper;
import app.expense.IncomeQuery;
import app.expense.ReportItem2;
import app.filter.CharAppender;
import app.filter.ContextUtils;
import app.filter.CursorListHelper;
import app.filter.LocaleFormatter;
import app.format.FormatPatterns;
import app.strings.SqlOrderBuilder;
import time.Timestamp;
import app.ui.CompactNumberFormatter;
import app.ui.SettingsRepository;

import com.elmera.simplekakeibo.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Locale;

public final class IncomeItemReportFragment extends Fragment {

    /**
     * Created on first use in onCreateView, since building IncomeQuery needs an attached
     * fragment's context.
     */
    public final Lazy databaseProvider;
    /**
     * Kept in the arguments too: onCreate reads it back when the fragment manager makes the
     * fragment anew (after a rotation, say) with the no-argument constructor.
     */
    public long reportTime;
    /** The name ItemReportMenuListener reads the month by. */
    public long timeMillis;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.report_fragment, container, false);
        Intrinsics.checkNotNullExpressionValue(rootView, "inflater.inflate(R.layout.report_fragment, container, false)");
        IncomeQuery query = (IncomeQuery) databaseProvider.getValue();
        long period = this.reportTime;
        SQLiteDatabase db = query.getReadableDatabase();
        Timestamp month = new Timestamp(period);

        // income per item description in the month, largest total first
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT ");
        builder.append("income_desc");
        builder.append(", SUM(");
        builder.append("income_amount");
        builder.append(')');
        // Counts income_id per description, so data_count is the number of income entries sharing
        // a description; results come largest sum first.
        SqlClauseBuilder.appendAll(builder, "income_amount", ", COUNT(", "income_id", ") data_count FROM ");
        SqlClauseBuilder.appendAll(builder, "income", " WHERE strftime('%Y%m', ", "income_date", ") = '");
        // Grouping on income_desc puts entries with the same text in one row; the yyyyMM month
        // string matches the %Y%m form strftime makes of income_date.
        DateClauseAppender.append(month, "yyyyMM", builder, "' GROUP BY ", "income_desc");
        Cursor cursor = db.rawQuery(SqlOrderBuilder.appendAndBuild(builder, " ORDER BY SUM(", "income_amount", ") DESC "), null);

        ArrayList<ReportItem2> dataList;
        // A month with no income yields an empty list with neither header nor footer.
        if (cursor.getCount() > 0) {
            dataList = new ArrayList<>();
            // header row
            dataList.add(0, new ReportItem2("HEADER", 0.0F, null,
                    query.context.getString(R.string.item),
                    query.context.getString(R.string.income_amount)));
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // The description is read as a string by column index, while the sum and the count
                // go through the column readers.
                String itemName = cursor.getString(cursor.getColumnIndex("income_desc"));
                Float amount = FloatColumnReader.read(cursor, "income_amount");
                Integer count = IntColumnReader.read(cursor, "data_count");
                dataList.add(new ReportItem2(itemName, amount, count, null, null, 24));
                cursor.moveToNext();
            }
            ArrayList<ReportItem2> countedRows = CursorListHelper.closeAndNewList(cursor);
            for (ReportItem2 row : dataList) {
                // Skips the header, whose count is null; for example, items counted 4, 1 and 1
                // give totalCount 6.
                if (row.count != null) {
                    countedRows.add(row);
                }
            }
            int totalCount = 0;
            for (ReportItem2 row : countedRows) {
                totalCount = IntSumHelper.add(row.count, totalCount);
            }
            String totalLabel = query.context.getString(R.string.total);
            boolean integerMode = query.settings.isIntegerMode();
            double totalAmount = 0;
            // The header contributes 0.0, so totalAmount is the sum of the item rows; a null
            // amount in any row throws.
            for (ReportItem2 row : dataList) {
                Float amount = row.amount;
                Intrinsics.checkNotNull(amount);
                totalAmount += amount.floatValue();
            }
            String totalText;
            // Integer mode gives whole numbers through the compact formatter. Otherwise a locale
            // pattern is built from '%,.', the settings and a final 'f'.
            if (integerMode) {
                totalText = CompactNumberFormatter.INSTANCE.format(totalAmount, 0);
            } else {
                Context context = query.context;
                SettingsRepository settings = ContextUtils.createSettings(context, "context", context);
                Locale locale = Locale.getDefault();
                String pattern = CharAppender.finishPattern(settings, FormatPatterns.newBuilder("%,."), 'f');
                totalText = LocaleFormatter.format(new Object[]{totalAmount}, 1, locale, pattern, "java.lang.String.format(locale, format, *args)");
            }
            // footer row with the totals
            dataList.add(new ReportItem2("FOOTER", 0.0F, totalCount, totalLabel, totalText));
        } else {
            // With no rows, the cursor is closed and the empty list goes to the adapter.
            dataList = CursorListHelper.closeAndNewList(cursor);
        }

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(rootView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        recyclerView.setAdapter(new ItemListAdapter(
                dataList,
                new IncomeItemClickHandler(rootView, this),
                new IncomeItemMenuHandler(rootView, this)
        ));

        return rootView;
    }

    public IncomeItemReportFragment() {
        // Framework re-creation lands here with 0, which onCreate replaces from the arguments.
        this(0L);
    }

    public IncomeItemReportFragment(long reportTime) {
        databaseProvider = LazyKt.lazy(new Function0<Object>() {
            @Override
            public Object invoke() {
                return new IncomeQuery(IncomeItemReportFragment.this.requireContext());
            }
        });
        this.reportTime = reportTime;
        // timeMillis mirrors reportTime from the start, so either name yields the month.
        this.timeMillis = reportTime;
        Bundle arguments = new Bundle();
        arguments.putLong("PERIOD", reportTime);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.reportTime = requireArguments().getLong("PERIOD");
        // Kept equal to reportTime after the restore as well.
        this.timeMillis = this.reportTime;
    }
}
