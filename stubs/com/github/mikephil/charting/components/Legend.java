// Stands in for the chart library's Legend (com.github.mikephil.charting.components.Legend); not the real library.
// The chart draws it as one row under the plot: a colour square and the label of each data set. Fields g, h, i
// and j are the names the tree writes for the alignments, orientation and draw-inside; this stand-in keeps them
// but always draws the row at the bottom left.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    /** horizontal alignment */
    public int g;
    /** vertical alignment */
    public int h;
    /** orientation */
    public int i;
    /** draw inside the plot */
    public boolean j;
}
