/*
 * Shows expense records in a RecyclerView, with a single placeholder row when nothing is shown.
 * The full list lives in items and the rows on screen in filterList. ExpenseFilter matches
 * descriptions against items without regard to case, and publishResults swaps the result into
 * filterList and redraws. Each bound row takes category names and number settings from its holder
 * and formats the expense and update timestamps with the user's date and time styles. It passes
 * its data and current position to the click, delete and more callbacks given at construction.
 */
package app.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.expense.CategoryDao
import app.ui.CompactNumberFormatter
import app.ui.SettingsRepository
import com.google.android.material.textview.MaterialTextView
import com.elmera.simplekakeibo.R
import com.elmera.simplekakeibo.model.ExpenseClass
import org.joda.time.DateTime
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class ExpenseAdapter(
    var items: MutableList<ExpenseClass.Data>,
    val onItemClick: (ExpenseClass.Data) -> Unit,
    @JvmField val onDeleteClick: (View, ExpenseClass.Data, Int) -> Unit, // 刪除按鈕點擊事件
    @JvmField val onMoreClick: (View, ExpenseClass.Data, Int) -> Unit // 更多按鈕點擊事件
) : RecyclerView.Adapter<ExpenseAdapter.ExpenseHolder>(), Filterable {

    /**
     * getItemViewType returns this whenever filterList is empty; onCreateViewHolder then inflates
     * no_data and onBindViewHolder binds nothing.
     */
    val EMPTY_VIEW = -1 // 空數據的視圖類型
    private val ITEM_VIEW_TYPE = 0 // 項目視圖類型


    /**
     * getItemCount, getItemViewType and onBindViewHolder all read this list, while items stays the
     * unfiltered source that the filter searches.
     */
    @JvmField var filterList: ArrayList<ExpenseClass.Data> = arrayListOf()
    /** filterList under the name the filter sheet uses. */
    var filteredItems: ArrayList<ExpenseClass.Data>
        get() = filterList
        set(value) { filterList = value }
    init {
        // A non-empty start makes filterList the very same list object as items, so until a filter
        // runs, changes made to items show in the rows; an empty start keeps a separate empty
        // list.
        if (items.isNotEmpty()) filterList = items as ArrayList<ExpenseClass.Data>
    }

    inner class ExpenseFilter : Filter() {
        override fun performFiltering(text: CharSequence?): FilterResults {
            val searchTerm = text.toString()
            // An empty term returns items itself rather than a copy, so after publishing, the rows
            // share the source list again.
            val filtered = if (searchTerm.isEmpty()) {
                items as ArrayList<ExpenseClass.Data>
            } else {
                val filteredList = ArrayList<ExpenseClass.Data>()
                for (data in items) {
                    // Both sides are lowercased and any substring matches, e.g. "Lunch at Cafe"
                    // matches "CAF". A record with a null description never matches a non-empty
                    // term.
                    if (data.expense_desc?.lowercase()
                            ?.contains(searchTerm.lowercase()) == true
                    ) {
                        filteredList.add(data)
                    }
                }
                filteredList
            }

            val filterResults = FilterResults()
            filterResults.values = filtered
            filterResults.count = filtered.size
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            filterList = when {
                // A zero count yields a fresh empty list, which getItemCount turns into the one
                // placeholder row; this includes an empty term on an empty items.
                filterResults!!.count > 0 -> filterResults.values as ArrayList<ExpenseClass.Data>
                else -> ArrayList()
            }
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ExpenseHolder {
        val view = if (viewType == EMPTY_VIEW) {
            LayoutInflater.from(viewGroup.context).inflate(R.layout.no_data, viewGroup, false)
        } else {
            LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item, viewGroup, false)
        }
        return ExpenseHolder(view)
    }

    override fun onBindViewHolder(holder: ExpenseHolder, position: Int) {
        // Nothing to bind for the empty view
        if (getItemViewType(position) == EMPTY_VIEW) return

        // The position indexes filterList, not items, so after filtering it names the row as
        // shown.
        val data = filterList[position]

        // UI component references
        val textCategory = holder.itemView.findViewById<MaterialTextView>(R.id.textCategory)
        val textTitle = holder.itemView.findViewById<MaterialTextView>(R.id.textTitle)
        val textDesc = holder.itemView.findViewById<MaterialTextView>(R.id.textDescription)
        val textDesc2 = holder.itemView.findViewById<MaterialTextView>(R.id.textDescription2)
        val textAmount = holder.itemView.findViewById<MaterialTextView>(R.id.textAmount)
        val deleteButton = holder.itemView.findViewById<ImageButton>(R.id.deleteButton)
        val moreButton = holder.itemView.findViewById<ImageButton>(R.id.moreButton)

        // Parse and format dates
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Dates are stored as "yyyy-MM-dd HH:mm:ss" text; a null or empty value shows the current
        // time instead.
        val expenseMillis = if (!data.expense_date.isNullOrEmpty()) {
            DateTime(dateFormat.parse(data.expense_date!!)?.time).millis
        } else {
            DateTime().millis
        }
        val expenseSettings = SettingsRepository(holder.itemView.context)
        // DATE_FORMAT and TIME_FORMAT hold DateFormat style constants, and the default 3 is
        // DateFormat.SHORT.
        val expenseDateText = DateFormat.getDateTimeInstance(
                expenseSettings.prefs.getInt("DATE_FORMAT", 3),
                expenseSettings.prefs.getInt("TIME_FORMAT", 3),
                Locale.getDefault()
        ).format(expenseMillis)
        // The update date follows the same parsing and fallback rules and fills the second
        // description line.
        val updateMillis = (if (!data.update_date.isNullOrEmpty()) {
            DateTime(dateFormat.parse(data.update_date!!)?.time)
        } else {
            DateTime()
        }).millis
        val updateSettings = SettingsRepository(holder.itemView.context)
        val updateDateText = DateFormat.getDateTimeInstance(
                updateSettings.prefs.getInt("DATE_FORMAT", 3),
                updateSettings.prefs.getInt("TIME_FORMAT", 3),
                Locale.getDefault()
        ).format(updateMillis)

        // Set category or uncategorized
        val category = holder.categories.find { it.category_id!! == data.category_id }
        // The paint flags are reset in both branches because recycled holders keep the
        // strike-through from the row they showed before.
        category?.let {
            textCategory.text = it.category_desc
            textCategory.paintFlags = textCategory.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        } ?: run {
            textCategory.text = holder.itemView.context.getString(R.string.uncategorized)
            // When no category matches, a positive category_id is struck through and an id of zero
            // or below is shown plain; a null category_id throws here.
            textCategory.paintFlags = if (data.category_id!! > 0) textCategory.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            else textCategory.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }

        // Set other text views
        textTitle.text = data.expense_desc
        textDesc.text = expenseDateText
        textDesc2.text = updateDateText
        // Metric format rounds compactly with no decimals; otherwise grouping separators are used
        // with the user's decimal count, e.g. 2 decimals turns 1234.5 into "1,234.50" in an
        // English locale.
        textAmount.text = if (holder.settings.isMetricFormat) data.expense_amount?.let { CompactNumberFormatter.roundToCompactFormat(it, 0) }
        else String.format(
                "%,.${holder.settings.getCurrencyDecimal()}f",
                data.expense_amount
        )

        // Set click listeners and tags
        holder.itemView.setOnClickListener {
            onItemClick(data)
        }
        deleteButton.setOnClickListener{
            // adapterPosition is read at click time, so it stays current if rows shift after
            // binding.
            onDeleteClick(it, data, holder.adapterPosition)
        }
        moreButton.setOnClickListener{
            onMoreClick(it, data, holder.adapterPosition)
        }
        holder.itemView.tag = position
    }

    /**
     * Settings and the full category list are loaded once per created holder, so a reused holder
     * keeps the categories read when it was made.
     */
    class ExpenseHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val ITEM_TYPE = 0
        }
        var settings = SettingsRepository(view.context)
        var categories = CategoryDao(itemView.context).getAllCategories()
    }

    override fun getItemViewType(position: Int): Int {
        return if (filterList.size == 0) {
            EMPTY_VIEW
        }
        else ITEM_VIEW_TYPE
    }

    /**
     * An empty filterList still reports one row, so the placeholder can be shown.
     */
    override fun getItemCount(): Int = if (filterList.isEmpty()) 1 else filterList.size
    /**
     * Each call builds a new ExpenseFilter, and all of them write the same filterList.
     */
    override fun getFilter(): Filter = ExpenseFilter()
}
