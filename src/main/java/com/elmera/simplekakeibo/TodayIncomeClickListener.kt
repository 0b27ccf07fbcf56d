/*
 * Opens the report for today's income. Each click writes TITLE and a TODAY PERIOD into the
 * supplied intent and starts it with a transition from the clicked view.
 */
package com.elmera.simplekakeibo

import android.content.Intent
import android.view.View
import com.elmera.simplekakeibo.model.PeriodOptions

class TodayIncomeClickListener(
    private val intent: Intent,
    private val activity: MainActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        intent.putExtra(
            "TITLE", activity.getString(R.string.today_income)
        )
        intent.putExtra("PERIOD", PeriodOptions.Period.TODAY)
        activity.startActivityWithTransition(v, intent)
    }
}
