// Stands in for AndroidX DividerItemDecoration under the obfuscated name the tree uses
// (androidx.recyclerview.widget.m_2).
package androidx.recyclerview.widget;

import android.content.Context;

public class m_2 extends DividerItemDecoration {
    public m_2(Context context, int orientation) {
        super(context, orientation);
    }
}
