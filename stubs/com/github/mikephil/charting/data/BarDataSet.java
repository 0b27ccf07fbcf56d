// Stands in for the chart library's BarDataSet (com.github.mikephil.charting.data.BarDataSet); not the real library.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<? extends BarEntry> entries, String label) {
        super(entries, label);
    }
}
