/*
 * Marks a TextInputLayout valid or invalid after each edit by text length, writing the verdict
 * into a ClickFlag shared with the code that created the watcher.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.elmera.simplekakeibo.R;

import kotlin.jvm.internal.Intrinsics;

import app.functions.ClickFlag;

public final class RequiredTextWatcher implements TextWatcher {
  public final TextInputLayout layout;
  public final ClickFlag validHolder;
  public final DialogHelper helper;

  public RequiredTextWatcher(
          final TextInputLayout layout,
          final ClickFlag validHolder,
          final DialogHelper helper) {
    this.layout = layout;
    this.validHolder = validHolder;
    this.helper = helper;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {
    // A null Editable fails checkNotNull and throws; empty text sets the required error with the
    // field's hint and false, and any other text clears the error and sets true.
    final Integer length = s == null ? null : s.length();
    Intrinsics.checkNotNull(length);
    if (length.intValue() > 0) {
      this.layout.setError(null);

      this.validHolder.value = true;
    } else {
      this.layout.setError(this.helper.context.getString(R.string.required, this.layout.getHint()));

      this.validHolder.value = false;
    }
  }
}
