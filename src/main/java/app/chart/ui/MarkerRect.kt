package app.chart.ui

/**
 * The markers' hit rectangles start at the button's offset inside the marker (null when the layout has no
 * button: 0) plus the marker's drawn position.
 */
fun valueOrDefault(offset: Int?, position: Int): Int = (offset ?: 0) + position

/** Same as [valueOrDefault], in the receiver form LineChartMarker uses. */
fun Int?.sum(position: Int): Int = valueOrDefault(this, position)
