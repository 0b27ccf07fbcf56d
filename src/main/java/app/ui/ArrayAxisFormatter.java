/*
 * Labels a chart axis value with labels[(int) value], or "" when the value is negative or past the
 * end.
 */
package app.ui;

import app.chart.ValueFormatter;

public final class ArrayAxisFormatter extends ValueFormatter {
    public final String[] labels;

    public ArrayAxisFormatter(String[] labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        return value >= 0.0F && this.labels.length > (int) value ? this.labels[(int) value] : "";
    }
}
