// Stands in for the chart library's BarEntry (com.github.mikephil.charting.data.BarEntry); not the real library.
package com.github.mikephil.charting.data;

/** One bar: x position, height y, optional payload (the bar's label). */
public class BarEntry extends Entry {
    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
