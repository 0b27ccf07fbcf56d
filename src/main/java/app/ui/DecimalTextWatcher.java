package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.google.android.material.textfield.TextInputLayout;
import com.elmera.simplekakeibo.R;

import app.text.StringMatcher;
import app.functions.FloatHolder;

/**
 * After each edit, parses the field's localized decimal text into valueHolder and the EditText
 * tag. Empty or unparsable input shows the "required" error.
 */
public final class DecimalTextWatcher implements TextWatcher {
  public final TextInputLayout layout;
  public final char groupingSeparator;
  public final char decimalSeparator;
  public final FloatHolder valueHolder;
  public final DialogHelper helper;

  public DecimalTextWatcher(
      final TextInputLayout layout,
      final char groupingSeparator,
      final char decimalSeparator,
      final FloatHolder valueHolder,
      final DialogHelper helper) {
      this.layout = layout;
      this.groupingSeparator = groupingSeparator;
      this.decimalSeparator = decimalSeparator;
      this.valueHolder = valueHolder;
      this.helper = helper;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {
    final var isEmpty = String.valueOf(s).length() == 0;
    if (!isEmpty) {
      this.layout.setError(null);
      try {
        // Strip grouping separators and normalise the decimal separator before parsing.
        final var editText = this.layout.getEditText();
        // Reads the text from the EditText, not from s.
        final var raw = String.valueOf(editText == null ? null : editText.getText());
        // Grouping separators are removed before the decimal separator becomes '.'. Reversing the
        // order would strip the new point when the grouping separator is '.'. Example: "1.234,5"
        // becomes "1234,5", then "1234.5", which parses to 1234.5f.
        var cleanString = StringMatcher.replace(raw, String.valueOf(this.groupingSeparator), "", false, 4);
                cleanString =
                StringMatcher.replace(cleanString, String.valueOf(this.decimalSeparator), ".", false, 4);

        this.valueHolder.value = Float.parseFloat(cleanString);
        final var editText2 = this.layout.getEditText();

        if (editText2 != null) {
          editText2.setTag(this.valueHolder.value);
        }
        Log.d("afterTextChanged", String.valueOf(this.valueHolder.value));
        this.layout.setError(null);
      } catch (NumberFormatException e) {
        e.printStackTrace();
        // Text that does not parse (two decimal separators, say) gives no amount either, as an
        // empty field does, so the previous number is not kept.
        this.layout.setError(this.helper.context.getString(R.string.required,  this.layout.getHint()));
        this.valueHolder.value = 0F;
        this.layout.getEditText().setTag(null);
      }
    } else {
      this.layout.setError(this.helper.context.getString(R.string.required,  this.layout.getHint()));
      // On empty input the amount is cleared (holder 0, no tag), so leaving the field brings no
      // old value back and the empty field stays refused.
      this.valueHolder.value = 0F;
      this.layout.getEditText().setTag(null);
    }
  }
}
