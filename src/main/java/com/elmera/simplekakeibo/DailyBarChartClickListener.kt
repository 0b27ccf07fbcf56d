/*
 * Opens the daily detail report when a bar in a bar chart is tapped. The tapped entry's x picks a
 * record from entries, and that record's date becomes a Timestamp. Its fulldate is passed as
 * PERIOD, a localized date is passed as TITLE, and Daily is passed as DATA_CATEGORY. The activity
 * then starts the detail screen with a transition from the chart.
 */
package com.elmera.simplekakeibo

import android.content.Intent
import android.view.View
import com.github.mikephil.charting.charts.BarChart
import time.Timestamp
import app.ui.SettingsRepository
import com.github.mikephil.charting.data.Entry
import app.expense.BarEntries
import java.text.DateFormat
import java.util.Locale

class DailyBarChartClickListener(
    private val entries: List<BarEntries>,
    private val activity: MainActivity,
    private val chart: BarChart
) : (Entry, View) -> Unit {
    override fun invoke(entry: Entry, view: View) {
        try {
            // The entry's x indexes entries. An out-of-range index throws, and the catch below
            // logs it instead of crashing.
            val ts = Timestamp(entries[entry.x.toInt()].date)
            val intent = Intent(activity, ReportResultDetailActivity::class.java)
            intent.putExtra("PERIOD", ts.fulldate)
            // DATE_FORMAT holds a java.text.DateFormat style constant. When it is unset, the
            // default 3 is DateFormat.SHORT.
            val localDate = DateFormat.getDateInstance(
                SettingsRepository(activity).getSettings().getInt("DATE_FORMAT", 3),
                Locale.getDefault()
            ).format(ts.fulldate)
            intent.putExtra(
                "TITLE",
                activity.getString(R.string.detail_day_with_text, localDate)
            )
            intent.putExtra(
                "DATA_CATEGORY",
                ReportResultDetailActivity.ReportDetailType.Daily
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
