package app.adapter;

import android.content.Context;
import android.view.View;

public final class TextLabels {
    // Appends the label and separator, returning the view's context for further lookups
    public static final Context appendLabel(StringBuilder stringBuilder, String text, char c, View view) {
        stringBuilder.append((Object) text);
        stringBuilder.append(c);
        return view.getContext();
    }
}
