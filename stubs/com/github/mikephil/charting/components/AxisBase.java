// Stands in for the chart library's AxisBase (com.github.mikephil.charting.components.AxisBase); not the real
// library. Fields f, q, r, s are the names the tree writes for the label formatter and the draw flags.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    /** label formatter */
    public ValueFormatter f = new ValueFormatter() {
    };
    /** draw grid lines */
    public boolean q = true;
    /** draw the axis line */
    public boolean r = true;
    /** draw the labels */
    public boolean s = true;

    public ValueFormatter getValueFormatter() {
        return f;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        f = formatter;
    }

    /** getValueFormatter under the name the tree uses. */
    public ValueFormatter e() {
        return f;
    }
}
