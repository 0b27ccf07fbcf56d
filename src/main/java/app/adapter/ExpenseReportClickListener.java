/*
 * Sends clicks on an ExpenseReportAdapter row to that adapter's callbacks. Each call passes the
 * clicked view, the bound ReportItem and the row position, which is parsed from the holder's item
 * view tag. The adapter sets that tag after binding, so the tag reflects the latest bind. Action
 * codes 0 (footer) and 1 (regular row) both call onItemClick. Any other code, such as 2 for the
 * more button, calls onMoreClick.
 */
package app.adapter;

import android.view.View;

import app.expense.ReportItem;

public final class ExpenseReportClickListener implements View.OnClickListener {
    public final int action;
    public final ExpenseReportAdapter owner;
    public final ExpenseReportAdapter.ExpenseViewHolder holder;
    public final ReportItem data;

    public ExpenseReportClickListener(ExpenseReportAdapter expenseReportAdapter, ReportItem reportItem, ExpenseReportAdapter.ExpenseViewHolder expenseViewHolder, int n) {
        this.action = n;
        this.owner = expenseReportAdapter;
        this.data = reportItem;
        this.holder = expenseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.owner.onItemClick.invoke(view, this.data, Integer.parseInt(this.holder.itemView.getTag().toString()));
                break;
            }
            case 1: {
                this.owner.onItemClick.invoke(view, this.data, Integer.parseInt(this.holder.itemView.getTag().toString()));
                break;
            }
            default: {
                this.owner.onMoreClick.invoke(view, this.data, Integer.parseInt(this.holder.itemView.getTag().toString()));
            }
        }
    }
}
