/*
 * Shows an MPAndroidChart marker over a line chart: a title for the highlighted x, one colored
 * legend row per data set showing that set's entry nearest the same x, and a button. Rows are
 * built once in init, refreshContent() fills them for each highlight, and draw() records where the
 * marker landed for getRect().
 */
package app.chart.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.l_2
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.elmera.simplekakeibo.R
import kotlin.jvm.internal.Ref

@SuppressLint("ViewConstructor", "InflateParams")
class LineChartMarker(ctx: Context, val chart: LineChart):
    MarkerView(ctx, R.layout.layout_line_chart_markerview) {

    /**
     * Set on the first getOffset() call and reused after, so later size changes do not move the
     * marker.
     */
    private var offset: MPPointF? = null
    /**
     * The entry last passed to refreshContent(), kept for the button click handler.
     */
    var data: Entry? = null

    var drawingPosX: Float = 0f
    var drawingPosY: Float = 0f

    var mainLayout: LinearLayoutCompat? = findViewById(R.id.mainContainer)
    var button: MaterialButton? = findViewById(R.id.button)
    var textTitle: MaterialTextView? = findViewById(R.id.title)

    /**
     * Title labels indexed by the highlighted x truncated to Int (x = 2.7 reads index 2); when
     * null, the x-axis formatter gives the title.
     */
    var markerFormatter:ArrayList<String>?=null
    fun setMarker(array: java.util.ArrayList<String>) {
        markerFormatter=array
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setOnButtonClickListener(onClick: (Entry?, View) -> Unit) {
        // A fresh flag per call, shared only with the new listener.
        val isClick = Ref.BooleanRef()
        chart.setOnTouchListener(ChartTouchListener(this, isClick, onClick))
    }

    init {

        // Child order is title, then one legend row per data set, then the button; refreshContent() finds rows
        // by this position.
        mainLayout?.removeAllViews()
        mainLayout?.addView(textTitle)

        // The chart must already hold its data here; data sets added later get no row.
        for ( i in chart.data.dataSets) {
            val viewLegend = LayoutInflater.from(ctx)
                .inflate(R.layout.layout_line_chart_markerview_item, null)
            viewLegend.findViewById<ShapeableImageView>(R.id.legend).setBackgroundColor(i.color)
            mainLayout?.addView(viewLegend)
        }

        mainLayout?.addView(button)
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        if (markerFormatter!=null) {
            textTitle?.text=markerFormatter!![e.x.toInt()]
        } else {
            textTitle?.text = chart.xAxis.valueFormatter.getFormattedValue(e.x)
        }

        // Child 0 is the title, the legend rows follow it
        var idx = INITIAL_INDEX
        // With two sets idx becomes 1, then 2, the rows after the title at 0; each row shows, as
        // text, the data object of the set's entry whose x is closest to e.x.
        chart.data.dataSets.forEach {
            idx++
            (mainLayout?.let { layout -> l_2.a(layout, idx) }
                ?.findViewById<MaterialTextView>(R.id.legendText) as MaterialTextView).text =
                it.getEntryForXValue(e.x, Float.NaN, DataSet.Rounding.CLOSEST).data?.toString()
        }
        data = e

        // Runs last so the parent measures the marker with the new texts.
        super.refreshContent(e, highlight)
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        super.draw(canvas, posX, posY)
        // Same offset the parent drew with, so getRect() matches the drawn spot.
        val pointOffset = getOffsetForDrawingAtPoint(posX, posY)
        drawingPosX = posX + pointOffset.x
        drawingPosY = posY + pointOffset.y
    }

    override fun getOffset(): MPPointF {
        if (offset == null) {
            // Before any clamping, this centers the marker over the point with its bottom edge on
            // it: 200 by 120 gives (-100, -120).
            offset = MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
        }
        return offset!!
    }

    // Bounds of the marker as last drawn, starting from the button position
    fun getRect(): Rect {
        // The right edge is drawingPosX plus width, so 50 and 200 give 250; the bottom is worked
        // out the same way.
        return Rect(
            button?.x?.toInt().sum(drawingPosX.toInt()),
            button?.y?.toInt().sum(drawingPosY.toInt()),
            drawingPosX.toInt() + width,
            drawingPosY.toInt() + height
        )
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
