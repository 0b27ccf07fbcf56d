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
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.elmera.simplekakeibo.R
import m2.h_2
import n2.i_2
import n2.j_2
import v2.c_2

/**
 * The constructor's own arguments mean it can only be built in code, with a chart whose data is
 * already set.
 */
@SuppressLint("ViewConstructor", "InflateParams")
class LineChartMarker(ctx: Context, val chart: LineChart):
    h_2(ctx, R.layout.layout_line_chart_markerview) {

    /**
     * Computed on the first getOffset() call and reused from then on.
     */
    private var offset: c_2? = null
    /**
     * The entry last passed to b(), kept for the button click handler.
     */
    var data: j_2? = null

    /**
     * Top-left corner of the marker as last drawn, after the offset is applied.
     */
    var drawingPosX: Float = 0f
    var drawingPosY: Float = 0f

    var mainLayout: LinearLayoutCompat? = findViewById(R.id.mainContainer)
    var button: MaterialButton? = findViewById(R.id.button)
    var textTitle: MaterialTextView? = findViewById(R.id.title)

    var markerFormatter:ArrayList<String>?=null
    fun setMarker(array: java.util.ArrayList<String>) {
        markerFormatter=array
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setOnButtonClickListener(onClick: (com.github.mikephil.charting.data.Entry?, View) -> Unit) {
        val isClick = x7.e_2()
        // Replaces any touch listener the chart already had.
        chart.setOnTouchListener(ChartTouchListener(this, isClick, onClick))
    }

    init {

        // Child order is title, then one legend row per data set, then the button; b() finds rows
        // by this position.
        mainLayout?.removeAllViews()
        mainLayout?.addView(textTitle)

        // Chart data must be set before the marker is created; data sets added later get no row.
        for ( i in chart.data.i) {
            val viewLegend = LayoutInflater.from(ctx)
                .inflate(R.layout.layout_line_chart_markerview_item, null)
            viewLegend.findViewById<ShapeableImageView>(R.id.legend).setBackgroundColor(i.V())
            mainLayout?.addView(viewLegend)
        }

        mainLayout?.addView(button)
    }

    /**
     * The row and data set orders match, so the value for each data set lands in its own row.
     */
    override fun b(e: j_2, highlight: p2.c_2) {
        if (markerFormatter!=null) {
            textTitle?.text=markerFormatter!![e.b().toInt()]
        } else {
            textTitle?.text = chart.xAxis.e().b(e.b())
        }

        // Child 0 is the title, the legend rows follow it
        var idx = INITIAL_INDEX
        chart.data.i.forEach {
            idx++
            (mainLayout?.let { layout -> l_2.a(layout, idx) }
                ?.findViewById<MaterialTextView>(R.id.legendText) as MaterialTextView).text =
                it.H(e.b(), Float.NaN, i_2.a_2.CLOSEST).t?.toString()
        }
        data = e

        // The entry is stored before the base class handles it.
        super.b(e, highlight)
    }

    override fun a(canvas: Canvas, posX: Float, posY: Float) {
        super.a(canvas, posX, posY)
        val t = c(posX, posY)
        // For example, posX 300 with an offset of -100 gives 200.
        drawingPosX = posX + t.b
        drawingPosY = posY + t.c
    }

    override fun getOffset(): c_2 {
        if (offset == null) {
            // Centres the marker above the point: width 200 and height 120 give (-100, -120).
            offset = c_2((-(width / 2)).toFloat(), (-height).toFloat())
        }
        return offset!!
    }

    // Bounds of the marker as last drawn, starting from the button position
    fun getRect(): Rect {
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
