/*
 * Validates a TextInputLayout when it loses focus. For amount fields, it also switches the text
 * between a grouped display form and a plain editable form. Each instance is built through one of
 * two constructors. The amount constructor fills decimalTextWatcher and amount, and the other
 * fills onFlagChanged and textWatcher; onFocusChange picks its branch from which of these is set.
 * Either kind adds its watcher on focus and removes it on blur, so the watcher runs only while the
 * user edits. Results leave through the shared Ref holders: a validity flag for required fields,
 * or the parsed value for amounts.
 */
package app.ui

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.elmera.simplekakeibo.R
import app.functions.Ref
import java.util.Locale

class InputFocusListener private constructor(
    private val inputLayout: TextInputLayout,
    private val dialogHelper: DialogHelper,
    private val onFlagChanged: Ref.BooleanRef?,
    private val textWatcher: RequiredTextWatcher?,
    private val decimalTextWatcher: DecimalTextWatcher?,
    private val amount: Ref.FloatRef?
) : View.OnFocusChangeListener {

    constructor(
        inputLayout: TextInputLayout,
        dialogHelper: DialogHelper,
        textWatcher: DecimalTextWatcher,
        amount: Ref.FloatRef
    ) : this(inputLayout, dialogHelper, null, null, textWatcher, amount)

    constructor(
        inputLayout: TextInputLayout,
        onFlagChanged: Ref.BooleanRef,
        dialogHelper: DialogHelper,
        textWatcher: RequiredTextWatcher
    ) : this(inputLayout, dialogHelper, onFlagChanged, textWatcher, null, null)

    /**
     * A null decimalTextWatcher means the required-field constructor was used, which is the only
     * other path and always sets onFlagChanged, so the !! holds.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (decimalTextWatcher != null) {
            setupAmountEditText(hasFocus)
        } else {
            setupRequiredEditText(onFlagChanged!!, hasFocus)
        }
    }

    private fun setupRequiredEditText(onFlagChanged: Ref.BooleanRef, hasFocus: Boolean) {
        if (!hasFocus) {
            // The !! on the length throws if the layout has no EditText. An empty field gets the
            // required string with the hint filled in and clears the flag, so the owner can refuse
            // to save.
            if (inputLayout.editText?.text?.length!! > 0) {
                inputLayout.error = null
                onFlagChanged.element = true
            } else {
                inputLayout.error =
                    dialogHelper.context.getString(R.string.required, inputLayout.hint)
                onFlagChanged.element = false
            }
            inputLayout.editText?.removeTextChangedListener(textWatcher)
        } else {
            inputLayout.editText?.addTextChangedListener(textWatcher)
        }
    }

    // While the field is not focused it shows the formatted amount and keeps the raw value in its tag.
    private fun setupAmountEditText(hasFocus: Boolean) {
        val editText = inputLayout.editText
        if (!hasFocus) {
            if (editText?.text?.length!! > 0) {
                inputLayout.error = null
            } else {
                inputLayout.error =
                    dialogHelper.context.getString(R.string.required, inputLayout.hint)
            }
            // The watcher is removed before the text is rewritten below, so the grouped display
            // string never reaches it.
            inputLayout.editText?.removeTextChangedListener(decimalTextWatcher)
        } else {
            editText?.addTextChangedListener(decimalTextWatcher)
        }
        // On blur, a nonzero amount is stashed in the tag as a Float and shown with grouping and
        // the settings' fraction digits. For example, 1234.5 with 2 digits becomes 1,234.50 under
        // an English default locale.
        if (inputLayout.editText?.text != null && !hasFocus && amount!!.element != 0f) {
            inputLayout.editText?.tag = amount.element
            try {
                inputLayout.editText?.setText(
                    String.format(
                        Locale.getDefault(),
                        "%,." + dialogHelper.settings.getDecimalFractionDigits() + "f",
                        amount.element
                    )
                )
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        } else {
            // On focus, or with a zero amount, the tag is read back. A null tag turns into the
            // text "null", which does not parse, so the else branch runs.
            val value = inputLayout.editText?.tag.toString()
            val floatValue = value.toFloatOrNull()
            if (floatValue != null) {
                amount!!.element = inputLayout.editText?.tag as Float
                val inputString = String.format(
                    Locale.getDefault(),
                    "%." + dialogHelper.settings.getDecimalFractionDigits() + "f",
                    amount.element
                )
                // The plain form without grouping, such as 1234.50, is written after the watcher
                // was added on focus, and the cursor is placed at its end.
                inputLayout.editText?.setText(inputString)
                inputLayout.editText?.setSelection(inputString.length)
            } else {
                amount!!.element = 0f
                // Leaving a field whose text gave no amount empties it, so the form refuses it as
                // empty rather than saving without an amount.
                if (!hasFocus) inputLayout.editText?.setText(null as CharSequence?)
            }
        }
    }
}
