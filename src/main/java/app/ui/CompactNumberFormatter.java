/*
 * Shortens numbers with one of four suffixes, k, m, b and t, using the same logic in a double and
 * a float variant. Each pass divides by 1000, truncating to one decimal. It then either prints the
 * result with the suffix at index k or, from 1000 up, recurses with k + 1. The decimal point is
 * swapped for the locale's separator. format and roundToCompactFormat only forward to the two
 * variants.
 */
package app.ui;

import android.util.Log;

import app.text.StringMatcher;

import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormatSymbols;

public final class CompactNumberFormatter {

    public static final CompactNumberFormatter INSTANCE;
    /**
     * Indexed by k, so k must stay between 0 and 3; a value needing a fifth step runs past the
     * array and throws ArrayIndexOutOfBoundsException.
     */
    public static final char[] SUFFIXES;

    static {
        CompactNumberFormatter instance = new CompactNumberFormatter();
        INSTANCE = instance;

        SUFFIXES = new char[]{'k', 'm', 'b', 't'};
    }

    // The names other callers use for INSTANCE and its two formatters.
    public static final CompactNumberFormatter Companion = INSTANCE;

    /**
     * Same as formatCompactDouble; pass k 0 to start at thousands.
     */
    public final String format(double value, int k) {
        return formatCompactDouble(value, k);
    }

    public static String roundToCompactFormat(float value, int k) {
        return INSTANCE.formatCompactFloat(value, k);
    }

    // Scales the value down by a thousand per step and appends the matching suffix.
    public final String formatCompactDouble(double $this$formatCompactDouble, int k) {

        // Integer division by 100 drops everything below a hundred before dividing by 10.0, so
        // 2599 gives 2.5, not 2.6, and 99 gives 0.0.
        final var truncated = ((long) ($this$formatCompactDouble)) / 100L /
                10.0;
        // Whole means the tenths digit is zero, as for 2.0 or 12.0.
        boolean isWhole = truncated * 10 % 10 == 0.0;

        if (truncated < 1000.0) {
            StringBuilder stringBuilder = new StringBuilder();
            // Net rule: one decimal only when the value is not whole and at most 9.99. Examples:
            // 2.5 gives "2.5k" ("2,5k" where the locale's decimal separator is a comma) and 12.3
            // gives "12k".
            if (!(truncated > 99.9) && !isWhole
                    && (isWhole || !(truncated > 9.99))) {

                String string = stringBuilder.append(String.valueOf(truncated)
                        .replace('.', new DecimalFormatSymbols().getDecimalSeparator())).append("").append(SUFFIXES[k])
                        .toString();
                Intrinsics.checkNotNullExpressionValue(string, "stringBuilder2.toString()");
                return string;
            } else {
                // The cast applies to truncated alone, so * 10 / 10 leaves the integer part
                // unchanged.
                String string =
                        stringBuilder
                                .append((int) truncated * 10 / 10)
                                .append("")
                                .append(SUFFIXES[k])
                                .toString();
                Intrinsics.checkNotNullExpressionValue(string, "stringBuilder2.toString()");
                return string;
            }
        }

        // From 1000 up, recurses with the next suffix and divides by 1000 again. Example:
        // 2,500,000 gives 2500.0, then "2.5m", already with the locale separator.
        char decimalSeparator = new DecimalFormatSymbols().getDecimalSeparator();
        return StringMatcher.replace(
                formatCompactDouble(truncated, k + 1), ".", String.valueOf(decimalSeparator), false, 4);
    }

    /**
     * Float twin of formatCompactDouble; truncated is a float here, so String.valueOf prints float
     * digits.
     */
    public final String formatCompactFloat(float $this$formatCompactFloat, int k) {

        final var truncated =
                ((long) ($this$formatCompactFloat)) / 100L /
                        10.0f;
        final var isWhole = truncated * 10.0 % 10.0 == 0.0;

        // Logs each pass's truncated value under the tag prettyFormat, once per recursion level.
        Log.d("prettyFormat", String.valueOf(truncated));

        if (truncated < 1000.0) {
            StringBuilder stringBuilder = new StringBuilder();
            if (!(truncated > 99.9) && !isWhole && (isWhole || !(truncated > 9.99))) {
                String string =
                        stringBuilder.append(String.valueOf(truncated)
                                .replace('.', new DecimalFormatSymbols().getDecimalSeparator())).append("").append(SUFFIXES[k]).toString();
                Intrinsics.checkNotNullExpressionValue(string, "stringBuilder2.toString()");
                return string;
            } else {
                String string =
                        stringBuilder
                                .append((int) truncated * 10 / 10)
                                .append("")
                                .append(SUFFIXES[k])
                                .toString();
                Intrinsics.checkNotNullExpressionValue(string, "stringBuilder2.toString()");
                return string;
            }
        }

        char decimalSeparator = new DecimalFormatSymbols().getDecimalSeparator();
        return StringMatcher.replace(
                formatCompactFloat(truncated, k + 1), ".", String.valueOf(decimalSeparator), false, 4);
    }

}
