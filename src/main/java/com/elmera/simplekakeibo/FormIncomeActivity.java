/*
 * Shows an income entry form with date, category, description and amount fields, filled from the
 * launching intent's extras when they are present and otherwise starting from the current date.
 * onCreate wires the views and then fills the category and description suggestion lists from the
 * database through loadCategoryAdapter and loadDescriptionAdapter. The category and amount fields
 * carry a tag next to their visible text: the chosen category id and the raw amount. clearForm
 * resets the text and the tag together. The intent action picks the save button label and is also
 * passed to the save click listener.
 */
package com.elmera.simplekakeibo;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.elmera.simplekakeibo.model.CategoryClass;

import app.filter.PickedDateListener;
import app.filter.CharAppender;
import app.filter.CursorListHelper;
import app.filter.IncomeEndIconClickListener;
import app.filter.FormClickListener2;
import app.filter.FormFocusListener;
import app.filter.FormItemClickListener2;

import app.ui.DialogHelper;
import app.ui.SettingsRepository;
import app.ui.TransitionActivity;
import app.ui.listeners.ClickHandler;

import callback2.CallbackHandler;
import text.TextBuilders;

import app.expense.CategoryDao;
import app.expense.IncomeQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FormIncomeActivity extends TransitionActivity {
    /**
     * Builds suggestions for the description field from the distinct income_desc values already
     * stored in the income table, sorted ascending. It attaches the adapter to the field only when
     * that field is an autocomplete view, and it always returns the adapter. onCreate calls it,
     * and clearForm calls it again, so descriptions added since the last load appear after a
     * reset.
     */
    public final ArrayAdapter<String> loadDescriptionAdapter() {
        IncomeQuery helper = new IncomeQuery(this);
        SQLiteDatabase db = helper.getReadableDatabase();
        String query = "SELECT DISTINCT " + "income_desc" + " FROM " + "income" + " ORDER BY income_desc ASC";
        Cursor cursor = db.rawQuery(query, null);
        List<String> content;
        // Both branches produce the list. The empty case goes through
        // CursorListHelper.emptyListAndClose, and the non-empty case closes the cursor itself
        // after walking every row.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            content = new ArrayList<String>();
            while (!cursor.isAfterLast()) {
                String income_desc = cursor.getString(cursor.getColumnIndex("income_desc"));
                content.add(income_desc);
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            content = CursorListHelper.emptyListAndClose(cursor);
        }
        helper.close();
        ArrayAdapter<String> cAdapter = new ArrayAdapter<String>(
                this,
                R.layout.list_autocomplete_textview, content
        );
        EditText desc_view = this.getDescLayout().getEditText();
        // getEditText may return a plain EditText or null. Only an autocomplete view can take an
        // adapter, so anything else is skipped without error.
        MaterialAutoCompleteTextView desc_text = desc_view instanceof MaterialAutoCompleteTextView ? ((MaterialAutoCompleteTextView) desc_view) : null;
        if (desc_text != null) {
            desc_text.setAdapter(cAdapter);
        }
        return cAdapter;
    }

    /**
     * Opens a single-date picker whose value is a Long. When the user confirms, the value goes to
     * PickedDateListener, which is given this activity.
     */
    public final void showDatePicker() {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.customDatePicker(new SingleDateSelector());
        builder.setTitleText(R.string.select_date);
        final MaterialDatePicker<Long> datePicker = builder.build();
        datePicker.show(getSupportFragmentManager(), "select_date");
        datePicker.addOnPositiveButtonClickListener(new PickedDateListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Transition setup comes before super.onCreate and setContentView, because window
        // transition features generally must be requested before content is set.
        setupSharedElementTransitions();

        super.onCreate(savedInstanceState);
        // Every lazy view field resolves findViewById on its first read, so no view getter may run
        // before this line.
        this.setContentView(R.layout.activity_form_income);

        this.setupToolbarNavigation(this.getToolbar(), new NavigationClickAction());
        this.getToolbar().setOnMenuItemClickListener(new CallbackHandler(this));

        Intent intent = this.getIntent();
        // A non-empty title extra replaces the toolbar title. A null or empty extra keeps the
        // title the layout already has.
        String pageTitle = intent == null ? null : intent.getStringExtra("title");
        if (!(pageTitle == null || pageTitle.length() == 0))
            this.getToolbar().setTitle(pageTitle);

        // The date starts as the current date-time string from SettingsRepository. A non-empty
        // income_date extra overwrites it further down, so a date passed in always wins.
        EditText dateEdit = this.getDateLayout().getEditText();
        if (dateEdit != null)
            dateEdit.setText(this.getDateHelper().getCurrentDateTimeString());
        this.getDateLayout().setEndIconOnClickListener(new IncomeEndIconClickListener(this, 0));
        EditText dateAutoRef = this.getDateLayout().getEditText();
        // The field gets both a click listener and a focus listener. A tap on an unfocused
        // EditText only gives it focus and does not fire a click, so both paths are needed to
        // react to the first tap and to later ones.
        if (dateAutoRef != null)
            dateAutoRef.setOnClickListener(new ClickHandler(this));
        EditText dateManualRef = this.getDateLayout().getEditText();
        if (dateManualRef != null)
            dateManualRef.setOnFocusChangeListener(new FormFocusListener(this));
        Intent intent2 = this.getIntent();
        String income_date = intent2 == null ? null : intent2.getStringExtra("income_date");
        if (!(income_date == null || income_date.length() == 0)) {
            EditText dateEditText = this.getDateLayout().getEditText();
            if (dateEditText != null)
                dateEditText.setText(income_date);
        }
        Intent intent3 = this.getIntent();
        // A missing category_id extra defaults to 0. Only positive ids are looked up, so 0 leaves
        // the category field untouched.
        Integer ref = intent3 == null ? null : intent3.getIntExtra("category_id", 0);
        int categoryId2 = ref.intValue();
        if (categoryId2 > 0) {
            CategoryDao cdbHelper = new CategoryDao(this);
            // The id is matched by a linear scan of all categories, and the first match wins. If
            // nothing matches, currentItem stays null, so the field's text and tag are both set to
            // null.
            List<CategoryClass.Data> catList = cdbHelper.getAllCategories();
            CategoryClass.Data currentItem = null;
            for (Object obj : catList) {
                CategoryClass.Data cat = (CategoryClass.Data) obj;
                Integer category_id = cat.getCategory_id();
                Boolean comp = category_id == null ? null : category_id == categoryId2;
                if (comp) {
                    currentItem = (CategoryClass.Data) obj;
                    break;
                }
            }
            EditText categoryEdit = this.getCategoryLayout().getEditText();
            if (categoryEdit != null)
                categoryEdit.setText(currentItem == null ? null : currentItem.getCategory_desc());
            EditText categoryEditTag = this.getCategoryLayout().getEditText();
            MaterialAutoCompleteTextView categoryAutoRef = categoryEditTag instanceof MaterialAutoCompleteTextView ? ((MaterialAutoCompleteTextView) categoryEditTag) : null;
            // The selected category's id is kept as the view's tag, alongside its description
            // text.
            if (categoryAutoRef != null)
                categoryAutoRef.setTag(currentItem == null ? null : currentItem.getCategory_id());
        }
        this.loadCategoryAdapter();
        EditText categoryEditOptions = this.getCategoryLayout().getEditText();
        MaterialAutoCompleteTextView categoryEditText = categoryEditOptions instanceof MaterialAutoCompleteTextView ? ((MaterialAutoCompleteTextView) categoryEditOptions) : null;
        if (categoryEditText != null)
            categoryEditText.setOnItemClickListener(new FormItemClickListener2(this, 0));
        this.getCategoryLayout().setEndIconOnClickListener(new IncomeEndIconClickListener(this, 1));
        Intent intent4 = this.getIntent();
        String income_desc = intent4 == null ? null : intent4.getStringExtra("income_desc");
        if (!(income_desc == null || income_desc.length() == 0)) {
            EditText descText = this.getDescLayout().getEditText();
            if (descText != null)
                descText.setText(income_desc);
        }
        this.loadDescriptionAdapter();
        EditText descEditOptions = this.getDescLayout().getEditText();
        MaterialAutoCompleteTextView desc_text = descEditOptions instanceof MaterialAutoCompleteTextView ? ((MaterialAutoCompleteTextView) descEditOptions) : null;
        if (desc_text != null)
            desc_text.setOnItemClickListener(new FormItemClickListener2(this, 1));
        Intent intent5 = this.getIntent();
        // The amount is filled only when it is above zero. A missing extra defaults to 0, so it
        // leaves the field empty, and a stored amount of exactly zero is treated the same way.
        Float ref2 = intent5 == null ? null : intent5.getFloatExtra("income_amount", 0f);
        float amount = ref2.floatValue();
        if (amount > 0.0f) {
            EditText amountEdit = this.getAmountLayout().getEditText();
            if (amountEdit != null) {
                SettingsRepository settings = new SettingsRepository(this);
                // The pattern starts with %,. and ends with f, with a part from the settings
                // placed between them. If that part is 2, then 1234.5 shows as 1,234.50 under an
                // English default locale, or as 1.234,50 under a German one.
                String pattern = CharAppender.appendValueAndChar(settings, TextBuilders.start("%,."), 'f');
                Object[] args = new Object[]{Float.valueOf(amount)};
                Locale defaultLocale = Locale.getDefault();
                String result = String.format(defaultLocale, pattern, Arrays.copyOf(args, 1));
                amountEdit.setText(result);
            }
            EditText amountEditText = this.getAmountLayout().getEditText();
            if (amountEditText != null)
                amountEditText.setTag(amount);
        }
        Intent intent6 = this.getIntent();
        String action = intent6 == null ? null : intent6.getAction();
        // Only an action of exactly "Update" gives the update label, and any other non-empty
        // action gives the save label. With no action, the label from the layout stays, and the
        // listener below still receives that null action.
        if (!(action == null || action.length() == 0)) {
            Intent intent7 = this.getIntent();
            String actionText = intent7 == null ? null : intent7.getAction();
            Objects.requireNonNull(actionText);
            this.getSaveButton().setText(actionText.equals("Update") ?
                    R.string.update_with_icon : R.string.save_with_icon);
        }
        this.getSaveButton().setOnClickListener(new FormClickListener2.FormClickListener(this, action));
        TextInputLayout dateLayout = this.getDateLayout();
        DialogHelper.setupRequiredInput(dateLayout);
        TextInputLayout descLayout = this.getDescLayout();
        DialogHelper.setupRequiredInput(descLayout);
        TextInputLayout categoryLayout = this.getCategoryLayout();
        DialogHelper.setupRequiredInput(categoryLayout);
        TextInputLayout amountLayout = this.getAmountLayout();
        DialogHelper.setupDecimalInput(amountLayout);
        this.showAdIfNotPurchased((AdView) this.bannerAds.getValue());
    }

    /**
     * Wraps all categories from CategoryDao in an adapter for the category field. ArrayAdapter
     * shows each item's toString, so that is the text the dropdown lists. The adapter is attached
     * only if the field is an autocomplete view, and it is returned either way.
     */
    public final ArrayAdapter<CategoryClass.Data> loadCategoryAdapter() {
        CategoryDao cdbHelper = new CategoryDao(this);
        ArrayAdapter<CategoryClass.Data> cAdapter = new ArrayAdapter<>(
                this,
                R.layout.list_autocomplete_textview,
                cdbHelper.getAllCategories()
        );
        EditText categoryEdit = this.getCategoryLayout().getEditText();
        MaterialAutoCompleteTextView categoryEditOptions = categoryEdit instanceof MaterialAutoCompleteTextView ? ((MaterialAutoCompleteTextView) categoryEdit) : null;
        if (categoryEditOptions != null)
            categoryEditOptions.setAdapter(cAdapter);
        return cAdapter;
    }

    /**
     * Clears the description, category and amount, both their text and their tags, and leaves the
     * date as it is. It then reloads the description suggestions.
     */
    public final void clearForm() {
        EditText descText = this.getDescLayout().getEditText();
        if (descText != null)
            descText.setText(null);
        EditText categoryText = this.getCategoryLayout().getEditText();
        if (categoryText != null)
            categoryText.setText(null);
        EditText categoryTextTag = this.getCategoryLayout().getEditText();
        if (categoryTextTag != null)
            categoryTextTag.setTag(null);
        EditText amountText = this.getAmountLayout().getEditText();
        if (amountText != null)
            amountText.setText(null);
        EditText amountTextTag = this.getAmountLayout().getEditText();
        if (amountTextTag != null)
            amountTextTag.setTag(null);
        this.loadDescriptionAdapter();
    }

    /** The date field, from which the toolbar menu opens the lists (CallbackHandler id 4). */
    public final View getTextDate() {
        return this.getDateLayout();
    }

    /**
     * Starts the intent with sharedView as the shared element of the transition that
     * TransitionActivity sets up.
     */
    public final void openActivity(View sharedView, Intent intent) {
        this.startActivityWithTransition(sharedView, intent);
    }

    /**
     * Returns the single SettingsRepository this activity creates on first use. onCreate reads the
     * initial date string from it.
     */
    public final SettingsRepository getDateHelper() {
        return (SettingsRepository) this.dateHelper.getValue();
    }

    /**
     * Sends toolbar navigation through the back-press dispatcher, so any registered back callbacks
     * run just as they would for a system back press.
     */
    private final class NavigationClickAction implements Function0<Unit> {
        NavigationClickAction() {
            super();
        }

        @Override
        public Unit invoke() {
            FormIncomeActivity.this.getOnBackPressedDispatcher().onBackPressed();
            return Unit.INSTANCE;
        }
    }

    /**
     * Creation is deferred until first use, because the activity is not yet a usable context while
     * its fields are being initialised.
     */
    private final Lazy dateHelper = LazyKt.lazy(() -> new SettingsRepository(FormIncomeActivity.this));

    /**
     * Each lazy view is looked up once and then cached, null included. It must therefore be read
     * only after setContentView, or an early null would stick.
     */
    public final Lazy toolbar = LazyKt.lazy(() -> ((MaterialToolbar) FormIncomeActivity.this.findViewById(R.id.toolbar)));

    public final MaterialToolbar getToolbar() {
        return (MaterialToolbar) this.toolbar.getValue();
    }

    private final Lazy dateLayout = LazyKt.lazy(() -> ((TextInputLayout) FormIncomeActivity.this.findViewById(R.id.textDate)));

    public final TextInputLayout getDateLayout() {
        return (TextInputLayout) this.dateLayout.getValue();
    }

    private final Lazy descLayout = LazyKt.lazy(() -> ((TextInputLayout) FormIncomeActivity.this.findViewById(R.id.textDesc)));

    public final TextInputLayout getDescLayout() {
        return (TextInputLayout) this.descLayout.getValue();
    }

    private final Lazy categoryLayout = LazyKt.lazy(() -> ((TextInputLayout) FormIncomeActivity.this.findViewById(R.id.textCategory)));

    public final TextInputLayout getCategoryLayout() {
        return (TextInputLayout) this.categoryLayout.getValue();
    }

    private final Lazy amountLayout = LazyKt.lazy(() -> ((TextInputLayout) FormIncomeActivity.this.findViewById(R.id.textAmount)));

    public final TextInputLayout getAmountLayout() {
        return (TextInputLayout) this.amountLayout.getValue();
    }

    public final Lazy saveButton = LazyKt.lazy(() -> ((MaterialButton) FormIncomeActivity.this.findViewById(R.id.buttonSave)));

    public final MaterialButton getSaveButton() {
        return (MaterialButton) this.saveButton.getValue();
    }

    /**
     * This is a raw Lazy, so callers cast the value to AdView when they read it, as onCreate does.
     */
    public final Lazy bannerAds = LazyKt.lazy(() -> ((AdView) FormIncomeActivity.this.findViewById(R.id.bannerAds)));
}
