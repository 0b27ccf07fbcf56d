/*
 * Shows ReportItem2 rows in a RecyclerView, telling header and footer rows apart by an itemName of
 * "HEADER" or "FOOTER" and treating any other row as an item line. An empty list is shown as one
 * placeholder row of type noDataViewType, inflated from the no_data layout and left unbound. Item
 * rows show the amount in compact or grouped-decimal form depending on the settings. Clicks go
 * through ItemListClickListener with a kind code, and the listener takes the row position from the
 * view tag that bind sets at the end.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.elmera.simplekakeibo.R;

import callback.ItemClickHandler;
import common.Unit;
import content.ColorResolver;
import app.expense.ReportItem2;
import app.filter.CharAppender;
import layout.LayoutInflaterHelper;
import text.FormatPatterns;
import app.ui.CompactNumberFormatter;
import app.ui.SettingsRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ItemListAdapter extends RecyclerView.Adapter {

    /**
     * Displayed rows; this is the caller's list itself when that list was non-empty.
     */
    public ArrayList<ReportItem2> items;

    public final ItemClickHandler<View, ReportItem2, Integer, Unit> onItemClick;

    public final ItemClickHandler<View, ReportItem2, Integer, Unit> onMoreClick;

    public final int noDataViewType = -1;

    public ItemListAdapter(List<ReportItem2> items,
                           ItemClickHandler<? super View, ? super ReportItem2, ? super Integer, Unit> onItemClick,
                           ItemClickHandler<? super View, ? super ReportItem2, ? super Integer, Unit> onMoreClick) {

        this.onItemClick = (ItemClickHandler<View, ReportItem2, Integer, Unit>) onItemClick;
        this.onMoreClick = (ItemClickHandler<View, ReportItem2, Integer, Unit>) onMoreClick;

        this.items = new ArrayList<>();
        // Only a non-empty list is adopted, and it must be an ArrayList or the cast throws; for an
        // empty list the adapter keeps its own, so items the caller later adds to that list are
        // not shown.
        if (!items.isEmpty()) {
            this.items = (ArrayList<ReportItem2>) items;
        }
    }

    @Override
    public int getItemCount() {
        // One row is reported for an empty list so the placeholder shows: 0 items give 1, and 5
        // items give 5.
        return (items.size() == 0) ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (items.size() == 0) ? noDataViewType : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The placeholder holder is created but never bound, as there is no element to read.
        if (getItemViewType(position) != noDataViewType) {
            ReportItem2 data = items.get(position);
            viewHolder.bind(data, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = viewType == noDataViewType
                ? LayoutInflaterHelper.inflate(viewGroup, R.layout.no_data, viewGroup, false)
                : LayoutInflaterHelper.inflate(viewGroup, R.layout.list_report_category, viewGroup, false);

        return new ItemViewHolder(view);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public SettingsRepository formatter;
        public ItemViewHolder(View view) {
            super(view);
            formatter = new SettingsRepository(view.getContext());
        }

        public void bind(ReportItem2 data, int position) {
            MaterialTextView textTitle = itemView.findViewById(R.id.textTitle);
            MaterialTextView amountTextView = itemView.findViewById(R.id.textAmount);
            ImageButton moreButton = itemView.findViewById(R.id.moreButton);

            int primaryLightColor = ColorResolver.getColor(itemView.getContext(), R.color.primary_light);
            int successDarkColor = ColorResolver.getColor(itemView.getContext(), android.R.color.holo_green_dark);

            // Comparing from the string literal's side means a null itemName falls through to the
            // item branch instead of throwing.
            if ("HEADER".equals(data.itemName)) {
                textTitle.setText(data.title == null ? null : data.title.toUpperCase(Locale.ROOT));
                amountTextView.setText(data.footer == null ? null : data.footer.toUpperCase(Locale.ROOT));
                textTitle.setTypeface(null, Typeface.BOLD);
                amountTextView.setTypeface(null, Typeface.BOLD);
                textTitle.setTextColor(primaryLightColor);
                amountTextView.setTextColor(successDarkColor);
                moreButton.setVisibility(View.GONE);
                itemView.setClickable(false);
            } else if ("FOOTER".equals(data.itemName)) {
                StringBuilder footerText = new StringBuilder();
                // The footer title is the upper-cased title, a space and the items_with text
                // filled with the count.
                FormattedTextHelper.setFormattedText(
                        TextLabels.appendLabel(footerText, data.title == null ? null : data.title.toUpperCase(Locale.ROOT), ' ', itemView),
                        R.string.items_with, new Object[]{ String.valueOf(data.count) }, footerText, textTitle);

                amountTextView.setText(data.footer);
                textTitle.setTypeface(null, Typeface.BOLD);
                amountTextView.setTypeface(null, Typeface.BOLD);
                textTitle.setTextColor(primaryLightColor);
                amountTextView.setTextColor(successDarkColor);
                moreButton.setVisibility(View.GONE);
                // Kind 0 marks a footer click; the listener sends it to onItemClick just like kind
                // 1.
                itemView.setOnClickListener(new ItemListClickListener(ItemListAdapter.this, data, this, 0));
            } else {
                // The metric setting picks compact form; otherwise the pattern is "%,." plus a
                // settings value plus 'f', so a value of 2 gives "%,.2f" and 1234.5 shows as
                // 1,234.50 with comma grouping.
                if (formatter.isMetricFormat()) amountTextView.setText(data.amount == null ? null : CompactNumberFormatter.Companion.formatCompactFloat(data.amount, 0));
                else {
                    StringBuilder amountTextBuilder = FormatPatterns.builderOf("%,.");
                    String amountFormat = CharAppender.appendValueAndChar(formatter, amountTextBuilder, 'f');
                    TextViewFormatter.formatInto(new Object[]{ data.amount }, 1, amountFormat, "java.lang.String.format(format, *args)", amountTextView);
                }


                // The title is the item name, a space and items_with filled with the count,
                // whatever the count.
                StringBuilder itemNameText = new StringBuilder();
                FormattedTextHelper.setFormattedText(
                        TextLabels.appendLabel(itemNameText, data.itemName, ' ', itemView),
                        R.string.items_with, new Object[]{ String.valueOf(data.count) }, itemNameText, textTitle);

                // These are reset because holders are recycled; a holder that last showed a header
                // or footer would otherwise stay bold and colored.
                textTitle.setTypeface(null, Typeface.NORMAL);
                amountTextView.setTypeface(null, Typeface.NORMAL);
                textTitle.setTextColor(ColorResolver.getColor(itemView.getContext(), R.color.black));
                amountTextView.setTextColor(ColorResolver.getColor(itemView.getContext(), R.color.black));

                moreButton.setVisibility(View.VISIBLE);

                itemView.setOnClickListener(new ItemListClickListener(ItemListAdapter.this, data, this, 1));
                // Only item rows get a more-button listener; header and footer rows hide the
                // button.
                moreButton.setOnClickListener(new ItemListClickListener(ItemListAdapter.this, data, this, 2));
            }
            // The position is stored as text for ItemListClickListener to parse back.
            itemView.setTag(position);
        }

    }
}
