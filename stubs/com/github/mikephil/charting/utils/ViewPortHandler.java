// Stands in for the chart library's ViewPortHandler (com.github.mikephil.charting.utils.ViewPortHandler); not the
// real library. This stand-in does not zoom, so the scale limits the tree sets are not kept.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    public void setMaximumScaleX(float xScale) {
    }

    public void setMinimumScaleX(float xScale) {
    }
}
