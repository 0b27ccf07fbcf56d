/*
 * Opens the weekly detail report when a line-chart point is tapped. It fills PERIOD, a TITLE with
 * week and year, and a Weekly DATA_CATEGORY from the record at the entry's x. No chart is held, so
 * the transition starts from the view passed in.
 */
package com.elmera.simplekakeibo

import android.content.Intent
import android.view.View
import time.Timestamp
import com.github.mikephil.charting.data.Entry
import app.expense.Entries

class WeeklyLineChartClickListener(
    private val entries: List<Entries>,
    private val activity: MainActivity,
) : (Entry, View) -> Unit {
    override fun invoke(entry: Entry, view: View) {
        // The entry's x must lie within entries. Nothing catches a failure here.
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
        activity.startActivityWithTransition(view, intent)
    }
}
