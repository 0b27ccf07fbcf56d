/*
 * Handles clicks on income rows by passing the row's IncomeClass.Data and position to one of the
 * adapter's callbacks: kind 0 goes to onDeleteClick and any other kind goes to onMoreClick.
 */
package app.adapter;

import android.view.View;

import com.elmera.simplekakeibo.model.IncomeClass;

import callback.ItemClickHandler;
import common.Unit;

public final class IncomeClickListener implements View.OnClickListener {
    // 0: delete click, otherwise: more button click
    public final int kind;
    public final IncomeAdapter adapter;
    public final IncomeClass.Data data;
    /**
     * The holder is kept so the position is read from its item view's tag when the click happens,
     * not when the listener is made.
     */
    public final IncomeAdapter.IncomeViewHolder holder;

    public IncomeClickListener(IncomeAdapter adapter, IncomeClass.Data data, IncomeAdapter.IncomeViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: {
                IncomeAdapter adapter = this.adapter;
                IncomeClass.Data data = this.data;
                IncomeAdapter.IncomeViewHolder holder = this.holder;
                // The lambda adapts invoke to the ItemClickHandler shape, returning null for its
                // Unit result.
                ItemClickHandler<View, IncomeClass.Data, Integer, Unit> itemClickHandler = (view, item, position) -> { adapter.onDeleteClick.invoke(view, item, position); return null; };
                // The tag must be set and print as an integer; a missing tag throws
                // NullPointerException, and any other text throws NumberFormatException.
                itemClickHandler.handle(it, data, Integer.parseInt(holder.itemView.getTag().toString()));
                return;
            }
            default: {
                IncomeAdapter adapter = this.adapter;
                IncomeClass.Data data = this.data;
                IncomeAdapter.IncomeViewHolder holder = this.holder;
                ItemClickHandler<View, IncomeClass.Data, Integer, Unit> itemClickHandler = (view, item, position) -> { adapter.onMoreClick.invoke(view, item, position); return null; };
                itemClickHandler.handle(it, data, Integer.parseInt(holder.itemView.getTag().toString()));
                return;
            }
        }
    }
}
