package app.util;

import app.ui.CompactNumberFormatter;

/**
 * The settings previews' name for the compact number format.
 */
public final class MetricFormatter {
    public static final MetricFormatter INSTANCE = new MetricFormatter();

    public final String format(double value, int k) {
        return CompactNumberFormatter.INSTANCE.format(value, k);
    }
}
