// Stands in for AndroidX ContextCompat under the obfuscated name the tree uses (e0.a_2).
package e0;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a_2 {
    private a_2() {
    }

    /** ContextCompat.getColor */
    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
