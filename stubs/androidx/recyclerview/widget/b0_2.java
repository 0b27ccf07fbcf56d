// Stands in for AndroidX RecyclerView.ViewHolder under its obfuscated name (RecyclerView.b0_2) as the tree reads
// it: a = itemView. A class nested in the real RecyclerView cannot be added, so callers wrap their holder in
// this one.
package androidx.recyclerview.widget;

import android.view.View;

public final class b0_2 {
    /** itemView */
    public final View a;

    public b0_2(RecyclerView.ViewHolder holder) {
        this.a = holder.itemView;
    }
}
