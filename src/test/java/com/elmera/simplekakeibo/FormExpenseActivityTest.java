/*
 * Runs FormScreenTest's form cases against FormExpenseActivity, the "expense" table and
 * ListExpenseActivity, and adds a check that picking a past description fills in the category
 * field.
 */
package com.elmera.simplekakeibo;

import static org.junit.Assert.assertEquals;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

@RunWith(RobolectricTestRunner.class)
public class FormExpenseActivityTest extends FormScreenTest<FormExpenseActivity> {
    Class<FormExpenseActivity> form() {
        return FormExpenseActivity.class;
    }

    String table() {
        return "expense";
    }

    Class<ListExpenseActivity> list() {
        return ListExpenseActivity.class;
    }

    void row(int categoryId, DateTime date, String desc, float amount) {
        Rows.expense(context, categoryId, date, desc, amount);
    }

    @Test
    public void aPickedDescriptionFillsInItsCategory() {
        Rows.category(context, "Food");
        int bills = Rows.category(context, "Bills");
        // "Rent" is the only stored description, so it is entry 0 of the description dropdown; its
        // category is Bills, not the first-created Food.
        Rows.expense(context, bills, new DateTime(), "Rent", 500f);
        FormExpenseActivity activity = open();
        pick(activity, R.id.textDesc, 0);
        EditText category = ((TextInputLayout) activity.findViewById(R.id.textCategory)).getEditText();
        assertEquals("Bills", category.getText().toString());
        // The category id is carried in the field's tag, separate from the shown name.
        assertEquals(bills, category.getTag());
    }
}
