/*
 * Opens the weekly detail report when a bar is tapped. The entry's x indexes entries, and that
 * record's date becomes PERIOD. The title shows the week number and year, and Weekly is set as
 * DATA_CATEGORY. Any exception, such as an out-of-range index, is caught and printed, so a bad tap
 * does nothing instead of crashing.
 */
package com.elmera.simplekakeibo

import android.content.Intent
import android.view.View
import com.github.mikephil.charting.charts.BarChart
import time.Timestamp
import com.github.mikephil.charting.data.Entry
import app.expense.BarEntries

class WeeklyBarChartClickListener(
    private val entries: List<BarEntries>,
    private val activity: MainActivity,
    private val chart: BarChart
) : (Entry, View) -> Unit {
    override fun invoke(entry: Entry, view: View) {
        try {
            val ts = Timestamp(entries[entry.x.toInt()].date)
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
            activity.startActivityWithTransition(
                chart,
                intent,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
