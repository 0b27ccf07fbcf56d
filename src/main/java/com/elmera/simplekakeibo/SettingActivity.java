/*
 * Builds the settings screen and saves each change to the SettingsRepository as the user makes it.
 * onCreate inflates the layout, fills each control from the stored settings, and only then
 * attaches its listener. Views and helpers are lazy values resolved on first use, so none may be
 * read before setContentView. Language, date format and time format use drop-down lists whose item
 * clicks go to separate listener classes. The decimal-digit and suggested-saving fields validate
 * their input in text watchers before writing to SharedPreferences.
 */
package com.elmera.simplekakeibo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import com.elmera.simplekakeibo.model.LocaleFormats;

import app.ui.CompactNumberFormatter;
import app.ui.SettingsRepository;
import app.ui.SnackbarHelper;
import app.ui.TransitionActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.filter.DateFormatItemClickListener;
import app.filter.FormatToggleListener;
import app.filter.ItemSelectionListener;
import app.filter.LocaleFormatter;
import support.PatternBuilder;
import app.filter.SpinnerItemClickListener;
import app.filter.SwitchToggleListener;

import text.FormatPatterns;

import java.util.Arrays;
import java.util.Locale;

public final class SettingActivity extends TransitionActivity {
    /**
     * Both helpers need the activity as context and are built only on first access.
     */
    public final Lazy settings = LazyKt.lazy(() -> new SettingsRepository(this));
    public final Lazy helper = LazyKt.lazy(() -> new SnackbarHelper(this));
    /**
     * Each lazy view runs findViewById on its first read, which must come after setContentView in
     * onCreate or it yields null.
     */
    public final Lazy toolbar = LazyKt.lazy(() -> (MaterialToolbar) findViewById(R.id.toolbar));
    public final Lazy languageLayout = LazyKt.lazy(() -> (TextInputLayout) findViewById(R.id.textLanguage));
    public final Lazy dateFormatLayout = LazyKt.lazy(() -> (TextInputLayout) findViewById(R.id.textDateFormat));
    public final Lazy timeFormatLayout = LazyKt.lazy(() -> (TextInputLayout) findViewById(R.id.textTimeFormat));
    public final Lazy suggestedSavingLayout = LazyKt.lazy(() -> (TextInputLayout) findViewById(R.id.textSuggestedSaving));
    public final Lazy metricSwitch = LazyKt.lazy(() -> (SwitchMaterial) findViewById(R.id.switchMetric));
    public final Lazy textOneHundred = LazyKt.lazy(() -> (MaterialTextView) findViewById(R.id.one_hundred));
    public final Lazy textOneThousand = LazyKt.lazy(() -> (MaterialTextView) findViewById(R.id.one_thousand));
    public final Lazy textOneThousands = LazyKt.lazy(() -> (MaterialTextView) findViewById(R.id.one_thousands));
    public final Lazy decimalFractionLayout = LazyKt.lazy(() -> (TextInputLayout) findViewById(R.id.textDecimalFraction));
    public final Lazy reminderCheckBox = LazyKt.lazy(() -> (MaterialCheckBox) findViewById(R.id.reminder));
    public final Lazy bannerAds = LazyKt.lazy(() -> (AdView) findViewById(R.id.bannerAds));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the transition setup is in place
        // before any content exists.
        setupSharedElementTransitions();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        // The toolbar's navigation action goes through the back-press dispatcher, so it behaves
        // like the system back action.
        setupToolbarNavigation((MaterialToolbar) toolbar.getValue(), () -> {
            getOnBackPressedDispatcher().onBackPressed();
            return Unit.INSTANCE;
        });

        // The cast yields null unless the input field is a MaterialAutoCompleteTextView, and
        // checkNotNull then throws NullPointerException instead of failing later.
        MaterialAutoCompleteTextView textLanguage = ((TextInputLayout) languageLayout.getValue()).getEditText() instanceof MaterialAutoCompleteTextView ? (MaterialAutoCompleteTextView) ((TextInputLayout) languageLayout.getValue()).getEditText() : null;
        Intrinsics.checkNotNull(textLanguage);
        // The drop-down lists LocaleFormats.LANGUAGES, while the shown text is the stored language
        // name.
        ArrayAdapter adapterLanguage = new ArrayAdapter<>(this, R.layout.list_autocomplete_textview, LocaleFormats.LANGUAGES);
        textLanguage.setText(getSettings().getLanguageName());
        textLanguage.setAdapter(adapterLanguage);
        textLanguage.setOnItemClickListener(new ItemSelectionListener(adapterLanguage, this));

        MaterialAutoCompleteTextView textDateFormat = ((TextInputLayout) dateFormatLayout.getValue()).getEditText() instanceof MaterialAutoCompleteTextView ? (MaterialAutoCompleteTextView) ((TextInputLayout) dateFormatLayout.getValue()).getEditText() : null;
        Intrinsics.checkNotNull(textDateFormat);
        ArrayAdapter<LocaleFormats.FormatSample> adapterDateFormat = new ArrayAdapter<>(this, R.layout.list_autocomplete_textview, LocaleFormats.DATE_STYLES);
        // A missing DATE_FORMAT reads as 3, which the mapping below sends to index 0. Stored 0, 1
        // and 2 go to indexes 3, 2 and 1, so stored value and list position run in reverse. Any
        // value outside 0 to 3 also lands on index 0. DATE_STYLES needs at least four entries.
        int dateFormat = getSettings().getSettings().getInt("DATE_FORMAT", 3);
        // Maps the stored format to its position in the list
        textDateFormat.setText(((LocaleFormats.FormatSample) LocaleFormats.DATE_STYLES.get(dateFormat != 0 ? dateFormat != 1 ? dateFormat != 2 ? 0 : 1 : 2 : 3)).label);
        textDateFormat.setAdapter(adapterDateFormat);
        textDateFormat.setOnItemClickListener(new DateFormatItemClickListener(adapterDateFormat, this));

        MaterialAutoCompleteTextView textFormat = ((TextInputLayout) timeFormatLayout.getValue()).getEditText() instanceof MaterialAutoCompleteTextView ? (MaterialAutoCompleteTextView) ((TextInputLayout) timeFormatLayout.getValue()).getEditText() : null;
        Intrinsics.checkNotNull(textFormat);
        ArrayAdapter<LocaleFormats.FormatSample> adapterFormat = new ArrayAdapter<>(this, R.layout.list_autocomplete_textview, LocaleFormats.TIME_STYLES);
        // Uses the same default and reversed mapping as the date format, here applied to
        // TIME_STYLES and the TIME_FORMAT key.
        int timeFormat = getSettings().getSettings().getInt("TIME_FORMAT", 3);
        textFormat.setText(((LocaleFormats.FormatSample) LocaleFormats.TIME_STYLES.get(timeFormat != 0 ? timeFormat != 1 ? timeFormat != 2 ? 0 : 1 : 2 : 3)).label);
        textFormat.setAdapter(adapterFormat);
        textFormat.setOnItemClickListener(new SpinnerItemClickListener(adapterFormat, this));

        // The preview labels follow the stored metric choice: checked shows compact forms of 100,
        // 1000 and 10000, and unchecked shows them with grouping separators.
        getMetricSwitch().setChecked(getSettings().isMetricFormat());
        if (getMetricSwitch().isChecked()) {
            getTextOneHundred().setText(CompactNumberFormatter.INSTANCE.formatCompactDouble(100.0, 0));
            getTextOneThousand().setText(CompactNumberFormatter.INSTANCE.formatCompactDouble(1000.0, 0));
            getTextOneThousands().setText(CompactNumberFormatter.INSTANCE.formatCompactDouble(10000.0, 0));
        } else {
            // The pattern starts with "%,." and ends in 'f', with a setting-derived value appended
            // between them by PatternBuilder, and it is formatted in the default locale.
            getTextOneHundred().setText(String.format(Locale.getDefault(), PatternBuilder.appendValueAndChar(new SettingsRepository(this), FormatPatterns.newBuilder("%,."), 'f'), Arrays.copyOf(new Object[]{100.0}, 1)));
            getTextOneThousand().setText(String.format(Locale.getDefault(), PatternBuilder.appendValueAndChar(new SettingsRepository(this), FormatPatterns.newBuilder("%,."), 'f'), Arrays.copyOf(new Object[]{1000.0}, 1)));
            // The third label goes through LocaleFormatter.formatArgs with the same pattern and
            // locale, not through String.format.
            getTextOneThousands().setText(LocaleFormatter.formatArgs(new Object[]{10000.0}, 1, Locale.getDefault(), PatternBuilder.appendValueAndChar(new SettingsRepository(this), FormatPatterns.newBuilder("%,."), 'f'), "java.lang.String.format(locale, format, *args)"));
        }
        // The listener is attached after setChecked, so restoring the stored state does not fire
        // it.
        getMetricSwitch().setOnCheckedChangeListener(new FormatToggleListener(this));

        // The stored digit count is written before the watcher is added, so filling the field does
        // not trigger a save.
        if (getDecimalFractionLayout().getEditText() != null)
            getDecimalFractionLayout().getEditText().setText(String.valueOf(getSettings().getDecimalFractionDigits()));

        // The example formats 1000.123456789 with the stored digit count; with 2 the pattern is
        // "%,.2f", giving "1,000.12" in an English locale.
        getDecimalFractionLayout().setHelperText(getString(R.string.fraction_example, LocaleFormatter.formatArgs(new Object[]{1000.123456789}, 1, Locale.getDefault(), FormatPatterns.newBuilder("%,.").append(getSettings().getDecimalFractionDigits()).append('f').toString(), "java.lang.String.format(locale, format, *args)")));
        if (getDecimalFractionLayout().getEditText() != null)
            getDecimalFractionLayout().getEditText().addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the field stores 0 digits at once, without the limit check.
                    if (String.valueOf(s).isEmpty()) getSettings().getSettings().edit().putInt("DECIMAL_FRACTION", 0).apply();
                    else {
                        // Values above 2 only show an error; nothing is saved, so the earlier
                        // stored value stays.
                        if (Integer.parseInt(String.valueOf(s)) > 2) getDecimalFractionLayout().setError(getString(R.string.fraction_error, "2"));
                        else {
                            getDecimalFractionLayout().setError(null);
                            EditText fractionText = getDecimalFractionLayout().getEditText();
                            // The preview pattern takes the typed text directly. Typing "1" builds
                            // "%,.1f", and 1000.256 shows as "1,000.3" in an English locale.
                            getDecimalFractionLayout().setHelperText(getString(R.string.fraction_example, LocaleFormatter.formatArgs(new Object[]{1000.256}, 1, Locale.getDefault(), FormatPatterns.newBuilder("%,.").append(fractionText != null ? fractionText.getText() : null).append('f').toString(), "java.lang.String.format(locale, format, *args)")));
                            // Saving happens only after the value passes the limit check, so
                            // stored values never exceed 2 on this path.
                            getSettings().getSettings().edit().putInt("DECIMAL_FRACTION", Integer.parseInt(String.valueOf(s))).apply();
                        }
                    }
                }
            });

        // The field is filled before its watcher is attached for the same reason as the decimal
        // field.
        if (getSuggestedSavingLayout().getEditText() != null) getSuggestedSavingLayout().getEditText().setText(String.valueOf(getSettings().getSuggestedSaving()));
        if (getSuggestedSavingLayout().getEditText() != null)
            getSuggestedSavingLayout().getEditText().addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override
                public void afterTextChanged(Editable s) {
                    // Unlike the decimal field, an empty value saves nothing and keeps the
                    // previous setting.
                    if (String.valueOf(s).isEmpty()) return;
                    // Values above 40 reuse the fraction error string with "40%" as its argument
                    // and are not saved.
                    if (Integer.parseInt(String.valueOf(s)) > 40) getSuggestedSavingLayout().setError(getString(R.string.fraction_error, "40%"));
                    else {
                        getSuggestedSavingLayout().setError(null);
                        getSettings().getSettings().edit().putInt("SUGGESTED_SAVING", Integer.parseInt(String.valueOf(s))).apply();
                    }
                }
            });

        ((MaterialCheckBox) reminderCheckBox.getValue()).setChecked(getSettings().isReminderEnabled());
        ((MaterialCheckBox) reminderCheckBox.getValue()).setOnCheckedChangeListener(new SwitchToggleListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad check runs on every resume, not only at creation.
        showAdIfNotPurchased((AdView) bannerAds.getValue());
    }

    /**
     * The accessors below cast the lazy values; the first call to each performs the view lookup or
     * builds the repository.
     */
    public final SettingsRepository getSettings() {
        return (SettingsRepository) settings.getValue();
    }

    public final SwitchMaterial getMetricSwitch() {
        return (SwitchMaterial) metricSwitch.getValue();
    }

    public final TextInputLayout getDecimalFractionLayout() {
        return (TextInputLayout) decimalFractionLayout.getValue();
    }

    public final MaterialTextView getTextOneHundred() {
        return (MaterialTextView) textOneHundred.getValue();
    }

    public final MaterialTextView getTextOneThousand() {
        return (MaterialTextView) textOneThousand.getValue();
    }

    public final MaterialTextView getTextOneThousands() {
        return (MaterialTextView) textOneThousands.getValue();
    }

    public final TextInputLayout getSuggestedSavingLayout() {
        return (TextInputLayout) suggestedSavingLayout.getValue();
    }
}
