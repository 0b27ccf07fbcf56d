// Stands in for the chart library's BarData (com.github.mikephil.charting.data.BarData); not the real library.
package com.github.mikephil.charting.data;

/** Bar data sets; with several sets, the bars at one x stand side by side within the bar width. */
public class BarData extends ChartData<BarDataSet> {
    private final float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }
}
