/*
 * Shows ListItem2 rows in a RecyclerView, styled as header, summary or regular rows by their
 * categoryId, with a filter on category descriptions. The init block seeds filterList from data,
 * and counting, typing and binding read only filterList. The Filter from getFilter computes
 * matches in performFiltering and installs them in publishResults through setFilterList, then
 * rebinds everything with notifyDataSetChanged. An empty filterList yields one no_data row. Clicks
 * on summary and regular rows go to ListByCategoryClickListener with a code of 0 or 1.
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
import app.expense.ListItem2
import app.filter.CharAppender
import app.format.FormatPatterns
import app.ui.CompactNumberFormatter
import app.ui.SettingsRepository
import com.google.android.material.textview.MaterialTextView
import com.elmera.simplekakeibo.R

class ListByCategoryAdapter(
    var data: List<ListItem2>,
    @JvmField val onItemClick: (View, ListItem2, Int) -> Unit,
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {


    /**
     * Rows currently shown; the init block replaces this empty list with data itself whenever data
     * is non-empty.
     */
    @JvmField var filterList: ArrayList<ListItem2> = arrayListOf()

    // View type used for the single "no data" row shown when the list is empty
    private val emptyViewType = -1

    init {
        filterList = if(data.isNotEmpty()) data as ArrayList<ListItem2> else arrayListOf<ListItem2>()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == emptyViewType) {
            LayoutInflater.from(viewGroup.context).inflate(R.layout.no_data, viewGroup, false)
        } else {
            LayoutInflater.from(viewGroup.context).inflate(R.layout.list_by_category, viewGroup, false)
        }
        return ListByCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as ListByCategoryViewHolder)
        val viewType = getItemViewType(position)

        if (viewType != emptyViewType) {

            // Only reached when filterList has rows, so position indexes a real element.
            val row: ListItem2 = filterList[position]
            val textTitle = holder.itemView.findViewById<MaterialTextView>(R.id.textTitle)
            val textAmount = holder.itemView.findViewById<MaterialTextView>(R.id.textAmount)

            val primary = ContextCompat.getColor(holder.itemView.context,
                R.color.primary_light)

            val amountColor = ContextCompat.getColor(holder.itemView.context,
                android.R.color.holo_green_dark)

            // -1 marks a header row, -2 a summary row, anything else a regular entry
            when (row.categoryId) {
                -1 -> {

                    // Header rows show title and footer uppercased in bold, get no click listener
                    // and are made non-clickable.
                    textTitle.text = row.title?.uppercase()
                    textAmount.text = row.footer?.uppercase()

                    textTitle.setTypeface(null, Typeface.BOLD)
                    textAmount.setTypeface(null, Typeface.BOLD)

                    textTitle.setTextColor(primary)
                    textAmount.setTextColor(amountColor)
                    holder.itemView.setClickable(false)

                }

                -2 -> {
                    // Summary rows append the item count through the items_with string, so a count
                    // of 3 fills that string with 3, while the footer is shown unchanged.
                    textTitle.text = "${row.title?.uppercase()} ${holder.itemView.context.getString(R.string.items_with, row.count.toString())}"

                    textAmount.text = row.footer

                    textTitle.setTypeface(null, Typeface.BOLD)
                    textAmount.setTypeface(null, Typeface.BOLD)

                    textTitle.setTextColor(primary)
                    textAmount.setTextColor(amountColor)
                    // The last argument tells summary rows apart from regular rows: 0 here and 1
                    // below.
                    holder.itemView.setOnClickListener(ListByCategoryClickListener(this, row, viewHolder,0))
                }
                else -> {

                    // count must be non-null for regular rows; a count above 1 picks items_with,
                    // and 1 or less picks item_with.
                    textTitle.text = if (row.count!! > 1) {
                        "${row.categoryDesc} ${holder.itemView.context.getString(R.string.items_with, row.count.toString())}"
                    } else {
                        "${row.categoryDesc} ${holder.itemView.context.getString(R.string.item_with, row.count.toString())}"
                    }

                    // The holder's settings choose between the compact formatter, called with 0 as
                    // its second argument, and a String.format pattern.
                    if (holder.prefs.isMetricFormat()) {
                        textAmount.setText(row.amount?.let { CompactNumberFormatter.INSTANCE.formatCompactFloat(it, 0) })
                    } else {
                        // The pattern starts as %,. and CharAppender, given the holder's settings,
                        // appends to it with f; a result such as %,.2f would print 1234.5 as
                        // 1,234.50 in an English locale.
                        var format = CharAppender.appendValueAndChar(holder.prefs, FormatPatterns.build("%,."), 'f')
                        textAmount.text = String.format(format, row.amount)
                    }

                    // Regular rows reset typeface and colour to normal black, because a recycled
                    // holder may last have been styled as a header or summary.
                    textTitle.setTypeface(null, Typeface.NORMAL)
                    textAmount.setTypeface(null, Typeface.NORMAL)

                    textTitle.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
                    textAmount.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.black))
                    holder.itemView.setOnClickListener(ListByCategoryClickListener(this, row, viewHolder,1))
                }


            }




            holder.itemView.tag = position

        }
    }


    /**
     * Each call returns a new Filter; it lowercases the query and each categoryDesc and keeps rows
     * whose description contains the query.
     */
    override fun getFilter() = object: Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {

            var str: String = constraint.toString().lowercase()

            var filtered: ArrayList<ListItem2>

            if(str.isEmpty()){
                // An empty query restores data itself; with any other query a row with a null
                // categoryDesc drops out, whatever its kind.
                filtered = if(data.isNotEmpty()) data as ArrayList<ListItem2> else arrayListOf()
            } else {
                filtered = arrayListOf()

                for(i in data){
                    if(i.categoryDesc?.lowercase()?.contains(str) == true){
                        filtered.add(i)
                    }
                }
            }

            // filterList is replaced only in publishResults, on the main thread.

            var filterRes = FilterResults()

            filterRes.values = filtered
            filterRes.count = filtered.size

            return filterRes

        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // No matches installs a new empty list, which shows the single no_data row.
            if(results!!.count > 0){
                setFilterList(results!!.values as ArrayList<ListItem2>)
            } else {
                setFilterList(arrayListOf<ListItem2>())
            }

            notifyDataSetChanged()
        }

    }



    /**
     * Only casts the holder; onCreateViewHolder creates nothing but ListByCategoryViewHolder, so
     * the cast succeeds.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as ListByCategoryViewHolder
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as ListByCategoryViewHolder
    }

    override fun getItemCount(): Int {
        return if (filterList.size == 0) {
            1
        } else {
            filterList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (filterList.size == 0) {
            emptyViewType
        } else {
            0
        }
    }

    inner class ListByCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Settings read while binding to choose the amount format.
         */
        var prefs: SettingsRepository

        init {
            prefs = SettingsRepository(itemView.context)
        }

    }

    /**
     * Swaps the displayed list by reference; the caller must trigger the redraw, as publishResults
     * does.
     */
    fun setFilterList(list: ArrayList<ListItem2>){
        this.filterList = list
    }

}
