/*
 * Forwards a click on a row of ItemListAdapter to one of its callbacks, with the row's ReportItem2
 * and position: kinds 0 and 1 both go to onItemClick, and any other kind goes to onMoreClick. The
 * position is parsed at click time from the tag on the holder's item view, which ItemListAdapter
 * sets to the bound position.
 */
package app.adapter;

import android.view.View;

import callback.ItemClickHandler;
import common.Unit;
import app.expense.ReportItem2;

public final class ItemListClickListener implements View.OnClickListener {
    // 0 and 1: item click, otherwise: more button click
    public final int kind;
    public final ItemListAdapter adapter;
    public final ReportItem2 data;
    /**
     * The holder is kept instead of a stored position, so the position reflects the tag at click
     * time.
     */
    public final ItemListAdapter.ItemViewHolder holder;

    public ItemListClickListener(ItemListAdapter adapter, ReportItem2 data, ItemListAdapter.ItemViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: {
                ItemListAdapter adapter = this.adapter;
                ReportItem2 data = this.data;
                ItemListAdapter.ItemViewHolder holder = this.holder;
                ItemClickHandler<View, ReportItem2, Integer, Unit> itemClickHandler = adapter.onItemClick;
                // A missing tag throws NullPointerException, and a tag that does not print as an
                // integer throws NumberFormatException.
                itemClickHandler.handle(it, data, Integer.parseInt(holder.itemView.getTag().toString()));
                return;
            }
            case 1: {
                ItemListAdapter adapter = this.adapter;
                ReportItem2 data = this.data;
                ItemListAdapter.ItemViewHolder holder = this.holder;
                ItemClickHandler<View, ReportItem2, Integer, Unit> itemClickHandler = adapter.onItemClick;
                itemClickHandler.handle(it, data, Integer.parseInt(holder.itemView.getTag().toString()));
                return;
            }
            default: {
                ItemListAdapter adapter = this.adapter;
                ReportItem2 data = this.data;
                ItemListAdapter.ItemViewHolder holder = this.holder;
                // Kind 2, which the adapter sets on the more button, lands here.
                ItemClickHandler<View, ReportItem2, Integer, Unit> itemClickHandler = adapter.onMoreClick;
                itemClickHandler.handle(it, data, Integer.parseInt(holder.itemView.getTag().toString()));
                return;
            }
        }
    }
}
