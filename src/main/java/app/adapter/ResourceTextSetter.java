package app.adapter;

import android.content.Context;

import com.google.android.material.textview.MaterialTextView;

/** The report adapters' name for FormattedTextHelper.setFormattedText. */
public final class ResourceTextSetter {
    public static void setFormattedText(Context context, int resId, Object[] formatArgs, StringBuilder stringBuilder, MaterialTextView materialTextView) {
        FormattedTextHelper.setFormattedText(context, resId, formatArgs, stringBuilder, materialTextView);
    }
}
