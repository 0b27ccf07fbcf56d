/*
 * Click handler for an expense row that sends the clicked view, the row's data and the row's
 * position tag to one of two callbacks on the owning ExpenseAdapter. Mode 0 sends them to
 * onDeleteClick and any other mode sends them to onMoreClick. The adapter, data and holder are
 * captured at construction and read again on every click.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b0_2;

import com.elmera.simplekakeibo.model.ExpenseClass;
import kotlin.jvm.internal.Intrinsics;

public final class  ExpenseClickListener implements View.OnClickListener {
    /**
     * Chooses the callback: 0 picks onDeleteClick, and every other value picks onMoreClick.
     */
    public final int mode;
    public final ExpenseAdapter owner;
    public final ExpenseClass.Data data;
    public final ExpenseAdapter.ExpenseHolder holder;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                final ExpenseAdapter owner = this.owner;
                final ExpenseClass.Data data = this.data;
                // The holder is wrapped anew on each click, and the null checks below throw before
                // any callback runs if a captured value is null.
                final b0_2 holder = new b0_2(this.holder);
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                final w7.d_2<View, ExpenseClass.Data, Integer, kotlin.Unit> onDeleteClick = w7.d_2.from(owner.onDeleteClick);
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // The tag on holder.a must be non-null and its text must parse as an int, for
                // example "3". A null tag throws NullPointerException and other text throws
                // NumberFormatException.
                onDeleteClick.c(v, data, Integer.parseInt(holder.a.getTag().toString()));
                return;
            }
            default: {
                final ExpenseAdapter owner2 = this.owner;
                final ExpenseClass.Data data2 = this.data;
                final b0_2 holder2 = new b0_2(this.holder);
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                Intrinsics.checkNotNullParameter(data2, "$data");
                Intrinsics.checkNotNullParameter(holder2, "this$1");
                final w7.d_2<View, ExpenseClass.Data, Integer, kotlin.Unit> onMoreClick = w7.d_2.from(owner2.onMoreClick);
                Intrinsics.checkNotNullExpressionValue(v, "it");
                onMoreClick.c(v, data2, Integer.parseInt(holder2.a.getTag().toString()));
                return;
            }
        }
    }
    
    public ExpenseClickListener(final ExpenseAdapter owner, final ExpenseClass.Data data, final ExpenseAdapter.ExpenseHolder holder, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
        this.holder = holder;
    }
}
