/*
 * Runs when the income form's add-category dialog is confirmed. It trims the typed text and
 * rejects a blank or already-stored description with an error on the input layout; otherwise it
 * saves a new category through CategoryDao. On success it fills the form's category field with the
 * saved description, stores the id as that field's tag, reloads the category adapter and dismisses
 * the dialog. After an error the dialog stays open.
 */
package app.filter;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.elmera.simplekakeibo.FormIncomeActivity;
import com.elmera.simplekakeibo.R;
import com.elmera.simplekakeibo.model.CategoryClass;

import app.expense.CategoryDao;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import org.joda.time.DateTime;

/**
 * The income mirror of CategoryAddLambda: saves the typed category unless it is empty or already
 * stored, puts it into the income form's category field and closes the dialog.
 */
public final class IncomeCategoryAddLambda extends Lambda implements Function1 {
    public final TextInputLayout layout;
    public final FormIncomeActivity activity;
    public final AlertDialog dialog;

    public IncomeCategoryAddLambda(TextInputLayout layout, FormIncomeActivity activity, AlertDialog dialog) {
        super(1);
        this.layout = layout;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((AlertDialog) obj, "it");
        EditText editText = this.layout.getEditText();
        // Whitespace-only input such as "   " trims to length 0. It sets the required error, which
        // names the layout's hint.
        if (StringsKt.trim(String.valueOf(editText == null ? null : editText.getText())).length() == 0) {
            this.layout.setError(this.activity.getString(R.string.required, this.layout.getHint()));
        } else {
            CategoryDao categoryDao = new CategoryDao(this.activity);
            EditText editText2 = this.layout.getEditText();
            // Id 0 is passed for the new row. The description is trimmed, so " Salary " is stored
            // as "Salary". Both timestamps take the current time as yyyy-MM-dd HH:mm:ss.
            CategoryClass.Data category = new CategoryClass.Data(0, StringsKt.trim(String.valueOf(editText2 == null ? null : editText2.getText())).toString(), new DateTime().toString("yyyy-MM-dd HH:mm:ss"), new DateTime().toString("yyyy-MM-dd HH:mm:ss"));
            // The duplicate check goes by description. A match shows the exists error with the
            // trimmed text and saves nothing.
            if (!categoryDao.hasCategoryWithDesc(category)) {
                CategoryClass.Data saved = categoryDao.saveCategory(category);
                EditText categoryText = this.activity.getCategoryLayout().getEditText();
                if (categoryText != null) {
                    // A null result from saveCategory leaves both the field's text and its tag
                    // null.
                    categoryText.setText(saved == null ? null : saved.getCategory_desc());
                    categoryText.setTag(saved == null ? null : saved.getCategory_id());
                }
                this.activity.loadCategoryAdapter();
                this.dialog.dismiss();
            } else {
                this.layout.setError(this.activity.getString(R.string.exists, category.getCategory_desc()));
            }
        }
        return Unit.INSTANCE;
    }
}
