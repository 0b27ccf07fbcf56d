/*
 * Turns chart values into amount labels, choosing the style from a fresh SettingsRepository on
 * each call.
 */
package app.ui;

import android.content.Context;

import app.filter.CharAppender;
import app.filter.ContextUtils;
import app.filter.LocaleFormatter;

import app.format.FormatPatterns;

import app.chart.ValueFormatter;

import java.util.Locale;

public final class AmountAxisFormatter extends ValueFormatter {

    public final Context context;

    public AmountAxisFormatter(Context context) {
        this.context = context;

    }

    @Override
    public String getFormattedValue( float value) {
        // METRIC_FORMAT defaults to true, giving compact labels that start at the k suffix: 2550
        // gives "2.5k" (with the locale's separator), and anything under 100 gives "0k".
        if (new SettingsRepository(this.context).isMetricFormat()) {
            return CompactNumberFormatter.INSTANCE.formatCompactFloat(value, 0);
        } else {
            final Context context = this.context;
            final var context1 = (Context) context;
            // Otherwise the value is formatted with the default Locale, using a pattern built by
            // CharAppender from "%,.", the settings and 'f'.
            final SettingsRepository settings = ContextUtils.requireSettings(context, "context", context1);
            Locale locale = Locale.getDefault();
            return LocaleFormatter
                    .formatArgs(new Object[]{value},
                            1, locale,
                            CharAppender.appendValueAndChar(settings, FormatPatterns.of("%,."), 'f'),
                            "java.lang.String.format(locale, format, *args)");
        }
    }
}
