// Stands in for core-ktx ViewGroupKt under the obfuscated name the tree uses (androidx.appcompat.widget.l_2).
package androidx.appcompat.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

public final class l_2 {
    private l_2() {
    }

    /** ViewGroup.get(index): the child at index; throws when there is none. */
    public static View a(ViewGroup group, int index) {
        return ViewGroupKt.get(group, index);
    }
}
