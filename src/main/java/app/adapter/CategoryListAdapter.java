/*
 * Shows Report2 rows in a RecyclerView as three kinds: header rows with categoryId -1, footer rows
 * with categoryId -2, and category rows for any other id. When the list is empty, getItemCount and
 * getItemViewType report one placeholder row of type noDataViewType, onCreateViewHolder inflates
 * the no_data layout for it, and onBindViewHolder skips binding. Each view holder loads the
 * categories once, when it is created, and bind looks up the row's category by id. Clicks go
 * through ReportItemClickListener with a kind code, and the listener gets the row position from
 * the view tag that bind sets last.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.elmera.simplekakeibo.R;
import com.elmera.simplekakeibo.model.CategoryClass;

import callback.ItemClickHandler;
import common.Unit;
import content.ColorResolver;
import app.expense.CategoryDao;
import app.expense.Report2;
import app.filter.CharAppender;
import layout.LayoutInflaterHelper;
import text.FormatPatterns;
import app.ui.CompactNumberFormatter;
import app.ui.SettingsRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class CategoryListAdapter extends RecyclerView.Adapter {

    /**
     * Rows actually displayed and read by position; often the very list passed to the constructor.
     */
    public ArrayList<Report2> filterList;

    public final ItemClickHandler<View, Report2, Integer, Unit> onItemClick;

    public final ItemClickHandler<View, Report2, Integer, Unit> onMoreClick;

    /**
     * Marks the placeholder row; real rows all use view type 0.
     */
    public final int noDataViewType = -1;

    /**
     * Kept as given; the counting and binding methods here read filterList instead.
     */
    public final List<Report2> items;

    public CategoryListAdapter(List<Report2> items,
                               ItemClickHandler<? super View, ? super Report2, ? super Integer, Unit> onItemClick,
                               ItemClickHandler<? super View, ? super Report2, ? super Integer, Unit> onMoreClick) {

        this.items = items;
        this.onItemClick = (ItemClickHandler<View, Report2, Integer, Unit>) onItemClick;
        this.onMoreClick = (ItemClickHandler<View, Report2, Integer, Unit>) onMoreClick;

        filterList = new ArrayList<>();
        // The caller's list is shared, not copied, when it is non-empty or an ArrayList. A
        // non-empty list must be an ArrayList, or the cast throws. Only an empty list of another
        // kind is replaced by a separate list.
        if (!items.isEmpty() || items instanceof ArrayList) {
            filterList = (ArrayList<Report2>) items;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the placeholder appears: 0 rows give 1, and 3
        // rows give 3.
        return (filterList.size() == 0) ? 1 : filterList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, so position is unused.
        return (filterList.size() == 0) ? noDataViewType : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder, the placeholder included, is a CategoryViewHolder; only real rows are
        // bound, since an empty list has no element to read.
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        if (getItemViewType(position) != noDataViewType) {
            Report2 data = filterList.get(position);
            viewHolder.bind(data, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = viewType == noDataViewType
                ? LayoutInflaterHelper.inflate(viewGroup, R.layout.no_data, viewGroup, false)
                : LayoutInflaterHelper.inflate(viewGroup, R.layout.list_report_category, viewGroup, false);

        return new CategoryViewHolder(view);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public SettingsRepository formatter;
        public List<CategoryClass.Data> categories;
        public CategoryViewHolder(View view) {
            super(view);
            categories = new ArrayList<>();

            formatter = new SettingsRepository(view.getContext());
            // Categories are fetched once per holder, at creation, not on each bind.
            categories = new CategoryDao(view.getContext()).getAllCategories();

        }

        public void bind(Report2 data, int position) {
            MaterialTextView textTitle = itemView.findViewById(R.id.textTitle);
            MaterialTextView amountTextView = itemView.findViewById(R.id.textAmount);
            ImageButton moreButton = itemView.findViewById(R.id.moreButton);

            int primaryLightColor = ColorResolver.getColor(itemView.getContext(), R.color.primary_light);
            int successDarkColor = ColorResolver.getColor(itemView.getContext(), android.R.color.holo_green_dark);

            // Header and footer rows reuse the category row layout, styled bold and colored;
            // upper-casing with Locale.ROOT keeps the result the same whatever the device locale.
            if (data.categoryId != null && data.categoryId == -1) { // header row

                textTitle.setText(data.title == null ? null : data.title.toUpperCase(Locale.ROOT));
                amountTextView.setText(data.footer == null ? null : data.footer.toUpperCase(Locale.ROOT));
                textTitle.setTypeface(null, Typeface.BOLD);
                amountTextView.setTypeface(null, Typeface.BOLD);
                textTitle.setTextColor(primaryLightColor);
                amountTextView.setTextColor(successDarkColor);
                moreButton.setVisibility(View.GONE);
                itemView.setClickable(false);

            } else if (data.categoryId != null && data.categoryId == -2) { // footer row


                // The footer title is the upper-cased title, a space, then the items_with text
                // filled with the count; it uses items_with whatever the count, unlike category
                // rows.
                StringBuilder itemText = new StringBuilder();
                FormattedTextHelper.setFormattedText(
                        TextLabels.appendLabel(itemText, data.title == null ? null : data.title.toUpperCase(Locale.ROOT), ' ', itemView),
                        R.string.items_with, new Object[]{ String.valueOf(data.count) }, itemText, textTitle);
                amountTextView.setText(data.footer);
                textTitle.setTypeface(null, Typeface.BOLD);
                amountTextView.setTypeface(null, Typeface.BOLD);
                textTitle.setTextColor(primaryLightColor);
                amountTextView.setTextColor(successDarkColor);
                moreButton.setVisibility(View.GONE);
                // Kind 0 marks a footer click for ReportItemClickListener.
                itemView.setOnClickListener(new ReportItemClickListener(CategoryListAdapter.this, data, this, 0));

            } else {

                // Linear search for the first category whose id equals the row's categoryId; with
                // no match, cat stays null and the row is labeled uncategorized.
                Iterator<CategoryClass.Data> catIter = categories.iterator();
                CategoryClass.Data cat = null;

                while (catIter.hasNext()) {
                    CategoryClass.Data candidate = catIter.next();
                    if (candidate.getCategory_id().equals(data.categoryId)) {
                        cat = candidate;
                        break;
                    }
                }

                if (cat != null) {

                    String text;
                    // Counts of 0 and 1 take the item_with string, and larger counts take
                    // items_with; a count of 3 for a category described as Food gives "Food "
                    // followed by items_with filled with "3".
                    if (data.count <= 1)
                        text = new StringBuilder().append((Object) cat.getCategory_desc()).append(' ')
                                .append(itemView.getContext().getString(R.string.item_with, String.valueOf(data.count))).toString();
                    else text = new StringBuilder().append((Object) cat.getCategory_desc()).append(' ')
                            .append(itemView.getContext().getString(R.string.items_with, String.valueOf(data.count))).toString();
                    textTitle.setText(text);


                } else {

                    String text;
                    if (data.count <= 1)
                        text = new StringBuilder()
                                .append(itemView.getContext().getString(R.string.uncategorized)).append(' ')
                                .append(itemView.getContext().getString(R.string.item_with, String.valueOf(data.count))).toString();
                    else text = new StringBuilder()
                            .append(itemView.getContext().getString(R.string.uncategorized)).append(' ')
                            .append(itemView.getContext().getString(R.string.items_with, String.valueOf(data.count))).toString();
                    textTitle.setText(text);
                }

                // With the metric setting on, the amount is shown in compact form; otherwise a
                // pattern that begins "%,." and ends in 'f' is built, with CharAppender inserting
                // a settings value, so a value of 2 would give "%,.2f" and show 1234.5 as 1,234.50
                // with comma grouping.
                if (formatter.isMetricFormat()) amountTextView.setText(data.amount == null ? null : CompactNumberFormatter.Companion.formatCompactFloat(data.amount, 0));
                else {
                    StringBuilder amountTextBuilder = FormatPatterns.builderOf("%,.");
                    String amountFormat = CharAppender.appendValueAndChar(formatter, amountTextBuilder, 'f');
                    TextViewFormatter.formatInto(new Object[]{ data.amount }, 1, amountFormat, "java.lang.String.format(format, *args)", amountTextView);
                }

                // Holders are recycled, so a holder that last showed a header or footer would keep
                // its bold text and colors if these were not reset here.
                textTitle.setTypeface(null, Typeface.NORMAL);
                amountTextView.setTypeface(null, Typeface.NORMAL);
                textTitle.setTextColor(ColorResolver.getColor(itemView.getContext(), R.color.black));
                amountTextView.setTextColor(ColorResolver.getColor(itemView.getContext(), R.color.black));
                moreButton.setVisibility(View.VISIBLE);
                // Kind 1 marks a click on a category row.
                itemView.setOnClickListener(new ReportItemClickListener(CategoryListAdapter.this, data, this, 1));

            }

            // Every row type gets the more-button listener with kind 2, even where the button is
            // hidden.
            moreButton.setOnClickListener(new ReportItemClickListener(CategoryListAdapter.this, data, this, 2));
            // The listener reads this tag at click time to learn the row's position.
            itemView.setTag(position);
        }


        }

}
