// Stands in for the chart library's ValueFormatter under the name the tree imports (app.chart.ValueFormatter); not
// the real library.
package app.chart;

public abstract class ValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
}
