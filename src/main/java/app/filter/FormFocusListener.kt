/*
 * Opens the owning form's date picker when a field it watches gains focus while empty; the
 * constructor overload fixes kind (0 expense form, 1 income form) and onFocusChange casts owner
 * back to match.
 */
package app.filter

import android.view.View
import android.widget.EditText
import com.elmera.simplekakeibo.FormExpenseActivity
import com.elmera.simplekakeibo.FormIncomeActivity

class FormFocusListener: View.OnFocusChangeListener {
    val kind: Int
    val owner: Any

    constructor(owner: FormExpenseActivity) {
        this.kind = 0
        this.owner = owner
    }

    constructor(owner: FormIncomeActivity) {
        this.kind = 1
        this.owner = owner
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val activity = owner as FormExpenseActivity
                // Losing focus, or gaining it with text already present, does nothing; view is
                // cast to EditText, so the listener must be attached to one.
                if (hasFocus) {
                    val editText = view as EditText
                    if (editText.text.isNullOrEmpty()) {
                        activity.showDatePicker()
                    }
                }
            }
            else -> {
                val activity = owner as FormIncomeActivity
                if (hasFocus) {
                    val editText = view as EditText
                    if (editText.text.isNullOrEmpty()) {
                        activity.showDatePicker()
                    }
                }
            }
        }
    }
}
