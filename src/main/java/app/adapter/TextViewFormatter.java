package app.adapter;

import com.google.android.material.textview.MaterialTextView;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class TextViewFormatter {
    // Formats the first count arguments and shows the result in the view
    public static void formatInto(final Object[] args, final int count, final String format, final String expression, final MaterialTextView view) {
        // A count above args.length pads with nulls, which format as "null". A negative count
        // throws NegativeArraySizeException.
        final String text = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(text, expression);
        view.setText(text);
    }
}
