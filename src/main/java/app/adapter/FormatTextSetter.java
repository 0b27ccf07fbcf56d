package app.adapter;

import com.google.android.material.textview.MaterialTextView;

/** The report adapters' name for TextViewFormatter.formatInto. */
public final class FormatTextSetter {
    public static void formatInto(Object[] args, int count, String format, String expression, MaterialTextView view) {
        TextViewFormatter.formatInto(args, count, format, expression, view);
    }
}
