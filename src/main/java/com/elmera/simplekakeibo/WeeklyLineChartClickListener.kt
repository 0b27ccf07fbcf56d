package com.elmera.simplekakeibo

import android.content.Intent
import android.view.View
import i8.Timestamp
import n2.ExpenseItem
import app.expense.Entries

/**
 * Unlike the bar version, this takes no chart, and the transition starts from the tapped view.
 */
class WeeklyLineChartClickListener(
    private val entries: List<Entries>,
    private val activity: MainActivity,
) : (ExpenseItem, View) -> Unit {
    override fun invoke(item: ExpenseItem, view: View) {
        // item.position must lie within entries. Nothing catches a failure here.
        val ts = Timestamp(entries[item.position.toInt()].date)
        val intent = Intent(activity, ReportResultDetailActivity::class.java)
        intent.putExtra("PERIOD", ts.fulldate)
        intent.putExtra(
            "TITLE",
            activity.getString(R.string.detail_week_with_text, ts.format("ww (yyyy)"))
        )
        intent.putExtra(
            "DATA_CATEGORY",
            ReportResultDetailActivity.ReportDetailType.Weekly
        )
        activity.startActivityWithTransition(view, intent)
    }
}
