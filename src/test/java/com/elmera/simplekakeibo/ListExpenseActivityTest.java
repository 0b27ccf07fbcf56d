/*
 * Binds ListScreenTest's list cases to ListExpenseActivity and the expense table. row() seeds an
 * expense, storedToday() returns the descriptions ExpenseQuery gives for today, and callback()
 * builds the DateRangeCallback for a date-range field.
 */
package com.elmera.simplekakeibo;

import com.google.android.material.textfield.TextInputLayout;

import org.joda.time.DateTime;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.expense.ExpenseQuery;
import app.filter.DateRangeCallback;

@RunWith(RobolectricTestRunner.class)
public class ListExpenseActivityTest extends ListScreenTest<ListExpenseActivity> {
    Class<ListExpenseActivity> screen() {
        return ListExpenseActivity.class;
    }

    void row(int categoryId, DateTime date, String desc, float amount) {
        Rows.expense(context, categoryId, date, desc, amount);
    }

    List<String> storedToday() {
        List<String> stored = new ArrayList<>();
        // getTodayExpenses is passed an empty list, and each element is cast to ExpenseClass.Data.
        for (Object e : new ExpenseQuery(context).getTodayExpenses(new ArrayList<>())) stored.add(((com.elmera.simplekakeibo.model.ExpenseClass.Data) e).getExpense_desc());
        return stored;
    }

    DateRangeCallback callback(ListExpenseActivity activity, TextInputLayout range) {
        // Each call builds two new ref.DateHolder objects, so callbacks share no holders with each
        // other.
        return new DateRangeCallback(new ref.DateHolder(), activity, new ref.DateHolder(), range);
    }
}
