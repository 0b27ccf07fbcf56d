/*
 * Handles item clicks for two dropdowns. Kind 0 serves the income list's period picker: period
 * ordinals 0 through 7 hide a TextInputLayout, any higher ordinal shows it, and the chosen option
 * becomes the tag of the activity's periodEditText. Kind 1 serves the settings language list:
 * picking a language whose name differs from the saved one tags the clicked view, saves its
 * position as the language, and shows a warning snackbar with an OK action. The owner and host
 * fields hold different objects depending on kind.
 */
package app.filter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.elmera.simplekakeibo.ListIncomeActivity;
import com.elmera.simplekakeibo.R;
import com.elmera.simplekakeibo.SettingActivity;
import com.elmera.simplekakeibo.model.LocaleFormats;
import com.elmera.simplekakeibo.model.PeriodOptions;
import app.ui.SnackbarHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ItemSelectionListener implements AdapterView.OnItemClickListener {
    /**
     * 1 from the language constructor and 0 from the period constructor; it decides how owner and
     * host are cast.
     */
    private final int kind;
    /**
     * The ListIncomeActivity for kind 0, or the language ArrayAdapter for kind 1.
     */
    private final Object owner;
    /**
     * The TextInputLayout to show or hide for kind 0, or the SettingActivity for kind 1.
     */
    private final Object host;

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        switch (kind) {
            case 0: {
                ListIncomeActivity activity = (ListIncomeActivity) owner;
                TextInputLayout layout = (TextInputLayout) host;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // pos indexes getPeriodItems() directly, so that list must be in the same order as
                // the dropdown's items. For example, ordinal 3 hides the layout, while ordinal 8
                // reaches the default case and shows it.
                switch (((PeriodOptions.PeriodOption) activity.getPeriodItems().get(pos)).period.ordinal()) {
                    case 0: {
                        if (layout != null) {
                            layout.setVisibility(View.GONE);
                            break;
                        }
                        break;
                    }
                    case 1: {
                        if (layout != null) {
                            layout.setVisibility(View.GONE);
                            break;
                        }
                        break;
                    }
                    case 2: {
                        if (layout != null) {
                            layout.setVisibility(View.GONE);
                            break;
                        }
                        break;
                    }
                    case 3: {
                        if (layout != null) {
                            layout.setVisibility(View.GONE);
                            break;
                        }
                        break;
                    }
                    case 4: {
                        if (layout != null) {
                            layout.setVisibility(View.GONE);
                            break;
                        }
                        break;
                    }
                    case 5: {
                        if (layout != null) {
                            layout.setVisibility(View.GONE);
                            break;
                        }
                        break;
                    }
                    case 6: {
                        if (layout != null) {
                            layout.setVisibility(View.GONE);
                            break;
                        }
                        break;
                    }
                    case 7: {
                        if (layout != null) {
                            layout.setVisibility(View.GONE);
                            break;
                        }
                        break;
                    }
                    // Only ordinals above 7 land here. A null layout is skipped in this case and
                    // in every other one.
                    default: {
                        if (layout != null) {
                            layout.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
                // The tag is set after the visibility change, so a missing periodEditText throws
                // only after the layout has already been updated.
                AutoCompleteTextView periodEditText = activity.periodEditText;
                if (periodEditText != null) {
                    periodEditText.setTag(activity.getPeriodItems().get(pos));
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("periodEditText");
                    throw null;
                }
            }
            case 1: {
                ArrayAdapter<LocaleFormats.LanguageOption> languageAdapter = (ArrayAdapter<LocaleFormats.LanguageOption>) owner;
                SettingActivity activity = (SettingActivity) host;

                Intrinsics.checkNotNullParameter(languageAdapter, "$languageAdapter");
                Intrinsics.checkNotNullParameter(activity, "this$0");

                LocaleFormats.LanguageOption item = languageAdapter.getItem(pos);
                // Picking the language already saved, compared by name, does nothing: no tag, no
                // save and no snackbar.
                if (!Intrinsics.areEqual(item == null ? null : item.name, activity.getSettings().getLanguageName())) {
                    v.setTag(languageAdapter.getItem(pos));
                    // The list position, not the option's name, is what gets saved.
                    activity.getSettings().setLanguage(pos);

                    SnackbarHelper helper = (SnackbarHelper) activity.helper.getValue();
                    String message = activity.getResources().getString(R.string.message_change_lang);
                    Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.message_change_lang)");
                    // -2 matches Snackbar.LENGTH_INDEFINITE. The OK action below is a
                    // FormClickListener built with this snackbar and the activity.
                    Snackbar snackbar = helper.showStatusSnackbar(message, SnackbarHelper.SnackbarStatus.WARNING, -2);
                    snackbar.setAction(activity.getResources().getString(R.string.ok), new FormClickListener(snackbar, activity));
                    snackbar.show();
                }
                break;
            }
        }
    }

    public ItemSelectionListener(ArrayAdapter<LocaleFormats.LanguageOption> languageAdapter, SettingActivity activity) {
        this.kind = 1;
        this.owner = languageAdapter;
        this.host = activity;
    }

    public ItemSelectionListener(ListIncomeActivity activity, TextInputLayout layout) {
        this.kind = 0;
        this.owner = activity;
        this.host = layout;
    }
}
