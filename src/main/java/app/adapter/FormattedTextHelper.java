/*
 * Appends a formatted string resource to a builder that may already hold a prefix, then shows the
 * builder's full text in the given view.
 */
package app.adapter;

import android.content.Context;

import com.google.android.material.textview.MaterialTextView;

public final class FormattedTextHelper {
    public static final void setFormattedText(Context context, int resId, Object[] formatArgs, StringBuilder stringBuilder, MaterialTextView materialTextView) {
        stringBuilder.append(context.getString(resId, formatArgs));
        materialTextView.setText(stringBuilder.toString());
    }
}
