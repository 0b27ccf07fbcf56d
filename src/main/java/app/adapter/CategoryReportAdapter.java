package app.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.elmera.simplekakeibo.R;
import com.elmera.simplekakeibo.model.CategoryClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.expense.CategoryDao;
import app.expense.Report;
import app.filter.CharAppender;
import app.ui.CompactNumberFormatter;
import app.ui.SettingsRepository;
import app.util.FormatPatterns;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * RecyclerView adapter for displaying category-based expense report.
 *
 * This adapter shows summarized information for each category, including the total
 * number of items and amounts. It also provides quick actions for each category.
 */
public final class CategoryReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // View type to handle empty state display
    public final int emptyViewType = -1;
    
    // ArrayList to hold the filtered category report items
    public ArrayList<Report> filteredItems = new ArrayList<Report>();
    
    // Original list of category report items
    public List<Report> items;
    
    // Callback for item click events
    public final Function3<View, Report, Integer, Unit> onItemClick;

    // Callback for more button click events
    public final Function3<View, Report, Integer, Unit> onMoreClick;

    /**
     * Constructor for CategoryReportAdapter.
     *
     * @param items List of Report items to display
     * @param onItemClick Callback for item clicks (view, item, position)
     * @param onMoreClick Callback for options menu clicks (view, item, position)
     */
    public CategoryReportAdapter(List<Report> items,
                                Function3<? super View, ? super Report, ? super Integer, Unit> onItemClick,
                                Function3<? super View, ? super Report, ? super Integer, Unit> onMoreClick) {
        // The adapter keeps a reference to the caller's list rather than a copy.
        this.items = items;
        
        // The unchecked casts narrow the wildcard callbacks so they can be invoked with concrete
        // View, Report and Integer arguments. This works because each callback accepts supertypes
        // of those.
        this.onItemClick = (Function3<View, Report, Integer, Unit>) onItemClick;
        this.onMoreClick = (Function3<View, Report, Integer, Unit>) onMoreClick;

        // Use the given list itself when it has entries
        if (!this.items.isEmpty()) {
            // From here on, filteredItems is the same object as items, so later changes to the
            // caller's list show up here. A non-empty list must be an ArrayList or this cast
            // throws ClassCastException. An empty list leaves filteredItems as a separate empty
            // ArrayList.
            filteredItems = (ArrayList<Report>) this.items;
        }
    }
    
    /**
     * ViewHolder class for our view components
     * This class holds references to the views inside each RecyclerView item
     * and provides access to important data about each category.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        // List of all available categories - used to display category names
        public List<CategoryClass.Data> categories = new ArrayList<>();

        // Formatter for displaying currency amounts according to user preferences
        public SettingsRepository formatter;

        /**
         * Constructor for CategoryViewHolder
         *
         * Initializes the formatter and loads all available categories.
         *
         * @param view The root view of the RecyclerView item
         */
        public CategoryViewHolder(View view) {
            // Each holder loads its own formatter and category list when it is created. Recycled
            // holders keep that snapshot, so categories added later are not seen until new holders
            // are made. The empty-state holder loads them too, even though it is never bound.
            super(view);
            // Initialize the currency formatter
            formatter = new SettingsRepository(view.getContext());
            
            // Load all available categories to display category names
            categories = new CategoryDao(view.getContext()).getAllCategories();
        }
    }

    /**
     * Creates a ViewHolder for either the empty state or a category row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // If this is the empty state view type, create and return a view holder for that
        if (viewType == emptyViewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.no_data, viewGroup, false);
            // The empty-state row reuses CategoryViewHolder; onBindViewHolder skips it, so its
            // fields are never read.
            return new CategoryViewHolder(view);
        }

        // Otherwise create normal category item view holder
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_report_category, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Binds data from a Report object to the views in the ViewHolder.
     *
     * This method handles three different types of report items:
     * 1. Header items (category id -1): Shows column headers
     * 2. Footer items (category id -2): Shows report totals
     * 3. Regular category items: Shows category name, item count, and amount
     *
     * @param holder The ViewHolder to bind data to
     * @param position The position of this item in the list
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For non-empty states, display the data at the given position
        CategoryViewHolder viewHolder = (CategoryViewHolder)holder;

        // Only process if not showing empty state
        if(!(getItemViewType(position) == emptyViewType)){

            // Get the current category report data
            Report data = filteredItems.get(position);
            
            // Get references to UI components
            MaterialTextView titleText = viewHolder.itemView.findViewById(R.id.textTitle);
            // Header, footer and category rows all share view type 0 and the list_report_category
            // layout. Every branch therefore has to reset the text, style, colour, button
            // visibility and click state that another branch may have left on a reused holder.
            MaterialTextView amountText = viewHolder.itemView.findViewById(R.id.textAmount);
            var moreButton = (AppCompatImageButton)viewHolder.itemView.findViewById(R.id.moreButton);

            // Get colors for header and footer
            var primaryColor = ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.primary_light);
            var mintGreenColor = ContextCompat.getColor(viewHolder.itemView.getContext(), android.R.color.holo_green_dark);


            // Handle three different types of items: header, footer, and normal
            View.OnClickListener itemClickListener;
            
            // CASE 1: Header row (special first row with column titles)
            if(data.categoryId != null && data.categoryId == -1){
                // Set header text and styling
                titleText.setText(data.title != null ? data.title.toUpperCase(Locale.ROOT) : null);
                // In the header row, the footer field supplies the amount column heading.
                amountText.setText(data.footer != null ? data.footer.toUpperCase(Locale.ROOT) : null);

                titleText.setTypeface(null, Typeface.BOLD);
                amountText.setTypeface(null, Typeface.BOLD);

                titleText.setTextColor(primaryColor);
                amountText.setTextColor(mintGreenColor);

                // Hide more button and make non-clickable
                moreButton.setVisibility(View.GONE);
                // A reused holder may still carry a click listener from an earlier bind. Turning
                // off clickability keeps taps from reaching it, and the more button is already
                // hidden.
                viewHolder.itemView.setClickable(false);
            }
            // CASE 2: Footer row (special last row with totals)
            else if (data.categoryId != null && data.categoryId == -2){
                // Set footer text with count and total amount
                StringBuilder stringBuilder = new StringBuilder();
                // A null title is appended as the text "null". A space separates the title from
                // the count text.
                TextLabels.appendLabel(stringBuilder, data.title != null ? data.title.toUpperCase(Locale.ROOT) : null, ' ', viewHolder.itemView);
                // The footer always uses the plural items_with string, whatever the count.
                stringBuilder.append(viewHolder.itemView.getContext().getString(R.string.items_with, String.valueOf(data.count)));
                titleText.setText(stringBuilder.toString());

                // Display the total amount text
                amountText.setText(data.footer);

                titleText.setTypeface(null, Typeface.BOLD);
                amountText.setTypeface(null, Typeface.BOLD);

                titleText.setTextColor(primaryColor);
                amountText.setTextColor(mintGreenColor);

                // Set click handler for the footer row
                itemClickListener = new CategoryItemClickListener(this, data, viewHolder, 0);
                moreButton.setVisibility(View.GONE);
                // setOnClickListener also makes the view clickable again, undoing a header's
                // setClickable(false) on a reused holder.
                viewHolder.itemView.setOnClickListener(itemClickListener);
            }
            // CASE 3: Regular category item (actual category data)
            else {
                // Format the category title into a readable string
                var categoryTitle = new StringBuilder();
                
                // Find the category name from our loaded categories
                var findCategoryTitle = viewHolder.categories.stream().filter(o -> o.getCategory_id().equals(data.categoryId)).findFirst().orElse(null);
                
                // Handle case where category is found
                if(findCategoryTitle != null){
                    // A count of 0 or 1 uses the singular item_with string; 2 or more uses
                    // items_with.
                    if(data.count <= 1){
                        categoryTitle
                                .append(findCategoryTitle.getCategory_desc())
                                .append(' ')
                                .append(viewHolder.itemView.getContext().getString(R.string.item_with, String.valueOf(data.count)));
                    }else {
                        categoryTitle
                                .append(findCategoryTitle.getCategory_desc())
                                .append(' ')
                                .append(viewHolder.itemView.getContext().getString(R.string.items_with, String.valueOf(data.count)));
                    }
                }
                // Handle case where category is not found
                else{

                    // No category matched, which includes a null categoryId, because equals(null)
                    // is false. The row falls back to the uncategorized label.
                    if(data.count <= 1){
                        categoryTitle
                                .append(viewHolder.itemView.getContext().getString(R.string.uncategorized))
                                .append(' ')
                                .append(viewHolder.itemView.getContext().getString(R.string.item_with, String.valueOf(data.count)));
                    }else {
                        categoryTitle
                                .append(viewHolder.itemView.getContext().getString(R.string.uncategorized))
                                .append(' ')
                                .append(viewHolder.itemView.getContext().getString(R.string.items_with, String.valueOf(data.count)));
                    }

                }


                titleText.setText(categoryTitle.toString());

                // Format and display the amount based on user's currency format preference
                if(viewHolder.formatter.isMetricFormat()){
                    // Metric format
                    amountText.setText(data.amount != null ? CompactNumberFormatter.INSTANCE.formatCompactFloat(data.amount, 0) : null);
                } else {
                    // Standard currency format
                    StringBuilder formatterFilter = FormatPatterns.newBuilder("%,.");
                    // The pattern starts with "%,." and ends with 'f', and the formatter settings
                    // supply the part in between. String.format uses the default locale for
                    // grouping and decimal marks. Unlike the metric branch, which shows empty text
                    // for a null amount, it prints "null".
                    String formatString = CharAppender.appendValueAndChar(viewHolder.formatter, formatterFilter, 'f');

                    // Format and display the amount
                    amountText.setText(String.format(formatString, data.amount));
                }

                // Typeface and colour are reset here because this holder may last have shown a
                // bold, coloured header or footer.
                titleText.setTypeface(null, Typeface.NORMAL);
                amountText.setTypeface(null, Typeface.NORMAL);

                titleText.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.black));
                amountText.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.black));

                // Set click handlers for category item
                itemClickListener = new CategoryItemClickListener(this, data, viewHolder, 1);
                // A reused header or footer holder may have hidden the button, so it is shown
                // again.
                moreButton.setVisibility(View.VISIBLE);
                viewHolder.itemView.setOnClickListener(itemClickListener);

            }

            // Set the click handler for the more button
            moreButton.setOnClickListener(new CategoryItemClickListener(this, data, viewHolder, 2));

            // Store the position in the view's tag for reference in click handlers
            viewHolder.itemView.setTag(position);
        }
    }

    /**
     * Returns the number of items to display.
     * If filtered list is empty, returns 1 to show empty state view.
     */
    @Override
    public int getItemCount() {
        // An empty list still reports one item, so the single no_data row is shown.
        return filteredItems.size() == 0 ? 1 : filteredItems.size();
    }

    /**
     * Returns the view type for the item at the given position.
     * This is used to determine which ViewHolder to create.
     */
    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on position. Headers and
        // footers are told apart at bind time, not by view type.
        return filteredItems.size() == 0 ? emptyViewType : 0;
    }

}
