/*
 * Sends clicks from an ExpenseByCategoryAdapter row to that adapter's onItemClick. Each call
 * passes the clicked view, the bound ListItem and the row position parsed from the holder's item
 * view tag. Both switch branches make the same call, so every action code leads to onItemClick.
 */
package app.adapter;

import android.view.View;

import app.expense.ListItem;

public final class SummaryItemClickListener implements View.OnClickListener {
    public final int action;
    public final ExpenseByCategoryAdapter owner;
    public final ListItem data;
    public final ExpenseByCategoryAdapter.CategoryHolder holder;

    public SummaryItemClickListener(ExpenseByCategoryAdapter adapter, ListItem listItem, ExpenseByCategoryAdapter.CategoryHolder categoryHolder, int n) {
        this.action = n;
        this.owner = adapter;
        this.data = listItem;
        this.holder = categoryHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.owner.onItemClick.invoke(view, this.data, Integer.parseInt(this.holder.itemView.getTag().toString()));
                break;
            }
            default: {
                this.owner.onItemClick.invoke(view, this.data, Integer.parseInt(this.holder.itemView.getTag().toString()));
            }
        }
    }
}
