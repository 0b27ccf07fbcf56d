/*
 * Opens the report for this month's expenses. Each click writes TITLE and a MONTH PERIOD into the
 * same supplied intent, which overwrites earlier extras, then starts it from the clicked view.
 */
package com.elmera.simplekakeibo

import android.content.Intent
import android.view.View
import com.elmera.simplekakeibo.model.PeriodOptions

class MonthExpenseClickListener(
    private val intent: Intent,
    private val activity: MainActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        intent.putExtra(
            "TITLE", activity.getString(R.string.this_month_expense)
        )
        intent.putExtra("PERIOD", PeriodOptions.Period.MONTH)
        activity.startActivityWithTransition(v, intent)
    }
}
