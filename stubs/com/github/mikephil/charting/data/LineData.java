// Stands in for the chart library's LineData (com.github.mikephil.charting.data.LineData); not the real library.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
