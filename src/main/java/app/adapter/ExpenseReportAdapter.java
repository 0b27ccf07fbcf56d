/*
 * Shows ReportItem rows in a RecyclerView, or a single no-data row when the list is empty. Rows
 * differ by itemName. "HEADER" rows show bold, colored column titles and offer no actions.
 * "FOOTER" rows show the title with an item count and the total. Every other row shows its name,
 * count and amount, formatted by the user's number-format setting. Clicks go through
 * ExpenseReportClickListener, which reads the row position from the item view tag set at the end
 * of binding and then calls onItemClick or onMoreClick.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.elmera.simplekakeibo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.expense.ReportItem;
import app.filter.CharAppender;
import app.ui.CompactNumberFormatter;
import app.ui.SettingsRepository;
import app.util.FormatPatterns;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ExpenseReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Marks the no-data placeholder row. Every real row uses view type 0, so header and footer
     * styling is decided during binding, not by view type.
     */
    public final int emptyViewType;
    /**
     * Holds the rows being shown. When the constructor input is non-empty, this is the caller's
     * list itself.
     */
    public ArrayList<ReportItem> filteredItems = new ArrayList<>();
    public final Function3<View, ReportItem, Integer, Unit> onItemClick;
    public final Function3<View, ReportItem, Integer, Unit> onMoreClick;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        return filteredItems.size() == 0 ? emptyViewType : 0;
    }

    /**
     * A non-empty input list is shared, not copied, and the cast requires it to be an ArrayList.
     * An empty input leaves a new empty list, so getItemCount reports one placeholder row.
     */
    public ExpenseReportAdapter(List<ReportItem> items, Function3<? super View, ? super ReportItem, ? super Integer, Unit> onItemClick, Function3<? super View, ? super ReportItem, ? super Integer, Unit> onMoreClick) {
        this.onItemClick = (Function3<View, ReportItem, Integer, Unit>) onItemClick;
        this.onMoreClick = (Function3<View, ReportItem, Integer, Unit>) onMoreClick;
        emptyViewType = -1;
        filteredItems = new ArrayList<>();
        if (!items.isEmpty()) {
            filteredItems = (ArrayList) items;
        }
    }

    /**
     * Each holder builds its own SettingsRepository from the view's context, so the number-format
     * setting is read again at every bind.
     */
    public final class ExpenseViewHolder extends RecyclerView.ViewHolder {
        public SettingsRepository formatter;

        public ExpenseViewHolder(View view) {
            super(view);
            Context context = view.getContext();
            formatter = new SettingsRepository(context);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate;
        // Both layouts use the same holder class; only the inflated layout differs.
        if (viewType == emptyViewType) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.no_data, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_report_category, viewGroup, false);
        }
        return new ExpenseViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpenseViewHolder viewHolder = (ExpenseViewHolder) holder;
        // The placeholder row has no ReportItem behind it, so binding skips it entirely.
        if (getItemViewType(position) != emptyViewType) {
            ReportItem data = filteredItems.get(position);
            MaterialTextView title = viewHolder.itemView.findViewById(R.id.textTitle);
            MaterialTextView amount = viewHolder.itemView.findViewById(R.id.textAmount);
            AppCompatImageButton moreButton = viewHolder.itemView.findViewById(R.id.moreButton);
            int primaryColor = ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.primary_light);
            int mintGreenColor = ContextCompat.getColor(viewHolder.itemView.getContext(), android.R.color.holo_green_dark);
            // Header text is upper-cased with Locale.ROOT so the result does not depend on the
            // device language. The row gets no listener and no visible more button.
            if ("HEADER".equals(data.itemName)) {
                String titleText = data.title;
                title.setText(titleText == null ? null : titleText.toUpperCase(Locale.ROOT));
                String footerText = data.footer;
                amount.setText(footerText == null ? null : footerText.toUpperCase(Locale.ROOT));
                title.setTypeface(null, Typeface.BOLD);
                amount.setTypeface(null, Typeface.BOLD);
                title.setTextColor(primaryColor);
                amount.setTextColor(mintGreenColor);
                moreButton.setVisibility(View.GONE);
                viewHolder.itemView.setClickable(false);
            } else if ("FOOTER".equals(data.itemName)) {
                StringBuilder label = new StringBuilder();
                String titleText = data.title;
                String upperTitle = titleText == null ? null : titleText.toUpperCase(Locale.ROOT);
                // appendLabel adds the upper-cased title and a space, then returns the view's
                // context. setFormattedText uses that context to append the items_with string
                // filled with the count, and puts the whole text on the title view.
                FormattedTextHelper.setFormattedText(TextLabels.appendLabel(label, upperTitle, ' ', viewHolder.itemView), R.string.items_with, new Object[]{String.valueOf(data.count)}, label, title);
                amount.setText(data.footer);
                title.setTypeface(null, Typeface.BOLD);
                amount.setTypeface(null, Typeface.BOLD);
                title.setTextColor(primaryColor);
                amount.setTextColor(mintGreenColor);
                moreButton.setVisibility(View.GONE);
                // Action 0 makes a footer click call onItemClick.
                viewHolder.itemView.setOnClickListener(new ExpenseReportClickListener(this, data, viewHolder, 0));
            } else {
                // In metric format the amount is shown in compact form; a null amount leaves the
                // text null.
                boolean isMetricFormat = viewHolder.formatter.isMetricFormat();
                if (isMetricFormat) {
                    String compactAmount = null;
                    Float amountValue = data.amount;
                    if (amountValue != null) {
                        float floatValue = amountValue;
                        compactAmount = CompactNumberFormatter.INSTANCE.formatCompactFloat(floatValue, 0);
                    }
                    amount.setText(compactAmount);
                } else {
                    // The pattern starts as "%,." and CharAppender completes it with the 'f'
                    // conversion. For example, if the result is "%,.2f", 1234.5 prints as
                    // "1,234.50"; a null amount prints as "null".
                    StringBuilder pattern = FormatPatterns.newBuilder("%,.");
                    String format = CharAppender.appendValueAndChar(viewHolder.formatter, pattern, 'f');
                    amount.setText(String.format(format, data.amount));
                }
                StringBuilder label = new StringBuilder();
                // The label is the item name, a space and the items_with string filled with the
                // count, built the same way as the footer label.
                FormattedTextHelper.setFormattedText(TextLabels.appendLabel(label, data.itemName, ' ', viewHolder.itemView), R.string.items_with, new Object[]{String.valueOf(data.count)}, label, title);
                title.setTypeface(null, Typeface.NORMAL);
                amount.setTypeface(null, Typeface.NORMAL);
                title.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.black));
                amount.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.black));
                // Only regular rows show the more button. Action 1 on the row calls onItemClick,
                // and action 2 on the button calls onMoreClick.
                moreButton.setVisibility(View.VISIBLE);
                viewHolder.itemView.setOnClickListener(new ExpenseReportClickListener(this, data, viewHolder, 1));
                moreButton.setOnClickListener(new ExpenseReportClickListener(this, data, viewHolder, 2));
            }
            // The listeners read the position from this tag, so it has to be set on every bound
            // row, header and footer included.
            viewHolder.itemView.setTag(Integer.valueOf(position));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // When there is no data this reports one row, so the no-data placeholder still appears.
        return filteredItems.size() == 0 ? 1 : filteredItems.size();
    }
}
