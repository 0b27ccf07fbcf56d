package app.filter;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.elmera.simplekakeibo.FormIncomeActivity;
import com.elmera.simplekakeibo.R;
import com.elmera.simplekakeibo.model.CategoryClass;

import app.expense.CategoryDao;
import kotlin.jvm.functions.Function1;

/**
 * The income mirror of CategoryAddLambda: saves the typed category unless it is empty or already
 * stored, puts it into the income form's category field and closes the dialog.
 */
public final class IncomeCategoryAddLambda implements Function1<Object, kotlin.Unit> {
    public final TextInputLayout layout;
    public final FormIncomeActivity activity;
    public final AlertDialog dialog;

    public IncomeCategoryAddLambda(TextInputLayout layout, FormIncomeActivity activity, AlertDialog dialog) {
        this.layout = layout;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public kotlin.Unit invoke(Object it) {
        EditText editText = layout.getEditText();
        String text = String.valueOf(editText == null ? null : editText.getText());
        if (text.length() == 0) {
            layout.setError(activity.getString(R.string.required, layout.getHint()));
            return kotlin.Unit.INSTANCE;
        }
        CategoryDao categoryDao = new CategoryDao(activity);
        String now = new org.joda.time.DateTime().toString("yyyy-MM-dd HH:mm:ss");
        CategoryClass.Data category = new CategoryClass.Data(0, text.trim(), now, now);
        if (categoryDao.hasCategoryWithDesc(category)) {
            layout.setError(activity.getString(R.string.exists, category.getCategory_desc()));
            return kotlin.Unit.INSTANCE;
        }
        CategoryClass.Data saved = categoryDao.saveCategory(category);
        EditText categoryText = activity.getCategoryLayout().getEditText();
        if (categoryText != null) {
            categoryText.setText(saved == null ? null : saved.getCategory_desc());
            categoryText.setTag(saved == null ? null : saved.getCategory_id());
        }
        activity.loadCategoryAdapter();
        dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
