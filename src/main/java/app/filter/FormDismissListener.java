/*
 * Clears the expense or income form when a dialog is dismissed. The constructor used sets kind and
 * the target activity, and onDismiss casts target back by kind and calls its clearForm.
 */
package app.filter;

import android.content.DialogInterface;

import com.elmera.simplekakeibo.FormExpenseActivity;
import com.elmera.simplekakeibo.FormIncomeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FormDismissListener implements DialogInterface.OnDismissListener {
    /**
     * 0 for FormExpenseActivity and 1 for FormIncomeActivity; only these two values are ever set,
     * and each has its own branch.
     */
    private final int kind;
    private final Object target; // Activity instance

    public FormDismissListener(FormExpenseActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public FormDismissListener(FormIncomeActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                FormExpenseActivity activity = (FormExpenseActivity) target;
                // A null activity from construction throws here instead of reaching clearForm.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.clearForm();
                break;
            }
            case 1: {
                FormIncomeActivity activity = (FormIncomeActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.clearForm();
                break;
            }
        }
    }
}
