/*
 * Builds bottom-sheet dialogs and wires validation onto Material TextInputLayout fields.
 * createBottomSheet stretches the sheet's container to the system display size and derives the
 * peek height from it. The static setup and validate methods either attach listeners or check a
 * field once, showing the required or notfound string with the field's hint as the error.
 * setupDecimalInput and setupRequiredInput each create one mutable holder and share it among the
 * listeners they build, so the field's value or validity lives in that holder.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.method.DigitsKeyListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.elmera.simplekakeibo.R;

import app.filter.FormClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.core.Unit;

import app.functions.ClickFlag;
import app.functions.FloatHolder;

import java.text.DecimalFormatSymbols;

public final class DialogHelper {
  public final Context context;
  public final SettingsRepository settings;

  public DialogHelper(final Context context) {
    Intrinsics.checkNotNullParameter(context, "base");
    this.context = context;
    this.settings = new SettingsRepository(context);
  }

  /**
   * Nothing here shows the dialog; the caller does that.
   */
  public final com.google.android.material.bottomsheet.a_2 createBottomSheet(
      final int layoutResId,
      final int containerId,
      final boolean fullHeight,
      final float heightRatio) {
    final var bottomSheetDialog = new com.google.android.material.bottomsheet.a_2(context);

    bottomSheetDialog.setContentView(layoutResId);
    bottomSheetDialog.y = true;
    // The container looked up by containerId may be absent; then layoutParams stays null and the
    // checkNotNull call below throws.
    final var bottomSheet = bottomSheetDialog.a().f(containerId);

    final ViewGroup.LayoutParams layoutParams =
        bottomSheet != null ? bottomSheet.getLayoutParams() : null;

    if (layoutParams != null) {
      // Uses the system Resources, so the size is the whole display in pixels, not the dialog
      // window.
      layoutParams.width = Resources.getSystem().getDisplayMetrics().widthPixels;
    }
    if (layoutParams != null) {
      layoutParams.height = Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    if (bottomSheet != null) {
      bottomSheet.setLayoutParams(layoutParams);
    }

    final var behavior = bottomSheetDialog.d();
    Intrinsics.checkNotNullExpressionValue(behavior, "bottomSheetDialog.behavior");
    final BottomSheetBehavior<FrameLayout> behaviorLike = behavior;

    // With fullHeight the peek height equals the display height; otherwise it is height times
    // heightRatio truncated, e.g. 2000 px and 0.85 give 1700.
    final int behaviorHeight;
    if (fullHeight) {
      final Integer num = layoutParams != null ? layoutParams.height : null;
      Intrinsics.checkNotNull(num);
      behaviorHeight = num;
    } else {
      final Integer num = layoutParams != null ? layoutParams.height : null;
      Intrinsics.checkNotNull(num);
      behaviorHeight = (int) (num.intValue() * heightRatio);
    }

    behaviorLike.setPeekHeight(behaviorHeight);

    return bottomSheetDialog;
  }

  /** The Kotlin callers' two-argument form: fullHeight false and heightRatio 0.85, as in createBottomSheet$default. */
  public final com.google.android.material.bottomsheet.a_2 createBottomSheet(final int layoutResId, final int containerId) {
    return createBottomSheet(layoutResId, containerId, false, 0.85F);
  }

  /**
   * Mask bit 4 defaults fullHeight to false and bit 8 defaults heightRatio to 0.85; other bits are
   * ignored, so a mask of 12 gives the same sheet as the two-argument form.
   */
  public static BottomSheetDialog createBottomSheet$default(
      DialogHelper $this$createBottomSheet,
      int layoutResId,
      int containerId,
      boolean fullHeight,
      float heightRatio,
      int $mask0) {
    if (($mask0 & 4) != 0) {
      fullHeight = false;
    }

    if (($mask0 & 8) != 0) {
      heightRatio = 0.85F;
    }

    return $this$createBottomSheet.createBottomSheet(
        layoutResId, containerId, fullHeight, heightRatio);
  }

  /**
   * Creates one FloatHolder and hands it to the end-icon listener, the text watcher and the focus
   * listener, so all three hold the same amount object.
   */
  public static final Unit setupDecimalInput(TextInputLayout $this$setupDecimalInput) {

        final var helper = new DialogHelper($this$setupDecimalInput.getContext());
        final var valueHolder = new FloatHolder();
    final var decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
    final var groupingSeparator = DecimalFormatSymbols.getInstance().getGroupingSeparator();

    final var editText = $this$setupDecimalInput.getEditText();
    // Only digits and the locale's decimal separator can be typed, e.g. "0123456789," where the
    // separator is a comma; grouping separators are blocked, and the watcher still strips them if
    // present.
    if (editText != null)
      editText.setKeyListener(
                   DigitsKeyListener.getInstance(Intrinsics.stringPlus("0123456789",
                           decimalSeparator)));

        $this$setupDecimalInput.setEndIconOnClickListener(
            new FormClickListener(valueHolder, $this$setupDecimalInput));

    // Not added to the EditText here; it is only passed into InputFocusListener.
    final var decimalTextWatcher =
            new DecimalTextWatcher($this$setupDecimalInput, groupingSeparator, decimalSeparator,
                    valueHolder, helper);

          final var editText2 = $this$setupDecimalInput.getEditText();
    if (editText2 != null)
      editText2.setOnFocusChangeListener(
          new InputFocusListener(
              $this$setupDecimalInput, helper, decimalTextWatcher, valueHolder));

    return Unit.INSTANCE;
  }

  /**
   * The flag starts true and is shared with RequiredTextWatcher and the focus listener; the
   * boolean returned is read once at setup, so later edits change the flag, not this result.
   */
  public static final boolean setupRequiredInput(TextInputLayout $this$setupRequiredInput) {

        final var helper = new DialogHelper( $this$setupRequiredInput.getContext());
        final var middleIsValid = new ClickFlag();

            middleIsValid.value = true;

        final var textWhatcher = new RequiredTextWatcher( $this$setupRequiredInput, middleIsValid, helper);

          final var editText2 = $this$setupRequiredInput.getEditText();
    if (editText2 != null)
      editText2.setOnFocusChangeListener(
          new InputFocusListener(
              $this$setupRequiredInput, middleIsValid, helper, textWhatcher));
    return middleIsValid.value;
  }

  /**
   * Valid only when the field's EditText is a MaterialAutoCompleteTextView with a non-null tag;
   * any other EditText, or none, counts as not found.
   */
  public static final boolean validateAutoComplete(TextInputLayout $this$validateAutoComplete) {
        final var helper = new SettingsRepository( $this$validateAutoComplete.getContext());
        boolean middleIsValid = false;
    try {
        final var editText2 = $this$validateAutoComplete.getEditText();
      final var autoText =
          editText2 instanceof MaterialAutoCompleteTextView
              ? (MaterialAutoCompleteTextView) editText2
              : null;
      if ((autoText == null ? null : autoText.getTag()) != null) {
        $this$validateAutoComplete.setError(null);

            middleIsValid = true;
      } else {
        $this$validateAutoComplete.setError(
            $this$validateAutoComplete
                .getContext()
                .getString(R.string.notfound, $this$validateAutoComplete.getHint()));

            middleIsValid = false;
      }
    } catch (Exception e) {
      // Any exception is printed and the result stays false.
      e.printStackTrace();
    }
    return middleIsValid;
  }

  public static final boolean validateTextInput(TextInputLayout $this$validateTextInput) {
    final var middleIsValid = new boolean[1];
    final var helper = new SettingsRepository( $this$validateTextInput.getContext());
    Integer length = null;
    final var editText = $this$validateTextInput.getEditText();
    if (editText != null) {
      final var text = editText.getText();
      if (text != null) {
        length = text.length();
      }
    }
    // A field with no EditText fails here with an exception instead of reporting invalid.
    Intrinsics.checkNotNull(length);
    // Any non-empty text passes, whitespace included.
    if (length.intValue() > 0) {
      $this$validateTextInput.setError(null);
          middleIsValid[0] = true;
    } else {
      $this$validateTextInput.setError(
          $this$validateTextInput
              .getContext()
              .getString(R.string.required, $this$validateTextInput.getHint()));

          middleIsValid[0] = false;
    }
    return middleIsValid[0];
  }
}
