/*
 * Puts the date chosen in a Material date picker into the date field of the expense or income
 * form, with mode set by the constructor used. The picked value, in epoch milliseconds, keeps its
 * date but takes the current time of day. It is then shown through the form's date helper.
 */
package app.filter;

import android.widget.EditText;

import com.elmera.simplekakeibo.FormExpenseActivity;
import com.elmera.simplekakeibo.FormIncomeActivity;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class PickedDateListener implements MaterialPickerOnPositiveButtonClickListener {
    public final int mode;
    public final Object owner;

    public PickedDateListener(FormIncomeActivity formIncomeActivity) {
        this.mode = 1;
        this.owner = formIncomeActivity;
    }

    public PickedDateListener(FormExpenseActivity formExpenseActivity) {
        this.mode = 0;
        this.owner = formExpenseActivity;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        // Mode 0 is the expense form; mode 1, or any other value, takes the income form.
        switch (this.mode) {
            case 0:
                FormExpenseActivity formExpenseActivity = (FormExpenseActivity) this.owner;
                Long selection = (Long) obj;
                Intrinsics.checkNotNullParameter(formExpenseActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(selection, "it");
                // withTime(new LocalTime()) swaps in the current time of day: a pick at midnight
                // of a date, confirmed at 14:30, becomes that date at 14:30 in the default time
                // zone.
                DateTime picked = new DateTime(selection.longValue()).withTime(new LocalTime());
                EditText editText = formExpenseActivity.getDateLayout().getEditText();
                // If the layout has no EditText, the selection is dropped.
                if (editText != null) {
                    editText.setText(formExpenseActivity.getHelper().formatDate(picked.getMillis()));
                }
                return;
            default:
                FormIncomeActivity formIncomeActivity = (FormIncomeActivity) this.owner;
                Long selection2 = (Long) obj;
                Intrinsics.checkNotNullParameter(formIncomeActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(selection2, "it");
                // Same conversion as the expense branch, but formatted through the income form's
                // getDateHelper.
                DateTime picked2 = new DateTime(selection2.longValue()).withTime(new LocalTime());
                EditText editText2 = formIncomeActivity.getDateLayout().getEditText();
                if (editText2 != null) {
                    editText2.setText(formIncomeActivity.getDateHelper().formatDate(picked2.getMillis()));
                }
                return;
        }
    }
}
