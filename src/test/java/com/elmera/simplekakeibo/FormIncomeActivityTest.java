/*
 * Runs every FormScreenTest case against FormIncomeActivity, seeding rows into the "income" table
 * through Rows.income and opening ListIncomeActivity for the edit case.
 */
package com.elmera.simplekakeibo;

import org.joda.time.DateTime;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormIncomeActivityTest extends FormScreenTest<FormIncomeActivity> {
    Class<FormIncomeActivity> form() {
        return FormIncomeActivity.class;
    }

    String table() {
        return "income";
    }

    Class<ListIncomeActivity> list() {
        return ListIncomeActivity.class;
    }

    void row(int categoryId, DateTime date, String desc, float amount) {
        Rows.income(context, categoryId, date, desc, amount);
    }
}
