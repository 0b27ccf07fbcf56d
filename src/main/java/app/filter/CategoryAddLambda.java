/*
 * Validates and saves the category typed into the add-category dialog of FormExpenseActivity when
 * the dialog's save button is pressed. An empty name, or a description already in the table, sets
 * an error on the input layout and leaves the dialog open. Otherwise the category is saved through
 * CategoryDao and written into the form's category field. The category adapter is then rebuilt and
 * the dialog is dismissed.
 */
package app.filter;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.elmera.simplekakeibo.FormExpenseActivity;
import com.elmera.simplekakeibo.R;
import com.elmera.simplekakeibo.model.CategoryClass;

import app.expense.CategoryDao;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import org.joda.time.DateTime;

public final class CategoryAddLambda extends Lambda implements Function1 {
    public final TextInputLayout layout;
    public final FormExpenseActivity activity;
    public final AlertDialog dialog;

    public CategoryAddLambda(TextInputLayout textInputLayout, FormExpenseActivity formExpenseActivity, AlertDialog alertDialog) {
        super(1);
        this.layout = textInputLayout;
        this.activity = formExpenseActivity;
        this.dialog = alertDialog;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is only cast and checked; the dialog dismissed later is the one given to
        // the constructor.
        Intrinsics.checkNotNullParameter((AlertDialog) obj, "it");
        EditText editText = this.layout.getEditText();
        TextInputLayout textInputLayout = null;
        // A missing EditText yields the string "null" (length 4), so only a field that is empty
        // once trimmed, as it is stored, is rejected here.
        if (StringsKt.trim(String.valueOf(editText == null ? null : editText.getText())).length() == 0) {
            textInputLayout = this.layout;
            textInputLayout.setError(this.activity.getString(R.string.required, textInputLayout.getHint()));
        } else {
            /* Check category on table */
            CategoryDao categoryDao = new CategoryDao(this.activity);
            EditText editText2 = this.layout.getEditText();
            // The new record has id 0 and the trimmed text, with created and updated times both
            // taken now as "yyyy-MM-dd HH:mm:ss", so " Food " is stored and compared as "Food".
            CategoryClass.Data categoryClass$Data = new CategoryClass.Data(0, StringsKt.trim(String.valueOf(editText2 == null ? null : editText2.getText())).toString(), new DateTime().toString("yyyy-MM-dd HH:mm:ss"), new DateTime().toString("yyyy-MM-dd HH:mm:ss"));
            // Duplicates are found by description before anything is written; a hit shows the
            // exists error naming the trimmed text.
            if (!categoryDao.hasCategoryWithDesc(categoryClass$Data)) {
                CategoryClass.Data saveCategory = categoryDao.saveCategory(categoryClass$Data);
                // The form field gets the saved description as its text and the saved id as its
                // tag; a null save result sets both to null.
                EditText editText3 = this.activity.getCategoryLayout().getEditText();
                if (editText3 != null) {
                    editText3.setText(saveCategory == null ? null : saveCategory.getCategory_desc());
                }
                EditText editText4 = this.activity.getCategoryLayout().getEditText();
                if (editText4 != null) {
                    editText4.setTag(saveCategory == null ? null : saveCategory.getCategory_id());
                }
                // Refreshing and dismissing happen only on this path, so every error case keeps
                // the dialog open for another try.
                this.activity.setupCategoryAdapter();
                this.dialog.dismiss();
            } else {
                textInputLayout = this.layout;
                textInputLayout.setError(this.activity.getString(R.string.exists, categoryClass$Data.getCategory_desc()));
            }
        }
        return Unit.INSTANCE;
    }
}
