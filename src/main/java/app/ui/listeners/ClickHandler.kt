/*
 * Dispatches a click to one of several actions, chosen by the kind that each public constructor
 * fixes. The actions are toggling a Spoiler, going back from the billing screen, opening a form's
 * date picker, starting the expense form from the main screen, opening the report's date picker,
 * or running a plain callback.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.elmera.components.Spoiler
import com.elmera.simplekakeibo.BillingActivity
import com.elmera.simplekakeibo.FormExpenseActivity
import com.elmera.simplekakeibo.FormIncomeActivity
import com.elmera.simplekakeibo.MainActivity
import com.elmera.simplekakeibo.ReportActivity

/**
 * target is typed Any and cast in onClick to the type that matches kind.
 */
class ClickHandler private constructor(
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    constructor(activity: BillingActivity) : this(1, activity)
    constructor(activity: FormExpenseActivity) : this(2, activity)
    constructor(activity: FormIncomeActivity) : this(3, activity)
    constructor(activity: MainActivity) : this(4, activity)
    constructor(activity: ReportActivity) : this(5, activity)
    constructor(callback: () -> Unit) : this(6, callback)
    constructor(activity: Spoiler) : this(0, activity)

    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                val activity: Spoiler = this.target as Spoiler
                // State 1 collapses the spoiler, and any other state value expands it.
                if (activity.state == 1) {
                    activity.collapse()
                } else {
                    activity.expand()
                }
            }

            1 -> {
                val activity: BillingActivity = this.target as BillingActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }

            2 -> {
                val activity: FormExpenseActivity = this.target as FormExpenseActivity
                // The clicked view must be an EditText. The picker opens only while its text is
                // null or empty, so a field that already holds text does not reopen it.
                val editable: CharSequence? = (view as EditText).text
                if (editable == null || editable.isEmpty()) {
                    activity.showDatePicker()
                }
            }

            3 -> {
                val activity: FormIncomeActivity = this.target as FormIncomeActivity
                val editable: CharSequence? = (view as EditText).text
                if (editable == null || editable.isEmpty()) {
                    activity.showDatePicker()
                }
            }

            4 -> {
                val activity: MainActivity = this.target as MainActivity
                // The clicked view is required here because it is handed to the transition; a null
                // view throws.
                activity.startActivityWithTransition(view!!, Intent(activity, FormExpenseActivity::class.java))
            }
            5 -> {
                val activity: ReportActivity = this.target as ReportActivity
                activity.showDatePicker()
            }
            else -> {
                // Kind 6 and any unmatched kind run the stored lambda.
                val callback: () -> Unit = this.target as () -> Unit
                callback()
            }
        }
    }
}
