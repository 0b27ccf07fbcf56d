package com.elmera.simplekakeibo;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Clearing the expense form's amount clears the amount the form saves (the EditText's tag). */
@RunWith(RobolectricTestRunner.class)
public class AmountClearTest {

    @Test
    public void clearedAmountIsZero() {
        FormExpenseActivity activity = Robolectric.buildActivity(FormExpenseActivity.class).setup().get();
        EditText amount = ((TextInputLayout) activity.findViewById(R.id.textAmount)).getEditText();
        amount.requestFocus();
        amount.setText("12");
        assertEquals(12f, (Float) amount.getTag(), 0f);
        amount.setText("");
        assertEquals(0f, (Float) amount.getTag(), 0f);
    }
}
