// Stands in for the chart library's ViewPortHandler (com.github.mikephil.charting.utils.ViewPortHandler); not the
// real library. This stand-in does not zoom, so the scale limits the tree sets are not kept.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    /** setMaximumScaleX under the name the tree uses. */
    public void o(float xScale) {
    }

    /** setMinimumScaleX under the name the tree uses. */
    public void p(float xScale) {
    }
}
