/*
 * Binds income records to a RecyclerView, with a text filter and a placeholder row shown when
 * there is nothing to display. The full list lives in items and the shown subset in filterList.
 * The item count, view type and binding all read filterList, and the filter replaces it and then
 * calls notifyDataSetChanged. An empty filterList is reported as one row of the empty view type,
 * which inflates the no_data layout and is not bound. Each real row formats its dates and amount
 * from the user's settings, looks up its category name, and sends row, delete and more taps to the
 * constructor callbacks.
 */
package app.adapter

import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.expense.CategoryDao
import app.filter.CharAppender
import app.ui.CompactNumberFormatter
import app.ui.SettingsRepository
import com.google.android.material.textview.MaterialTextView
import com.elmera.simplekakeibo.R
import com.elmera.simplekakeibo.model.IncomeClass
import org.joda.time.DateTime
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class IncomeAdapter(data: MutableList<IncomeClass.Data>,
                    val onItemClick: (IncomeClass.Data) -> Unit,
                    @JvmField val onDeleteClick: (View, IncomeClass.Data, Int) -> Unit,
                    @JvmField val onMoreClick: (View, IncomeClass.Data, Int) -> Unit) : RecyclerView.Adapter<IncomeAdapter.IncomeViewHolder>(), Filterable {

    var items = data

    /**
     * When data is non-empty, filterList starts as the same list object as items, not a copy, so
     * every record shows until a filter runs. An empty input gets a separate new list instead.
     */
    @JvmField var filterList : ArrayList<IncomeClass.Data> = if (items.isNotEmpty()) {
        items as ArrayList
    } else {
        arrayListOf()
    }
    /** filterList under the name the filter sheet uses. */
    var filteredItems: ArrayList<IncomeClass.Data>
        get() = filterList
        set(value) { filterList = value }

    /**
     * Type of the single placeholder row. It is negative so it cannot clash with 0, the type of
     * every real row.
     */
    private val emptyViewType = -1

    /**
     * Settings and the full category list are read once, when the holder is created. Categories
     * added later reach only holders created after that point.
     */
    inner class IncomeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var settings = SettingsRepository(view.context)
        var categories = CategoryDao(view.context).getAllCategories()
    }

    override fun onBindViewHolder(holder: IncomeViewHolder, position: Int) {
        val itemviewtype = getItemViewType(position)
        // The placeholder row has no fields to fill, so binding is skipped for it.
        if (itemviewtype != emptyViewType) {
            val data = filterList[position]
            val textCategory = holder.itemView.findViewById<MaterialTextView>(R.id.textCategory)
            val textTitle = holder.itemView.findViewById<MaterialTextView>(R.id.textTitle)
            val textDescription = holder.itemView.findViewById<MaterialTextView>(R.id.textDescription)
            val textDescription2 = holder.itemView.findViewById<MaterialTextView>(R.id.textDescription2)
            val textAmount = holder.itemView.findViewById<MaterialTextView>(R.id.textAmount)
            val deleteButton = holder.itemView.findViewById<ImageButton>(R.id.deleteButton)
            val moreButton = holder.itemView.findViewById<ImageButton>(R.id.moreButton)

            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // Missing or empty dates fall back to the current time
            val incomeDate = if (data.income_date.isNullOrEmpty()) DateTime().millis else DateTime(sdf.parse(data.income_date!!)?.time).millis
            val incomeUpdateDate = if (data.update_date.isNullOrEmpty()) DateTime().millis else DateTime(sdf.parse(data.update_date!!)?.time).millis

            val settings = SettingsRepository(holder.itemView.context)
            // DATE_FORMAT and TIME_FORMAT hold DateFormat style constants. The default 3 is
            // DateFormat.SHORT.
            val dateFormat = DateFormat.getDateTimeInstance(settings.getSettings().getInt("DATE_FORMAT", 3), settings.getSettings().getInt("TIME_FORMAT", 3), Locale.getDefault())
            val incomeDateFormat = dateFormat.format(incomeDate)
            val incomeUpdateDateFormat = dateFormat.format(incomeUpdateDate)

            val categoryText = holder.categories.find { t -> t.category_id!! == data.category_id }
            if(categoryText!=null){
                textCategory.setText(categoryText.category_desc)
                // The flag is cleared explicitly because a recycled view keeps any strike-through
                // set for an earlier row.
                textCategory.setPaintFlags(textCategory.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv())
            }
            else{
                textCategory.setText(holder.itemView.context.getString(R.string.uncategorized))
                // A positive id with no matching category is struck through. For example,
                // category_id 5 with no category 5 shows a struck "uncategorized", while
                // category_id 0 shows it plain.
                textCategory.setPaintFlags(if (data.category_id!! > 0) textCategory.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else textCategory.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv())
            }
            textTitle.setText(data.income_desc)
            textDescription.setText(incomeDateFormat)
            textDescription2.setText(incomeUpdateDateFormat)
            // Metric format uses the compact formatter with 0 as its second argument. Otherwise
            // CharAppender builds a String.format pattern from the "%,." prefix, the settings and
            // 'f', and the ',' flag adds grouping separators.
            if (holder.settings.isMetricFormat()) {
                textAmount.setText(data.income_amount?.let { CompactNumberFormatter.INSTANCE.formatCompactFloat(it, 0) })
            } else {
                val format = CharAppender.appendValueAndChar(holder.settings, StringBuilder("%,."), 'f')
                textAmount.setText(String.format(format, data.income_amount))
            }
            // Listeners are replaced on every bind because the holder may be reused for another
            // record.
            holder.itemView.setOnClickListener(RowClickListener(onItemClick, data))
            // Delete and more callbacks get the holder's adapter position at click time, not the
            // bound position, which can be stale after inserts or removals.
            deleteButton.setOnClickListener(ItemButtonClickListener(onDeleteClick, data, holder))
            moreButton.setOnClickListener(ItemButtonClickListener(onMoreClick, data, holder))
            holder.itemView.tag = position
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): IncomeViewHolder {
        val view = if (viewType == emptyViewType) {
            LayoutInflater.from(viewGroup.context).inflate(R.layout.no_data, viewGroup, false)
        } else {
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.list_item,
                viewGroup,
                false
            )
        }
        return IncomeViewHolder(view)
    }

    // Independently from onCreateViewHolder, getItemViewType() will be used to determine viewType.
    override fun getItemViewType(position: Int): Int {
        return if (filterList.isEmpty()) {
            emptyViewType
        } else {
            0
        }
    }

    override fun getItemCount(): Int {
        val size = filterList.size
        // An empty list still reports one item so the placeholder row appears. For example, 0
        // records give a count of 1, and 3 records give 3.
        return if (size == 0) 1 else size
    }

    /**
     * Keeps the record and the holder, so the callback gets the clicked view, the record bound at
     * that time, and the holder's current position.
     */
    private class ItemButtonClickListener<T>(private val onPressed: (View, T, Int) -> Unit, private val data: T, private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
        override fun onClick(view: View) {
            onPressed(view, data, holder.adapterPosition)
        }
    }

    private class RowClickListener<T>(private val onClick: (T) -> Unit, private val data: T) : View.OnClickListener {
        override fun onClick(view: View){
            onClick.invoke(data)
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on the Filter's worker thread. An empty query returns items itself. Otherwise a
             * new list collects rows whose description contains the query, both lowercased with
             * Locale.ROOT, so "sal" matches "Monthly Salary". A row with a null description never
             * matches.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val charString = charSequence.toString()
                val filtered = if (charString.isEmpty()) items as ArrayList else {
                    val filteredList = ArrayList<IncomeClass.Data>()
                    items.forEach({ row ->
                        // name match condition. this might differ depending on your requirement
                        if (row.income_desc?.lowercase(Locale.ROOT)?.contains(charString.lowercase(Locale.ROOT)) == true
                        ) {
                            filteredList.add(row)
                        }

                    })
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                filterResults.count = filtered.size
                Log.d("ASASA", filterResults.count.toString())
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // Runs on the main thread. Zero matches install a new empty list, which switches
                // the adapter to its single placeholder row.
                filterList = if (filterResults!!.count > 0) {
                    filterResults.values as ArrayList<IncomeClass.Data>
                } else {
                    arrayListOf()
                }
                notifyDataSetChanged()
            }
        }
    }
}
