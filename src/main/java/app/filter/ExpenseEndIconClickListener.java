/*
 * Click handler for end icons on FormExpenseActivity, with action choosing the behaviour. Action 0
 * opens the date picker. Every other value builds an add-category dialog whose save button runs
 * CategoryAddLambda through DialogCallbackListener. Its cancel button runs DialogExitAnimation2
 * through DialogConfirmListener.
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.elmera.components.DialogCallbackListener;
import com.elmera.components.DialogConfirmListener;
import com.elmera.components.DialogHelper;
import com.elmera.simplekakeibo.FormExpenseActivity;
import com.elmera.simplekakeibo.R;

import kotlin.jvm.internal.Intrinsics;
import h5.MaterialAlertDialogBuilder;

public final class ExpenseEndIconClickListener implements View.OnClickListener {
    public final int action;

    public ExpenseEndIconClickListener(FormExpenseActivity formExpenseActivity, int action) {
        this.action = action;
        this.activity = formExpenseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FormExpenseActivity formExpenseActivity = this.activity;
                Intrinsics.checkNotNullParameter(formExpenseActivity, "this$0");
                formExpenseActivity.showDatePicker();
                return;
            default:
                FormExpenseActivity formExpenseActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(formExpenseActivity2, "this$0");
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(formExpenseActivity2);
                builder.setTitle(R.string.add_category);
                View inflate = LayoutInflater.from(formExpenseActivity2).inflate(R.layout.layout_add_category, null);
                TextInputLayout textInputLayout = (TextInputLayout) inflate.findViewById(R.id.textCategory);
                // The inflated add_category layout becomes the dialog's content view through the
                // builder's params.
                builder.P.mView = inflate;
                DialogHelper.Companion companion = DialogHelper.Companion;
                // Null listeners here only create the buttons; the real listeners are attached to
                // the button views after showing, so a save click with bad input does not close
                // the dialog on its own.
                builder.setPositiveButton(R.string.save, null);
                builder.setNegativeButton(R.string.cancel, null);
                AlertDialog dialog = builder.create();
                DialogHelper.Companion.showDialog$default(companion, dialog, false, 1);
                // getButton returns the buttons only once the dialog is shown, so these calls must
                // follow showDialog; -1 is the positive button and -2 the negative one.
                dialog.getButton(-1).setOnClickListener(new DialogCallbackListener(new CategoryAddLambda(textInputLayout, formExpenseActivity2, dialog), dialog));
                dialog.getButton(-2).setOnClickListener(new DialogConfirmListener(DialogExitAnimation2.INSTANCE, dialog));
                textInputLayout.requestFocus();
                return;
        }
    }

    public final FormExpenseActivity activity;
}
