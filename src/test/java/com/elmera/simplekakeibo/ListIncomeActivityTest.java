/*
 * Runs the shared list-screen tests against the income list. It supplies the screen class and
 * writes rows through Rows.income. It reads back today's stored income descriptions through
 * IncomeQuery, and builds the DateRangeCallback that the filter sheet's range picker hands its
 * pick to.
 */
package com.elmera.simplekakeibo;

import com.google.android.material.textfield.TextInputLayout;

import org.joda.time.DateTime;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.expense.IncomeQuery;
import app.filter.DateRangeCallback;

@RunWith(RobolectricTestRunner.class)
public class ListIncomeActivityTest extends ListScreenTest<ListIncomeActivity> {
    Class<ListIncomeActivity> screen() {
        return ListIncomeActivity.class;
    }

    void row(int categoryId, DateTime date, String desc, float amount) {
        Rows.income(context, categoryId, date, desc, amount);
    }

    List<String> storedToday() {
        List<String> stored = new ArrayList<>();
        // Each element comes back as an Object and is cast to IncomeClass.Data to read its
        // description, so the comparison in the delete test is by text.
        for (Object e : new IncomeQuery(context).getTodayIncomes(new ArrayList<>())) stored.add(((com.elmera.simplekakeibo.model.IncomeClass.Data) e).getIncome_desc());
        return stored;
    }

    DateRangeCallback callback(ListIncomeActivity activity, TextInputLayout range) {
        return new DateRangeCallback(new ref.DateHolder(), activity, new ref.DateHolder(), range);
    }
}
