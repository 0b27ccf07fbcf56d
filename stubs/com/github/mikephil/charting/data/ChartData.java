// Stands in for the chart library's ChartData (com.github.mikephil.charting.data.ChartData); not the real library.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;

import java.util.Arrays;
import java.util.List;

/** The data sets a chart draws. */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
    private final List<T> dataSets;

    @SafeVarargs
    protected ChartData(T... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** The entry a highlight points at, or null. */
    public Entry getEntryForHighlight(Highlight highlight) {
        if (highlight.getDataSetIndex() >= dataSets.size()) {
            return null;
        }
        Entry e = dataSets.get(highlight.getDataSetIndex())
                .getEntryForXValue(highlight.getX(), highlight.getY(), DataSet.Rounding.CLOSEST);
        return e != null && e.getX() == highlight.getX() ? e : null;
    }
}
