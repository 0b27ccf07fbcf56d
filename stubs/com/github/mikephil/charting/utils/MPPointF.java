// Stands in for the chart library's MPPointF (com.github.mikephil.charting.utils.MPPointF); not the real library.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
