/*
 * On dialog dismissal, clears the form of the expense or income activity it was built with. The
 * steps are the same as FormDismissListener's: a kind set by the constructor chooses the cast,
 * then clearForm runs.
 */
package app.filter;

import android.content.DialogInterface;

import com.elmera.simplekakeibo.FormExpenseActivity;
import com.elmera.simplekakeibo.FormIncomeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FormDismissRefreshListener implements DialogInterface.OnDismissListener {
    /**
     * 0 means target is a FormExpenseActivity and 1 a FormIncomeActivity; the constructors set no
     * other value.
     */
    private final int kind;
    private final Object target; // Activity instance

    public FormDismissRefreshListener(FormExpenseActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public FormDismissRefreshListener(FormIncomeActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                FormExpenseActivity activity = (FormExpenseActivity) target;
                // Throws when the stored activity is null, so clearForm is only reached on a real
                // instance.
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
