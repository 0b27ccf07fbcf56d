// Stands in for the chart library's ViewPortHandler (com.github.mikephil.charting.utils.ViewPortHandler); not the
// real library. This stand-in does not zoom: it only keeps the scale limits the tree sets.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float maxScaleX = Float.MAX_VALUE;
    private float minScaleX = 1f;

    /** setMaximumScaleX under the name the tree uses. */
    public void o(float xScale) {
        maxScaleX = xScale;
    }

    /** setMinimumScaleX under the name the tree uses. */
    public void p(float xScale) {
        minScaleX = xScale;
    }
}
