/*
 * Shows a highlight marker for an MPAndroidChart bar chart: a title, one colored legend row per
 * data set, and a button. The rows are built once in init, so the chart must already hold its data
 * when the marker is created. refreshContent fills the title and each row's text for the
 * highlighted entry. draw records where the marker was drawn, so rect can hit-test taps.
 * setOnButtonClickListener hands touch handling to ChartTouchListener, which reads rect.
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
import com.github.mikephil.charting.charts.BarChart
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
class BarChartMarker(context: Context?, bar: BarChart)
    : MarkerView(context, R.layout.layout_line_chart_markerview) {
    val chart: BarChart
    var markerFormatter: ArrayList<String>? = null
    var mainLayout: LinearLayoutCompat? = null
    var button: MaterialButton? = null
    var textTitle: MaterialTextView?=null
    init {
        chart = bar
        mainLayout = findViewById(R.id.mainContainer)
        button = findViewById(R.id.button)
        textTitle = findViewById(R.id.title)
        // The layout is rebuilt so the title comes first, then the legend rows, then the button.
        // refreshContent relies on this order.
        mainLayout?.removeAllViews()
        mainLayout?.addView(textTitle)
        val datasets = chart.data.dataSets
        // One legend row per data set, between the title and the button
        for (dataset in datasets) {
            val factory = LayoutInflater.from(context)
            val view: View = factory.inflate(R.layout.layout_line_chart_markerview_item, null)
            val legend = view.findViewById<ShapeableImageView>(R.id.legend)
            legend.setBackgroundColor(dataset.color)
            mainLayout?.addView(view)
        }
        mainLayout?.addView(button)
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val formatter = markerFormatter
        // With labels set, the entry's x is truncated to an index into them, so x 2.7 reads label
        // 2. An index with no label blanks the title. Without labels, the x-axis formatter
        // supplies the title.
        if (formatter != null) {
            try {
                val date = e?.x!!.toInt()
                textTitle?.text = formatter[date]
            }catch (exception: Exception){
                textTitle?.text = null
            }
        }
        else{
            textTitle?.text = chart.xAxis.valueFormatter.getAxisLabel(e?.x!!, chart.xAxis)
        }
        val datasets = chart.data.dataSets
        for ((i, dataset) in datasets.withIndex()) {
            // In init the title was added before the legend rows, so data set i's row is at
            // position i + 1.
            val view = mainLayout?.let { l_2.a(it, i + 1).findViewById<MaterialTextView>(R.id.legendText) } as MaterialTextView
            // Each data set shows the data object of its entry closest to the highlighted x.
            val request = dataset.getEntryForXValue(e?.x!!, Float.NaN, DataSet.Rounding.CLOSEST) as Entry
            view.text = request.data?.toString()
        }
        // Kept as the last highlighted entry.
        data = e
        super.refreshContent(e, highlight)
    }
    var data: Entry? = null

    var drawingPosX = 0f
    var drawingPosY = 0f
    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        super.draw(canvas, posX, posY)
        // Stores the marker's drawn top-left after the offset, so rect matches what is on screen.
        val pointOffset = getOffsetForDrawingAtPoint(posX, posY)
        drawingPosX = posX + pointOffset.x
        drawingPosY = posY + pointOffset.y
    }
    private var offset: MPPointF? = null
    override fun getOffset(): MPPointF {
        // Centers the marker horizontally above the point. The offset is computed once, from the
        // size at the first call.
        if (offset == null) {
            offset = MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
        }
        return offset!!
    }

    /**
     * Right and bottom are the drawn position plus the marker size. Left and top come from
     * valueOrDefault over the button's coordinates and the drawn position.
     */
    val rect
        get() = Rect(
            valueOrDefault(
                button?.x?.toInt(),
                drawingPosX.toInt(),
            ),
            valueOrDefault(
                button?.y?.toInt(),
                drawingPosY.toInt(),
            ),
            drawingPosX.toInt() + width,
            drawingPosY.toInt() + height
        )


    @SuppressLint("ClickableViewAccessibility")
    fun setOnButtonClickListener(onClick: (Entry?, View) -> Unit){
        // Replaces the chart's touch listener. The new flag tracks whether the current gesture is
        // still a tap.
        val canClick = Ref.BooleanRef()
        chart.setOnTouchListener(
            ChartTouchListener(
                barChart=this,
                canClick = canClick,
                onClick = onClick,
            )
        )
    }

    fun setMarker(array : ArrayList<String>){
        markerFormatter = array
    }
}
