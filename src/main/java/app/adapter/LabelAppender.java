package app.adapter;

import android.content.Context;
import android.view.View;

/** The report adapters' name for TextLabels.appendLabel. */
public final class LabelAppender {
    public static Context appendLabel(StringBuilder stringBuilder, String text, char c, View view) {
        return TextLabels.appendLabel(stringBuilder, text, c, view);
    }
}
