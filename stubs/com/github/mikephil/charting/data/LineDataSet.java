// Stands in for the chart library's LineDataSet (com.github.mikephil.charting.data.LineDataSet); not the real library.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public LineDataSet(List<? extends Entry> entries, String label) {
        super(entries, label);
    }
}
