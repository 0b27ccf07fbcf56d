/*
 * Lists one month's expenses grouped by category. onCreateView queries the expense table for the
 * month of yearMonth and turns each category's sum and count into a Report. It frames those rows
 * with a header row (id -1) and a total row (id -2). It then binds them to a CategoryReportAdapter
 * whose click and menu handlers share the full category list and this fragment.
 */
package app.report;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import app.adapter.CategoryReportAdapter;
import app.chart.ui.IntSumHelper;
import app.expense.CategoryDao;
import app.expense.ExpenseQuery;
import app.expense.Report;
import app.filter.CharAppender;
import app.filter.ContextUtils;
import app.filter.CursorListHelper;
import app.filter.LocaleFormatter;
import app.ui.CompactNumberFormatter;
import app.ui.SettingsRepository;

import com.elmera.simplekakeibo.model.CategoryClass;

import time.Timestamp;
import formatting.FormatPatterns;
import kotlin.jvm.internal.Intrinsics;
import sqlclause.SqlClauseBuilder;
import sqlorder.SqlOrderBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ExpenseCategoryReportFragment extends androidx.fragment.app.Fragment 
{
    public final o7.b_2 dbHelper;
	// Kept in the arguments too: onCreate reads it back when the fragment manager makes the
	// fragment anew (after a rotation, say) with the no-argument constructor.
	public long yearMonth;

    public ExpenseCategoryReportFragment() 
	{
        this(0L);
    }

    public ExpenseCategoryReportFragment(final long yearMonth) 
	{
        super();
		// Builds an ExpenseQuery from requireContext() when dbHelper's value is requested.
		final class ExpenseQueryProvider extends x7.d_2 implements w7.a_2
		{
			@Override
			public Object a() 
			{
				Context context = ExpenseCategoryReportFragment.this.requireContext();
				return new ExpenseQuery(context);
			}

			public ExpenseQueryProvider()
			{
				super(0);
			}
		}
        this.dbHelper = z.g_2.d(new ExpenseQueryProvider());
        this.yearMonth = yearMonth;
        Bundle arguments = new Bundle();
        arguments.putLong("PERIOD", yearMonth);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        // getLong returns 0 when PERIOD is absent, which is the same value the no-argument
        // constructor stores.
        this.yearMonth = requireArguments().getLong("PERIOD");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) 
	{
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(com.elmera.simplekakeibo.R.layout.report_fragment, container, false);
        Intrinsics.checkNotNullExpressionValue(rootView, "inflater.inflate(R.layout.report_fragment, container, false)");

        ExpenseQuery expenseQuery = (ExpenseQuery)this.dbHelper.getValue();
        long Period = this.yearMonth;
		SQLiteDatabase database = expenseQuery.getReadableDatabase();
		Timestamp time = new Timestamp(Period);
		// The query sums expense_amount and counts rows per category_id for expenses whose
		// expense_date matches yearMonth's yyyyMM text, with the largest sum first. The cursor
		// reads the sum back under the name expense_amount and the count as data_count.
		StringBuilder buildSqlQuery = new StringBuilder();
		buildSqlQuery.append("SELECT ");
			buildSqlQuery.append("category_id");
			buildSqlQuery.append(", SUM(");
			buildSqlQuery.append("expense_amount");
			buildSqlQuery.append(')');

			SqlClauseBuilder.appendParts(buildSqlQuery, "expense_amount", ", COUNT(", "category_id", ") data_count FROM ");
			SqlClauseBuilder.appendParts(buildSqlQuery, "expense", " WHERE strftime('%Y%m', ", "expense_date", ") = '");

			SqlAppendHelper.appendSegments(time, "yyyyMM", buildSqlQuery, "' GROUP BY ", "category_id");

        String sqlQuery = SqlOrderBuilder.appendAndBuild(buildSqlQuery, " ORDER BY SUM(", "expense_amount", ") DESC ");
        Cursor rawcursor = database.rawQuery(sqlQuery, null);
		ArrayList<Report> extraData;
        // With no matching expenses, the adapter gets an empty list, with no header or total row.
        if (rawcursor.getCount() > 0) 
		{
            ArrayList<Report> rows = new ArrayList<>();
            // header row
            Integer headerId = -1;
            Float headerAmount = 0.0F;
            String categoryLabel = expenseQuery.context.getString(com.elmera.simplekakeibo.R.string.category);
            String amountLabel = expenseQuery.context.getString(com.elmera.simplekakeibo.R.string.expense_amount);
            // The header goes at index 0, ahead of every category row. It has amount 0 and count
            // null.
            rows.add(0, new Report(headerId, headerAmount, null, categoryLabel, amountLabel));
            rawcursor.moveToFirst();

            // Rows are read until isAfterLast, so each grouped category becomes one Report, in the
            // order of the query.
            while (true) 
			{
                boolean afterLast = rawcursor.isAfterLast();
                if (afterLast) 
				{
                    extraData = rows;
                    break;
                }

                Integer categoryId = CursorIntReader.getInt(rawcursor, "category_id");
                Float amount = CursorFloatReader.getFloat(rawcursor, "expense_amount");
                Integer dataCount = CursorIntReader.getInt(rawcursor, "data_count");
				Report row = new Report(categoryId, amount, dataCount, null, null, 24);
				
				rows.add(row);
	

                rawcursor.moveToNext();
            }

            ArrayList counted = CursorListHelper.emptyListAndClose(rawcursor);
            // Only rows with a non-null count go into counted, so the header is left out before
            // the counts are folded into totalCount.
            for (Report row : extraData)
			{
                if (row.count != null)
				{
                    counted.add(row);
                }
            }
            int totalCount = 0;
            for (Report row : (ArrayList<Report>) counted)
			{
                totalCount = IntSumHelper.addTo(row.count, totalCount);
            }

            // total row
            Integer totalId = -2;
            Float totalAmount = 0.0F;
            String totalLabel = expenseQuery.context.getString(com.elmera.simplekakeibo.R.string.total);
            boolean compact = expenseQuery.settings.isCompactFormat();
            // The header's amount is 0, so summing every row, header included, still gives the
            // category total. For example, rows of 1200 and 800 give 2000. Each float amount is
            // widened to double before it is added.
            double sum = 0;
            String totalText;
            // The compact setting picks CompactNumberFormatter. Otherwise the sum goes through
            // String.format with the default locale and a pattern that starts "%,." and ends in
            // 'f', built with the settings.
            if (compact)
			{
                for (Report row : extraData)
				{
                    double value = row.amount.floatValue();
                    sum += value;
                }
                totalText = CompactNumberFormatter.INSTANCE.format(sum, 0);
            }
			else
			{
                for (Report row : extraData)
				{
                    double value = row.amount.floatValue();
                    sum += value;
                }
                Context context = expenseQuery.context;
                SettingsRepository settings = ContextUtils.settingsOf(context, "context", context);
                Locale locale = Locale.getDefault();
                String pattern = CharAppender.appendTo(settings, FormatPatterns.builderOf("%,."), 'f');
                totalText = LocaleFormatter.format(new Object[]{sum}, 1, locale, pattern, "java.lang.String.format(locale, format, *args)");
            }
            // The total row goes last, after every category row. It has amount 0, while its count
            // and display text carry the totals.
            extraData.add(new Report(totalId, totalAmount, totalCount, totalLabel, totalText));
        } 
		else
		{
            extraData = CursorListHelper.emptyListAndClose(rawcursor);
        }

        Context context = this.requireContext();
        // The adapter's handlers resolve each row's categoryId against this full category list.
        List<CategoryClass.Data> dataList = (new CategoryDao(context)).getAllCategories();
        View foundView = rootView.findViewById(com.elmera.simplekakeibo.R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(foundView, "rootView.findViewById(R.id.recyclerView)");
        RecyclerView recyclerView = (RecyclerView)foundView;
        Context viewContext = rootView.getContext();
        recyclerView.addItemDecoration(new m_2(viewContext, 1));
        rootView.getContext();
        // Orientation 1 is vertical, and false keeps the normal top-to-bottom order.
        recyclerView.setLayoutManager(new LinearLayoutManager(viewContext, 1, false));

        ExpenseCategoryClickHandler clickHandler = new ExpenseCategoryClickHandler(dataList, rootView, this);
        ExpenseCategoryMenuHandler menuHandler = 
		new ExpenseCategoryMenuHandler(dataList, rootView, this);
        List extra0 = extraData;
        CategoryReportAdapter adapter = new CategoryReportAdapter(extra0, clickHandler, menuHandler);
        recyclerView.setAdapter(adapter);
        return rootView;
    }
	
}
