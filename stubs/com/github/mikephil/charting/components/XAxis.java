// Stands in for the chart library's XAxis (com.github.mikephil.charting.components.XAxis); not the real library.
// Field C is the name the tree writes for the position: 1 top, 2 bottom.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /** position: 1 top, 2 bottom */
    public int C = 1;
}
