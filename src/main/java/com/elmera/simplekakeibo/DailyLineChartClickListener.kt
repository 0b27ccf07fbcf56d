/*
 * Opens the daily detail report when a point on a line chart is tapped. The entry's x indexes
 * entries, and it builds the same PERIOD, TITLE and DATA_CATEGORY extras as the bar-chart
 * listener. It has no try/catch, so a bad index or a formatting failure reaches the caller.
 */
package com.elmera.simplekakeibo

import android.content.Intent
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import time.Timestamp
import app.ui.SettingsRepository
import com.github.mikephil.charting.data.Entry
import app.expense.Entries
import java.text.DateFormat
import java.util.Locale

class DailyLineChartClickListener(
    private val entries: List<Entries>,
    private val activity: MainActivity,
    private val chart: LineChart
) : (Entry, View) -> Unit {
    override fun invoke(entry: Entry, view: View) {
        // The entry's x must lie within entries or this throws.
        val ts = Timestamp(entries[entry.x.toInt()].date)
        val intent = Intent(activity, ReportResultDetailActivity::class.java)
        intent.putExtra("PERIOD", ts.fulldate)
        intent.putExtra(
            "TITLE",
            activity.getString(
                R.string.detail_day_with_text,
                DateFormat.getDateInstance(
                    SettingsRepository(activity).getSettings().getInt("DATE_FORMAT", 3),
                    Locale.getDefault()
                ).format(ts.fulldate)
            )
        )
        intent.putExtra(
            "DATA_CATEGORY",
            ReportResultDetailActivity.ReportDetailType.Daily
        )
        // The transition starts from the chart given at construction, not from the view argument.
        activity.startActivityWithTransition(
            chart,
            intent
        )
    }
}
