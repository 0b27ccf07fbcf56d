/*
 * Click handler for a list-by-category row that sends the clicked view, the row's ListItem2 and
 * the row's position tag to the owning adapter's onItemClick. Both branches call onItemClick, so
 * mode does not change the outcome. The adapter, item and holder are captured at construction and
 * read again on every click.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b0_2;

import app.expense.ListItem2;
import kotlin.jvm.internal.Intrinsics;

public final class  ListByCategoryClickListener implements View.OnClickListener {
    /**
     * Stored and switched on, but both branches reach the same onItemClick callback.
     */
    public final int mode;
    public final ListByCategoryAdapter owner;
    public final ListItem2 data;
    public final ListByCategoryAdapter.ListByCategoryViewHolder holder;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                final ListByCategoryAdapter owner = this.owner;
                final ListItem2 data = this.data;
                // The holder is wrapped anew on each click, and the null checks below throw before
                // the callback runs if a captured value is null.
                final b0_2 holder = new b0_2(this.holder);
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                final w7.d_2<View, ListItem2, Integer, kotlin.Unit> onItemClick = w7.d_2.from(owner.onItemClick);
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // The tag on holder.a must be non-null and its text must parse as an int, for
                // example "3". A null tag throws NullPointerException and other text throws
                // NumberFormatException.
                onItemClick.c(v, data, Integer.parseInt(holder.a.getTag().toString()));
                return;
            }
            default: {
                final ListByCategoryAdapter owner2 = this.owner;
                final ListItem2 data2 = this.data;
                final b0_2 holder2 = new b0_2(this.holder);
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                Intrinsics.checkNotNullParameter(data2, "$data");
                Intrinsics.checkNotNullParameter(holder2, "this$1");
                final w7.d_2<View, ListItem2, Integer, kotlin.Unit> onItemClick2 = w7.d_2.from(owner2.onItemClick);
                Intrinsics.checkNotNullExpressionValue(v, "it");
                onItemClick2.c(v, data2, Integer.parseInt(holder2.a.getTag().toString()));
                return;
            }
        }
    }
    
    public ListByCategoryClickListener(final ListByCategoryAdapter owner, final ListItem2 data, final ListByCategoryAdapter.ListByCategoryViewHolder holder, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
        this.holder = holder;
    }
}
