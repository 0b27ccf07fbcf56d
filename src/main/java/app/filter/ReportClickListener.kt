/*
 * Handles the two clicks of the report screen by kind. Kind 0 opens the activity's date picker.
 * Any other kind checks that the group field has text and then starts ReportResultActivity with
 * the period and the group.
 */
package app.filter

import android.content.Intent
import android.view.View
import app.ui.SettingsRepository
import com.elmera.simplekakeibo.R
import com.elmera.simplekakeibo.ReportActivity
import com.elmera.simplekakeibo.ReportResultActivity

class ReportClickListener(
    private val activity: ReportActivity,
    private val kind: Int  // 0 = show the date picker, other values = validate the group and open the report
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> handleDateLayoutClick()
            else -> handleViewReportClick(view)
        }
    }

    private fun handleDateLayoutClick() {
        val context = activity
        context.showDatePicker()
    }

    private fun handleViewReportClick(view: View) {
        val context = activity
        SettingsRepository(context.groupLayout.context)
        // An empty group sets the required error and stops, and non-empty text clears any earlier
        // error.
        val groupValid = context.groupLayout.editText?.text?.length!! > 0
        var valid = true
        if (groupValid) {
            context.groupLayout.error = null
        } else {
            context.groupLayout.error =
                context.groupLayout.context.getString(R.string.required, context.groupLayout.hint)
            valid = false
        }
        if (!valid) return
        Intent(context, ReportResultActivity::class.java).apply {
            // The period is taken from the date field's tag as a Long, so the date picker must
            // already have set it.
            putExtra("PERIOD", context.dateLayout.editText?.tag as Long)
            putExtra("GROUP", context.groupLayout.editText?.text.toString())
        }.let {
            context.startActivityWithTransition(view, it)
        }

    }
}
