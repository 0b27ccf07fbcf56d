/*
 * Shows one month's income grouped by category as a list. onCreateView queries the income table
 * for the month of reportTime and turns each group into a Report2 row. It frames those rows with a
 * header and a footer that holds the total count and the formatted total amount. The list goes to
 * CategoryListAdapter with a tap handler and a menu handler, which share the category list, the
 * root view and this fragment and read reportTime back when they open screens.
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

import app.adapter.CategoryListAdapter;
import app.builder.SqlClauseBuilder;
import app.chart.ui.IntSumHelper;
import app.expense.CategoryDao;
import app.expense.IncomeQuery;
import app.expense.Report2;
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
import com.elmera.simplekakeibo.model.CategoryClass;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class IncomeCategoryReportFragment extends Fragment {

    /**
     * Lazy because IncomeQuery needs requireContext, which throws before the fragment is attached;
     * the first getValue in onCreateView creates it.
     */
    public final Lazy databaseProvider;
    /**
     * Kept in the arguments too: onCreate reads it back when the fragment manager makes the
     * fragment anew (after a rotation, say) with the no-argument constructor.
     */
    public long reportTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(com.elmera.simplekakeibo.R.layout.report_fragment, container, false);
        Intrinsics.checkNotNullExpressionValue(rootView, "inflater.inflate(R.layout.report_fragment, container, false)");
        IncomeQuery query = (IncomeQuery) databaseProvider.getValue();
        long period = this.reportTime;
        SQLiteDatabase db = query.getReadableDatabase();
        Timestamp month = new Timestamp(period);

        // income per category in the month, largest total first
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT ");
        builder.append("category_id");
        builder.append(", SUM(");
        builder.append("income_amount");
        builder.append(')');
        // Sums and counts the month's income per category_id, largest sum first; the summed column
        // and the data_count alias are read back by name below.
        SqlClauseBuilder.appendAll(builder, "income_amount", ", COUNT(", "category_id", ") data_count FROM ");
        SqlClauseBuilder.appendAll(builder, "income", " WHERE strftime('%Y%m', ", "income_date", ") = '");
        // The month is written as yyyyMM to match the %Y%m form strftime makes of income_date, so
        // only rows from that calendar month pass.
        DateClauseAppender.append(month, "yyyyMM", builder, "' GROUP BY ", "category_id");
        Cursor cursor = db.rawQuery(SqlOrderBuilder.appendAndBuild(builder, " ORDER BY SUM(", "income_amount", ") DESC "), null);

        ArrayList<Report2> dataList;
        // With no income in the month the list stays empty, with no header and no footer.
        if (cursor.getCount() > 0) {
            dataList = new ArrayList<>();
            // header row
            dataList.add(0, new Report2(-1, 0.0F, null,
                    query.context.getString(R.string.category),
                    query.context.getString(R.string.income_amount)));
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Integer categoryId = IntColumnReader.read(cursor, "category_id");
                Float amount = FloatColumnReader.read(cursor, "income_amount");
                Integer count = IntColumnReader.read(cursor, "data_count");
                // Data rows keep a non-null count, unlike the header, and the counting loop below
                // depends on that difference.
                dataList.add(new Report2(categoryId, amount, count, null, null, 24));
                cursor.moveToNext();
            }
            // The cursor is closed only after every row is read; the list returned here gathers
            // the rows that carry a count.
            ArrayList<Report2> countedRows = CursorListHelper.closeAndNewList(cursor);
            for (Report2 row : dataList) {
                // This drops the header, whose count is null, and the footer is not added yet.
                // With two categories counted 3 and 2, totalCount becomes 5.
                if (row.count != null) {
                    countedRows.add(row);
                }
            }
            int totalCount = 0;
            for (Report2 row : countedRows) {
                totalCount = IntSumHelper.add(row.count, totalCount);
            }
            String totalLabel = query.context.getString(R.string.total);
            boolean integerMode = query.settings.isIntegerMode();
            double totalAmount = 0;
            // Every row needs a non-null amount or checkNotNull throws. The header adds its 0.0,
            // so the total equals the sum of the category rows, accumulated in double.
            for (Report2 row : dataList) {
                Float amount = row.amount;
                Intrinsics.checkNotNull(amount);
                totalAmount += amount.floatValue();
            }
            String totalText;
            // Integer mode formats with no decimals. Otherwise the '%,.' prefix is finished from
            // the settings with an 'f' conversion, for example %,.2f, which prints 1234.5 as
            // 1,234.50 under an English default locale.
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
            dataList.add(new Report2(-2, 0.0F, totalCount, totalLabel, totalText));
        } else {
            // Here the helper closes the empty cursor, and its list becomes the adapter's empty
            // data.
            dataList = CursorListHelper.closeAndNewList(cursor);
        }

        // convert category id to category name
        List<CategoryClass.Data> categories = new CategoryDao(requireContext()).getAllCategories();

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(rootView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        recyclerView.setAdapter(new CategoryListAdapter(
                dataList,
                new IncomeCategoryClickHandler(categories, rootView, this),
                new IncomeCategoryMenuHandler(categories, rootView, this)
        ));

        return rootView;
    }

    public IncomeCategoryReportFragment() {
        // A framework-created instance starts at 0, and onCreate then overwrites reportTime from
        // the arguments.
        this(0L);
    }

    public IncomeCategoryReportFragment(long reportTime) {
        databaseProvider = LazyKt.lazy(new Function0<Object>() {
            @Override
            public Object invoke() {
                return new IncomeQuery(IncomeCategoryReportFragment.this.requireContext());
            }
        });
        this.reportTime = reportTime;
        Bundle arguments = new Bundle();
        arguments.putLong("PERIOD", reportTime);
        // The PERIOD key must match the one onCreate reads.
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when there are none, but both constructors set them.
        this.reportTime = requireArguments().getLong("PERIOD");
    }
}
