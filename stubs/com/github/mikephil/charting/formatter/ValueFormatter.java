// Stands in for the chart library's ValueFormatter (com.github.mikephil.charting.formatter.ValueFormatter); not the
// real library.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

/** Turns values into the texts drawn for axis labels and value labels. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return new DecimalFormat("#,##0.#").format(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
