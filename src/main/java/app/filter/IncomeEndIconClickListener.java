/*
 * Sends a tap on an income form's end icon to the form's date picker or to a newly built
 * add-category dialog. The dialog is created with null button listeners and shown first. Only then
 * are its save and cancel buttons given their own listeners, so those listeners decide when the
 * dialog closes.
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.elmera.components.DialogCallbackListener;
import com.elmera.components.DialogConfirmListener;
import com.elmera.components.DialogHelper;
import com.elmera.simplekakeibo.FormIncomeActivity;
import com.elmera.simplekakeibo.R;

import h5.MaterialAlertDialogBuilder;

/**
 * End icons of the income form, the income mirror of ExpenseEndIconClickListener: kind 0 opens the
 * date picker, any other kind the add-category dialog.
 */
public final class IncomeEndIconClickListener implements View.OnClickListener {
    public final FormIncomeActivity activity;
    public final int kind;

    public IncomeEndIconClickListener(FormIncomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.showDatePicker();
            return;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitle(R.string.add_category);
        View content = LayoutInflater.from(activity).inflate(R.layout.layout_add_category, null);
        TextInputLayout layout = (TextInputLayout) content.findViewById(R.id.textCategory);
        // Puts the inflated layout straight into the builder's parameters as the dialog's custom
        // view.
        builder.P.mView = content;
        builder.setPositiveButton(R.string.save, null);
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        // Shown first: the buttons exist only once the dialog is shown.
        DialogHelper.Companion.showDialog$default(DialogHelper.Companion, dialog, false, 1);
        // -1 is the positive (save) button; its handler receives the text field, the activity and
        // the dialog.
        dialog.getButton(-1).setOnClickListener(new DialogCallbackListener(new IncomeCategoryAddLambda(layout, activity, dialog), dialog));
        dialog.getButton(-2).setOnClickListener(new DialogConfirmListener(DialogExitAnimation2.INSTANCE, dialog));
        // Focus goes to the category field once the dialog is up.
        layout.requestFocus();
    }
}
