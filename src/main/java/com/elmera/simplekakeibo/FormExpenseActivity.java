/*
 * Drives the add-or-edit expense form. onCreate fills the date, category, description and amount
 * fields from intent extras, falling back to the current date and blank fields, and attaches
 * dropdowns read from the database. The category and amount fields each hold two values: the
 * visible text and a view tag with the category id or the raw float, and clearForm resets both.
 * Separate listener objects built with this activity handle date picking, dropdown picks, end-icon
 * taps and the save click, which receives the intent's action. All view getters resolve lazily, so
 * none may run before setContentView.
 */
package com.elmera.simplekakeibo;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import app.expense.CategoryDao;
import app.expense.ExpenseQuery;
import app.filter.PickedDateListener;
import app.filter.ExpenseEndIconClickListener;
import app.filter.CharAppender;
import app.filter.CursorListHelper;
import app.filter.FormClickListener;
import app.filter.FormFocusListener;
import app.filter.FormItemClickListener;
import app.format.FormatPatterns;
import callback2.CallbackHandler;
import app.ui.DialogHelper;
import app.ui.SettingsRepository;
import app.ui.TransitionActivity;
import app.ui.listeners.ClickHandler;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.elmera.simplekakeibo.model.CategoryClass;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class FormExpenseActivity extends TransitionActivity {

    /**
     * Each Lazy performs its lookup once, on the first getValue, and keeps the result; touching a
     * view getter before setContentView would cache null.
     */
    public final Lazy helperLazy;
    public final Lazy toolbarLazy;
    public final Lazy dateLayoutLazy;
    public final Lazy descLayoutLazy;
    public final Lazy categoryLayoutLazy;
    public final Lazy amountLayoutLazy;
    public final Lazy saveButtonLazy;
    public final Lazy adViewLazy;

    public FormExpenseActivity() {
        this.helperLazy = LazyKt.lazy(
                new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        return new SettingsRepository(FormExpenseActivity.this);
                    }
                });
        this.toolbarLazy = LazyKt.lazy(
                new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        return (MaterialToolbar) FormExpenseActivity.this.findViewById(R.id.toolbar);
                    }
                });
        this.dateLayoutLazy = LazyKt.lazy(
                new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        return (TextInputLayout) FormExpenseActivity.this.findViewById(R.id.textDate);
                    }
                });
        this.descLayoutLazy = LazyKt.lazy(
                new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        return (TextInputLayout) FormExpenseActivity.this.findViewById(R.id.textDesc);
                    }
                });
        this.categoryLayoutLazy = LazyKt.lazy(
                new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        return (TextInputLayout) FormExpenseActivity.this.findViewById(R.id.textCategory);
                    }
                });
        this.amountLayoutLazy = LazyKt.lazy(
                new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        return (TextInputLayout) FormExpenseActivity.this.findViewById(R.id.textAmount);
                    }
                });
        this.saveButtonLazy = LazyKt.lazy(
                new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        return (MaterialButton) FormExpenseActivity.this.findViewById(R.id.buttonSave);
                    }
                });
        this.adViewLazy = LazyKt.lazy(
                new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        return (AdView) FormExpenseActivity.this.findViewById(R.id.bannerAds);
                    }
                });
    }

    /**
     * Empties description, category and amount but leaves the date as it is. The category and
     * amount tags are cleared along with their text, so no stale id or number outlives the visible
     * value. It ends by re-reading descriptions so the dropdown includes rows written since the
     * last read.
     */
    public final void clearForm() {
        EditText editText = getDescLayout().getEditText();
        if (editText != null) {
            editText.setText((CharSequence) null);
        }
        editText = getCategoryLayout().getEditText();
        if (editText != null) {
            editText.setText((CharSequence) null);
        }
        editText = getCategoryLayout().getEditText();
        if (editText != null) {
            editText.setTag((Object) null);
        }
        editText = getAmountLayout().getEditText();
        if (editText != null) {
            editText.setText((CharSequence) null);
        }
        editText = getAmountLayout().getEditText();
        if (editText != null) {
            editText.setTag((Object) null);
        }
        this.setupDescriptionAdapter();
    }

    public final MaterialToolbar getToolbar() {
        return (MaterialToolbar) this.toolbarLazy.getValue();
    }

    public final TextInputLayout getDateLayout() {
        return (TextInputLayout) this.dateLayoutLazy.getValue();
    }

    public final TextInputLayout getDescLayout() {
        return (TextInputLayout) this.descLayoutLazy.getValue();
    }

    public final TextInputLayout getCategoryLayout() {
        return (TextInputLayout) this.categoryLayoutLazy.getValue();
    }

    public final TextInputLayout getAmountLayout() {
        return (TextInputLayout) this.amountLayoutLazy.getValue();
    }

    public final MaterialButton getSaveButton() {
        return (MaterialButton) this.saveButtonLazy.getValue();
    }

    public final SettingsRepository getHelper() {
        return (SettingsRepository) this.helperLazy.getValue();
    }

    /** The date field, from which the toolbar menu opens the lists (CallbackHandler id 3). */
    public final View getTextDate() {
        return this.getDateLayout();
    }

    /**
     * Public entry to startActivityWithTransition for code outside this class, with sharedView as
     * the element carried into the next screen.
     */
    public final void openActivity(View sharedView, Intent intent) {
        this.startActivityWithTransition(sharedView, intent);
    }

    /**
     * Reads each distinct expense_desc in ascending order into the description dropdown and
     * returns the adapter it built.
     */
    public final ArrayAdapter<String> setupDescriptionAdapter() {
        List<String> descriptions;
        SQLiteDatabase database = (new ExpenseQuery(this)).getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT DISTINCT expense_desc FROM expense ORDER BY expense_desc ASC", (String[]) null);
        // The empty case hands the cursor to CursorListHelper.emptyListAndClose instead of running
        // the loop; the non-empty branch closes the cursor itself after the last row.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            List<String> found = new ArrayList<>();
            while(!cursor.isAfterLast()) {
                // getColumnIndex runs for every row, but with a single selected column it resolves
                // to the same index each time.
                String description = cursor.getString(cursor.getColumnIndex("expense_desc"));
                found.add(description);
                cursor.moveToNext();
            }
            cursor.close();
            descriptions = found;
        } else {
            descriptions = CursorListHelper.emptyListAndClose(cursor);
        }
        // The database is closed before the adapter is built; the adapter holds the string list
        // gathered above, not the cursor.
        database.close();

        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.list_autocomplete_textview, descriptions);
        EditText editText = this.getDescLayout().getEditText();
        // The adapter is attached only when the layout's field is a MaterialAutoCompleteTextView;
        // otherwise it is still built and returned but shown nowhere.
        MaterialAutoCompleteTextView textView = editText instanceof MaterialAutoCompleteTextView ? (MaterialAutoCompleteTextView)editText : null;
        if (textView != null) {
            textView.setAdapter(adapter);
        }

        return adapter;
    }

    /**
     * ArrayAdapter shows each CategoryClass.Data through its toString(), so that text is what the
     * dropdown lists.
     */
    public final ArrayAdapter<CategoryClass.Data> setupCategoryAdapter() {
        // Every category from CategoryDao goes into the dropdown unfiltered; a pick is handled by
        // the FormItemClickListener set in onCreate.
        CategoryDao categoryDao = new CategoryDao(this);
        List categories = categoryDao.getAllCategories();
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.list_autocomplete_textview, categories);
        EditText editText = this.getCategoryLayout().getEditText();
        MaterialAutoCompleteTextView textView = editText instanceof MaterialAutoCompleteTextView ? (MaterialAutoCompleteTextView)editText : null;
        if (textView != null) {
            textView.setAdapter(adapter);
        }

        return adapter;
    }

    public final void showDatePicker() {
        // The SingleDateSelector makes the picker's selection a single Long.
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.customDatePicker(new SingleDateSelector());
        builder.setTitleText(R.string.select_date);
        MaterialDatePicker<Long> datePickerDialog = builder.build();
        datePickerDialog.show(this.getSupportFragmentManager(), "select_date");
        PickedDateListener callback = new PickedDateListener(this);
        // show only commits a fragment transaction, which runs later, so this listener is attached
        // before the user can press the confirm button.
        datePickerDialog.addOnPositiveButtonClickListener(callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView; keep it first.
        this.setupSharedElementTransitions();
        
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_form_expense);

        MaterialToolbar toolbar = this.getToolbar();

        Function0<Unit> navCallback = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                FormExpenseActivity.this.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            }
        };
        this.setupToolbarNavigation(toolbar, navCallback);

        this.getToolbar().setOnMenuItemClickListener(new CallbackHandler(this));
        
        Intent intent = getIntent();
        String title = intent == null ? null : intent.getStringExtra("title");
        // Only a non-empty title replaces the toolbar title; otherwise the layout's own title
        // stays.
        if (title != null && title.length() != 0) {
            this.getToolbar().setTitle(title);
        }
        EditText editText = this.getDateLayout().getEditText();
        // The settings helper's current date string is the default; a non-empty expense_date extra
        // further down overwrites it.
        if(editText != null) editText.setText(this.getHelper().getCurrentDateTimeString());
        // The end icon, a click on the field and a focus change on the field each get their own
        // listener; this end icon uses index 0, and the category end icon uses 1.
        this.getDateLayout().setEndIconOnClickListener(new ExpenseEndIconClickListener(this, 0));
        editText = this.getDateLayout().getEditText();
        if(editText != null) editText.setOnClickListener(new ClickHandler(this));
        editText = this.getDateLayout().getEditText();
        if(editText != null) editText.setOnFocusChangeListener(new FormFocusListener(this));

        String expenseDate = (intent = getIntent()) == null ? null : intent.getStringExtra("expense_date");
        if (expenseDate != null && expenseDate.length() != 0) {
            editText = this.getDateLayout().getEditText();
            if (editText != null) {
                editText.setText(expenseDate);
            }
        }
        
        // getIntExtra returns 0 when the extra is absent, so this null check fails only when there
        // is no intent at all, and an id of 0 or below skips the preset.
        Integer categoryExtra = (intent = getIntent()) == null ? null : intent.getIntExtra("category_id", 0);
        Intrinsics.checkNotNull(categoryExtra);

        int categoryId = categoryExtra;
        if (categoryId > 0) {
            CategoryDao categoryDao = new CategoryDao(this);
            Iterator iterator = ((ArrayList) categoryDao.getAllCategories()).iterator();

            CategoryClass.Data matched = null;
            // Linear search for the category with the requested id. If none matches, matched stays
            // null.
            while (iterator.hasNext()) {
                CategoryClass.Data candidate = (CategoryClass.Data) iterator.next();
                Integer candidateId = candidate.getCategory_id();
                // A category whose id is null makes checkNotNull throw, unless a match was found
                // earlier in the list.
                Boolean sameId = candidateId == null ? null : candidateId.equals(categoryId);
                Intrinsics.checkNotNull(sameId);
                if (sameId) {
                    matched = candidate;
                    break;
                }
            }

            EditText editText1 = this.getCategoryLayout().getEditText();
            if (editText1 != null) {
                // Example: category_id 3 with categories 1, 2 and 3 selects the third, so its
                // description becomes the text and 3 the tag; with no match, both text and tag
                // become null.
                editText1.setText(matched == null ? null : matched.getCategory_desc());
            }

            EditText editText2 = this.getCategoryLayout().getEditText();
            MaterialAutoCompleteTextView categoryView = editText2 instanceof MaterialAutoCompleteTextView ? (MaterialAutoCompleteTextView)editText2 : null;
            if (categoryView != null) {
                categoryView.setTag(matched != null ? matched.getCategory_id() : null);
            }
        }

        // The adapter is attached after the preset text is set; this item listener uses index 0
        // and the description listener further down uses 1.
        this.setupCategoryAdapter();
        editText = this.getCategoryLayout().getEditText();
        MaterialAutoCompleteTextView autoComplete = editText instanceof MaterialAutoCompleteTextView ? (MaterialAutoCompleteTextView)editText : null;
        if (autoComplete != null) {
            autoComplete.setOnItemClickListener(new FormItemClickListener(this, 0));
        }

        this.getCategoryLayout().setEndIconOnClickListener(new ExpenseEndIconClickListener(this, 1));

        String expenseDesc = (intent = getIntent()) == null ? null : intent.getStringExtra("expense_desc");
        // A non-empty expense_desc extra is placed in the field before its dropdown adapter is
        // attached.
        if (expenseDesc != null && expenseDesc.length() != 0) {
            editText = this.getDescLayout().getEditText();
            if (editText != null) {
                editText.setText(expenseDesc);
            }
        }

        this.setupDescriptionAdapter();
        editText = this.getDescLayout().getEditText();
        autoComplete = editText instanceof MaterialAutoCompleteTextView ? (MaterialAutoCompleteTextView)editText : null;
        if (autoComplete != null) {
            autoComplete.setOnItemClickListener(new FormItemClickListener(this, 1));
        }

        // getFloatExtra defaults to 0, and only a positive amount fills the field, so a zero or
        // negative amount leaves it blank and untagged.
        Float amountExtra = (intent = getIntent()) == null ? null : intent.getFloatExtra("expense_amount", 0.0F);
        Intrinsics.checkNotNull(amountExtra);
        float amount = amountExtra;
        if (amount > 0.0F) {
            EditText amountText = this.getAmountLayout().getEditText();
            if(amountText != null) {
                SettingsRepository settings = new SettingsRepository(this);
                // The pattern is "%,." followed by a value taken from the settings and then 'f';
                // for a resulting pattern of "%,.2f" under an English default locale, 1234.5 shows
                // as "1,234.50", and grouping follows Locale.getDefault().
                String formatted = String.format(Locale.getDefault(),
                        CharAppender.appendValueAndChar(settings, FormatPatterns.of("%,."), 'f'),
                        Arrays.copyOf(new Object[]{Float.valueOf(amount)}, 1));
                amountText.setText(formatted);
            }

            amountText = this.getAmountLayout().getEditText();
            if(amountText != null) {
                // The tag keeps the unformatted float alongside the grouped display text.
                amountText.setTag(Float.valueOf(amount));
            }
        }

        String action = (intent = getIntent()) == null ? null : intent.getAction();

        // Only an exact "Update" action switches the button to the update label; any other
        // non-empty action gets the save label, and a null or empty action keeps the layout's
        // text.
        if (action != null && action.length() != 0) {
            Intent actionIntent = getIntent();
            String currentAction = actionIntent == null ? null : actionIntent.getAction();
            Intrinsics.checkNotNull(currentAction);

            Button saveButton;
            int textId;
            if (Intrinsics.areEqual(currentAction, "Update")) {
                saveButton = this.getSaveButton();
                textId = R.string.update_with_icon;
            } else {
                saveButton = this.getSaveButton();
                textId = R.string.save_with_icon;
            }

            saveButton.setText(textId);
        }

        // The raw action, which may be null, is handed to the save listener.
        this.getSaveButton().setOnClickListener(new FormClickListener(
                this,
                action));
        TextInputLayout layout = this.getDateLayout();
        // Date, description and category are marked as required, while amount is set up as a
        // decimal input instead.
        DialogHelper.setupRequiredInput(layout);

        layout = this.getDescLayout();
        DialogHelper.setupRequiredInput(layout);

        layout = this.getCategoryLayout();
        DialogHelper.setupRequiredInput(layout);

        layout = this.getAmountLayout();
        DialogHelper.setupDecimalInput(layout);

        // The banner view is resolved through its Lazy only here, after setContentView.
        Object adView = this.adViewLazy.getValue();
        this.showAdIfNotPurchased((AdView)adView);
    }
}
