/*
 * Shows a per-category summary list in which each ListItem's category_id picks its role. A value
 * of -1 is a bold total row, -2 is a bold heading with an item count, and any other value is a
 * normal category row with a count and an amount. The source stays in items and the shown rows in
 * filterList, with the same single placeholder row when filterList is empty. The Filter built by
 * getFilter narrows filterList by category description and redraws. Clicks on heading and normal
 * rows pass the view, the item and the current adapter position to onCategoryClick.
 */
package app.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.CompactNumberFormatter
import app.ui.SettingsRepository
import com.google.android.material.textview.MaterialTextView
import com.elmera.simplekakeibo.R
import app.expense.ListItem

class ExpenseByCategoryAdapter(
    var items: MutableList<ListItem>,
    val onCategoryClick: (View, ListItem, Int) -> Unit // 類別點擊事件
) : RecyclerView.Adapter<ExpenseByCategoryAdapter.CategoryHolder>(), Filterable {

    /**
     * getItemViewType returns this for an empty filterList, which selects the no_data layout and
     * skips binding.
     */
    val EMPTY_VIEW = -1 // 空數據的視圖類型
    private val ITEM_VIEW_TYPE = 0 // 項目視圖類型

    /**
     * getItemCount, getItemViewType and onBindViewHolder all read this list; items is the
     * unfiltered source the filter searches.
     */
    var filterList: ArrayList<ListItem> = arrayListOf()
    // The name SummaryItemClickListener reads the row callback under.
    @JvmField val onItemClick = onCategoryClick
    init {
        // A non-empty start makes filterList the same list object as items, so edits to items show
        // until a filter publishes a new list.
        if (items.isNotEmpty()) filterList = items as ArrayList<ListItem>
    }

    /**
     * 創建新的 ViewHolder，根據 item 的類型返回相應的 View
     * @param viewGroup ViewHolder 的父視圖
     * @param viewType 視圖類型
     * @return 創建的 ViewHolder
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CategoryHolder {
        // 根據 item 的類型返回相應的 View
        return if (viewType == EMPTY_VIEW) {
            // 如果是空數據視圖，使用 no_data layout
            CategoryHolder(
                LayoutInflater.from(viewGroup.context).inflate(R.layout.no_data, viewGroup, false)
            )
        } else {
            // 否則，使用 item layout
            CategoryHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.list_by_category, viewGroup, false)
            )
        }
    }

    /**
     * 綁定數據到 ViewHolder
     * @param holder ViewHolder
     * @param position 當前項目的位置
     */
    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        // 如果是空數據視圖，則直接返回
        if (getItemViewType(position) == EMPTY_VIEW) {
            return
        }
        // The position indexes filterList, so it refers to the filtered row.
        val data = filterList[position]
        val textTitle = holder.itemView.findViewById<MaterialTextView>(R.id.textTitle)
        val textAmount = holder.itemView.findViewById<MaterialTextView>(R.id.textAmount)
        // Total and heading rows share these colors, primary_light for titles and the platform's
        // dark green for amounts.
        val baseColor = ContextCompat.getColor(holder.itemView.context, R.color.primary_light)
        val baseAmountColor = ContextCompat.getColor(holder.itemView.context, android.R.color.holo_green_dark)
        /* 設置文字 */
        when (data.category_id) {
            -1 -> {
                // The total row shows its prepared title and footer text uppercased, not an amount
                // formatted from a number.
                textTitle.text = data.title?.uppercase()
                textAmount.text = data.footer?.uppercase()
                textTitle.setTypeface(null, Typeface.BOLD)
                textAmount.setTypeface(null, Typeface.BOLD)
                textTitle.setTextColor(baseColor)
                textAmount.setTextColor(baseAmountColor)
                /* Prevent click total item */
                holder.itemView.isClickable = false
            }
            -2 -> {
                // The heading shows its title uppercased, followed by the items_with text filled
                // with the count, e.g. a count of 3 fills in "3". The footer is shown as given,
                // without uppercasing.
                val uppercaseDescription = data.title?.uppercase()
                textTitle.text = buildString {
                    append(uppercaseDescription)
                    append(" ")
                    append(
                        holder.itemView.context.getString(R.string.items_with, data.count.toString())
                    )
                }
                textAmount.text = data.footer
                textTitle.setTypeface(null, Typeface.BOLD)
                textAmount.setTypeface(null, Typeface.BOLD)
                textTitle.setTextColor(baseColor)
                textAmount.setTextColor(baseAmountColor)
                // Unlike the total row, headings forward clicks with the position read at click
                // time.
                holder.itemView.setOnClickListener { onCategoryClick(it, data, holder.adapterPosition) }
            }
            else -> {
                // A count above 1 picks items_with and a count of 1 or less picks item_with, e.g.
                // 1 gives the singular and 2 the plural; a null count throws here.
                val description =
                        if (data.count!! > 1) holder.itemView.context.getString(R.string.items_with, data.count.toString())
                        else holder.itemView.context.getString(R.string.item_with, data.count.toString())
                textTitle.text = buildString {
                    append(data.category_desc)
                    append(" ")
                    append(description)
                }
                // Metric format rounds compactly with no decimals; otherwise the amount is grouped
                // with the user's decimal count, e.g. 2 decimals turns 1500 into "1,500.00" in an
                // English locale.
                if (holder.settings.isMetricFormat) textAmount.text = data.amount?.let { CompactNumberFormatter.roundToCompactFormat(it, 0) }
                else textAmount.text = String.format("%,.${holder.settings.getCurrencyDecimal()}f", data.amount)
                // Typeface and colors are set back on every normal row, because a recycled holder
                // keeps the bold style and colors of a total or heading row it showed before.
                textTitle.setTypeface(null, Typeface.NORMAL)
                textAmount.setTypeface(null, Typeface.NORMAL)
                textTitle.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
                textAmount.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
                holder.itemView.setOnClickListener { onCategoryClick(it, data, holder.adapterPosition) }
            }
        }
        // The tag holds the position at bind time, which can differ from adapterPosition after
        // later moves.
        holder.itemView.tag = position
    }

    /**
     * 返回過濾器，該過濾器根據關鍵字過濾類別列表
     * @return Filter
     */
    override fun getFilter(): Filter {
        // Each call returns a new filter object, and all of them write the same filterList.
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                // 根據搜索詞過濾列表
                val searchTerm = charSequence.toString()
                val filtered = when {
                    // 如果搜索詞為空，則返回完整列表
                    searchTerm.isEmpty() -> {
                        // An empty term publishes items itself, so the rows share the source list
                        // again.
                        items as ArrayList<ListItem>
                    }
                    // 否則，過濾列表
                    else -> {
                        val filteredList = ArrayList<ListItem>()
                        for (item in items) {
                            // Only category_desc is compared, lowercased and by substring, so any
                            // row with a null category_desc, of whatever category_id, drops out of
                            // a non-empty search.
                            if (item.category_desc?.lowercase()?.contains(searchTerm.lowercase()) == true)
                                filteredList.add(item)
                        }
                        // 返回過濾後的列表
                        filteredList
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                filterResults.count = filtered.size
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // 將過濾後的列表賦值給filterList
                filterList = when {
                    // A zero count publishes a fresh empty list, which getItemCount shows as the
                    // placeholder row.
                    filterResults!!.count > 0 -> {
                        // 如果過濾後的列表不為空，則返回過濾後的列表
                        filterResults.values as ArrayList<ListItem>
                    }
                    else -> {
                        // 如果過濾後的列表為空，則返回空列表
                        ArrayList()
                    }
                }
                // 通知適配器數據已更改
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Settings are read once per created holder, and every bind of that holder reuses them.
     */
    class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        var settings = SettingsRepository(view.context)
    }

    override fun onViewAttachedToWindow(holder: CategoryHolder) {
    }

    override fun onViewDetachedFromWindow(holder: CategoryHolder) {
    }

    override fun getItemViewType(position: Int): Int {
        return if (filterList.size == 0) {
            EMPTY_VIEW
        }
        else ITEM_VIEW_TYPE
    }

    /**
     * An empty filterList reports one row, which getItemViewType marks as EMPTY_VIEW.
     */
    override fun getItemCount(): Int = if (filterList.isEmpty()) 1 else filterList.size
}
