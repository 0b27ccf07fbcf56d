/*
 * Turns a tap on a chart marker's button into a callback while leaving drags to the chart. One
 * class serves both bar and line charts: the constructor used sets mode, and onTouch casts the
 * stored marker to match. Both branches run the same steps. A down sets the shared canClick flag,
 * and a move clears it and hides the highlight. An up that is still a tap and lands inside the
 * marker's rect presses the button and fires onClick through a click listener.
 */
package app.chart.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.adapter.ItemClickListener
import app.filter.FormClickListener2
import com.github.mikephil.charting.data.Entry
import com.google.android.material.button.MaterialButton
import com.elmera.simplekakeibo.R
import kotlin.jvm.internal.Ref

@SuppressLint("ClickableViewAccessibility")
class ChartTouchListener : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when(this.mode){
            TYPE -> {
                val barChart = this.barChart as BarChartMarker
                val canClick = this.canClick
                val onClick = this.onClick
                // The marker is read back from the chart, so its rect reflects where it was last
                // drawn.
                val v = barChart.chart.marker as BarChartMarker
                val startTime = event.eventTime
                val currentTime = event.downTime
                // Handle different touch events
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // When the finger touches the chart
                        canClick.element = true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Any movement cancels the tap, and the event is forwarded so scrolling
                        // and zooming still work. highlightValue(null, false) clears the highlight
                        // without calling the chart's selection listener, which hides the marker
                        // during a drag.
                        canClick.element = false
                        val hasBarClick = barChart.chart.onTouchEvent(event)
                        barChart.chart.highlightValue(null, false)
                        return hasBarClick
                    }
                    // An up counts as a button tap only if no move came since the down, a value is
                    // highlighted, a marker exists and is drawn, and one pointer is down.
                    MotionEvent.ACTION_UP -> {
                        // When the finger is lifted off the chart
                        if (canClick.element && barChart.chart.valuesToHighlight() && barChart.chart.marker != null && barChart.chart.isDrawMarkersEnabled && event.pointerCount == 1) {
                            val btn = v.findViewById<MaterialButton>(R.id.button)
                            if (btn != null) {
                                btn.isPressed = false
                                btn.clearFocus()
                                // The tap point, in chart coordinates, is tested against the
                                // marker's rect.
                                val contains = v.rect.contains(event.x.toInt(), event.y.toInt())
                                if (contains) {
                                    val mu = event
                                    btn.dispatchTouchEvent(mu)
                                    // A new click listener built from onClick and the marker is
                                    // installed on each tap, and performClick runs it at once, so
                                    // the callback fires on release.
                                    btn.setOnClickListener(ItemClickListener(w7.c_2(onClick), barChart))
                                    btn.isPressed = true
                                    btn.performClick()

                                    return true
                                } else {
                                    // Outside the button area the chart still gets the up, but
                                    // true is returned whatever the chart does with it.
                                    barChart.chart.onTouchEvent(event)
                                    return true
                                }
                            } else {
                                // If the marker has no button, the up is consumed and nothing
                                // fires.
                                return true
                            }

                        } else {
                            return barChart.chart.onTouchEvent(event)
                        }

                    }
                }

                // Down events and any other actions reach here and go to the chart, so it can run
                // its own gesture handling.
                return barChart.chart.onTouchEvent(event)
            }
            else->{
                // Line-chart branch: the same steps, using LineChartMarker's getRect and
                // FormClickListener2.LineChartOnClickListener.
                val barChart = this.barChart as LineChartMarker
                val canClick = this.canClick
                val onClick = this.onClick
                val v = barChart.chart.marker as LineChartMarker

                val startTime = event.eventTime
                val currentTime = event.downTime
                // Handle different touch events
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // When the finger touches the chart
                        canClick.element = true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        canClick.element = false
                        val hasBarClick = barChart.chart.onTouchEvent(event)
                        barChart.chart.highlightValue(null, false)
                        return hasBarClick
                    }
                    MotionEvent.ACTION_UP -> {
                        // When the finger is lifted off the chart
                        if (canClick.element && barChart.chart.valuesToHighlight() && barChart.chart.marker != null && barChart.chart.isDrawMarkersEnabled && event.pointerCount == 1) {
                            val btn = v.findViewById<MaterialButton>(R.id.button)
                            if (btn != null) {
                                btn.isPressed = false
                                btn.clearFocus()
                                val contains = v.getRect().contains(event.x.toInt(), event.y.toInt())
                                if (contains) {
                                    val mu = event
                                    btn.dispatchTouchEvent(mu)
                                    btn.setOnClickListener(FormClickListener2.LineChartOnClickListener(onClick, barChart))
                                    btn.isPressed = true
                                    btn.performClick()

                                    return true
                                } else {
                                    barChart.chart.onTouchEvent(event)
                                    return true
                                }
                            } else {
                                return true
                            }

                        } else {
                            return barChart.chart.onTouchEvent(event)
                        }

                    }
                }

                return barChart.chart.onTouchEvent(event)
            }

        }

    }
    /**
     * 0 (TYPE) selects the bar branch and 1 the line branch. Only the constructors set it.
     */
    private val mode: Int
    /**
     * A BarChartMarker or a LineChartMarker, matching mode.
     */
    private val barChart: Any
    /**
     * Shared with the creator. It carries the tap state from down to up.
     */
    private val canClick: Ref.BooleanRef
    private val onClick: (Entry?, View) -> Unit

    companion object{
        private const val TYPE = 0
    }
    constructor(barChart: BarChartMarker, canClick: Ref.BooleanRef, onClick: (Entry?, View) -> Unit) {
        this.mode = TYPE
        this.barChart = barChart
        this.canClick = canClick
        this.onClick = onClick
    }
    constructor(barChart: LineChartMarker, canClick: Ref.BooleanRef, onClick: (Entry?, View) -> Unit) {
        this.mode = 1
        this.barChart = barChart
        this.canClick = canClick
        this.onClick = onClick
    }
}
