/*
 * Shows category records in a RecyclerView with a search filter on their descriptions. The
 * constructor seeds filteredList from categories, and every count, view-type and bind call reads
 * filteredList rather than categories. CategoryFilter builds a match list in performFiltering and
 * swaps it in through setFilteredList in publishResults, followed by notifyDataSetChanged. When
 * filteredList is empty the adapter reports one row of the empty view type, which inflates no_data
 * and is left unbound. Each real row shows the description with creation and update times, and
 * hands row and button clicks to listener objects built with this adapter.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.ui.SettingsRepository
import com.google.android.material.textview.MaterialTextView
import com.elmera.simplekakeibo.R
import com.elmera.simplekakeibo.model.CategoryClass
import org.joda.time.DateTime
import java.text.DateFormat
import java.util.Locale

class CategoryAdapter(
    var categories: List<CategoryClass.Data>,
    @JvmField val onItemSelected: (CategoryClass.Data) -> Unit,
    @JvmField val onDeleteClick: (View, CategoryClass.Data, Int) -> Unit,
    @JvmField val onMoreClick: (View, CategoryClass.Data, Int) -> Unit,
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    // View type used for the single "no data" row shown when the list is empty
    private val emptyViewType = -1

    /**
     * The list actually displayed; it starts as categories itself, not a copy, when that is
     * non-empty, and setFilteredList replaces it whole.
     */
    @JvmField var filteredList: MutableList<CategoryClass.Data>

    init {
        filteredList = if(categories.isNotEmpty()) categories as ArrayList<CategoryClass.Data> else ArrayList()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType, so an empty list gets the no_data layout,
        // while both layouts share CategoryViewHolder.
        val view = if (viewType == emptyViewType) {
            LayoutInflater.from(viewGroup.context).inflate(R.layout.no_data, viewGroup, false)
        } else {
            LayoutInflater.from(viewGroup.context).inflate(R.layout.list_category, viewGroup, false)
        }

        return CategoryViewHolder(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as CategoryViewHolder)
        val viewType = getItemViewType(position)

        // The placeholder row has nothing to bind, so only real rows reach the lookups below,
        // which expect the list_category layout.
        if (viewType != emptyViewType) {
            val category: CategoryClass.Data = filteredList[position]

            val textTitle = holder.itemView.findViewById<MaterialTextView>(R.id.textTitle)
            val textDescription =
                holder.itemView.findViewById<MaterialTextView>(R.id.textDescription)
            val textDescription2 =
                holder.itemView.findViewById<MaterialTextView>(R.id.textDescription2)
            val deleteButton = holder.itemView.findViewById<ImageButton>(R.id.deleteButton)
            val moreButton = holder.itemView.findViewById<ImageButton>(R.id.moreButton)

            val format =
                java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
            val dateCreate: Long

            // Stored dates are parsed with the yyyy-MM-dd HH:mm:ss pattern in the default locale;
            // a null or empty create_date shows the current time instead, and update_date below
            // follows the same rule.
            if (category.create_date.isNullOrEmpty() == false) {
                dateCreate = DateTime(format.parse(category.create_date!!)?.time).millis
            } else {
                dateCreate = DateTime().millis
            }

            var settings = SettingsRepository(holder.itemView.context)

            // Date and time styles come from saved settings and fall back to style 3, which
            // java.text.DateFormat defines as SHORT.
            val date_formatted =
                DateFormat.getDateTimeInstance(settings.getSettings()
                        .getInt("DATE_FORMAT", 3), settings.getSettings()
                        .getInt("TIME_FORMAT", 3), Locale.getDefault()).format(dateCreate)

            var dateUpdate: DateTime
            if (category.update_date.isNullOrEmpty() == false) {
                dateUpdate = DateTime(format.parse(category.update_date!!)?.time)
            } else {
                dateUpdate = DateTime()
            }

            val updateSettings = SettingsRepository(holder.itemView.context)

            val date_last_updated =
                DateFormat.getDateTimeInstance(updateSettings.getSettings()
                        .getInt("DATE_FORMAT", 3), updateSettings.getSettings()
                        .getInt("TIME_FORMAT", 3), Locale.getDefault()).format(dateUpdate.millis)

            textTitle.text = category.category_desc
            textDescription.text = date_formatted
            textDescription2.text = date_last_updated

            holder.itemView.setOnClickListener(ItemClickListener(this, category))
            // Both buttons share one listener class, and the last argument tells them apart: 0 for
            // delete and 1 for more.
            deleteButton.setOnClickListener(CategoryClickListener(this,category,viewHolder, 0))
            moreButton.setOnClickListener(CategoryClickListener(this,category,viewHolder, 1))
            holder.itemView.tag = position

        }
    }

    /**
     * Returns 1 for an empty list so that the single no_data row still appears.
     */
    override fun getItemCount(): Int {
        return if (filteredList.size == 0) {
            1
        } else {
            filteredList.size
        }
    }

    /**
     * Every position gets the same type, -1 while the list is empty and 0 otherwise, because rows
     * never mix kinds.
     */
    override fun getItemViewType(position: Int): Int {
        return if (filteredList.size == 0) {
            emptyViewType
        } else {
            0
        }
    }

    override fun getFilter() = CategoryFilter()

    inner class CategoryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        var prefs: SettingsRepository

        init {
            prefs = SettingsRepository(itemView.context)
        }
    }


    inner class CategoryFilter: Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {

           // Matching ignores case: the query and each category_desc are both lowercased before
           // the substring test, so foo matches My Food.
           var str: String = constraint.toString().lowercase()

            var filtered: ArrayList<CategoryClass.Data>

            if(str.isEmpty()){
                // An empty query restores the full categories list, the same object rather than a
                // copy.
                filtered = if(categories.isNotEmpty()) categories as ArrayList<CategoryClass.Data> else arrayListOf()
            } else {
                filtered = arrayListOf()
                for(i in categories){
                    // A category whose description is null never matches a non-empty query.
                    if(i.category_desc?.lowercase()?.contains(str) == true){
                        filtered.add(i)
                    }
                }

            }

            // filteredList is replaced only in publishResults, on the main thread.

            var filterRes = FilterResults()

            filterRes.values = filtered
            filterRes.count = filtered.size

            return filterRes
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // A zero count installs a new empty list, which getItemCount turns into the single
            // placeholder row.
            if(results!!.count > 0){
                setFilteredList(results!!.values as ArrayList<CategoryClass.Data>)
            } else {
                setFilteredList(arrayListOf<CategoryClass.Data>())
            }

            notifyDataSetChanged()
        }

    }

    /**
     * Replaces the displayed list by reference; the caller must then call notifyDataSetChanged, as
     * publishResults does.
     */
    fun setFilteredList(list: MutableList<CategoryClass.Data>){
        this.filteredList = list
    }
}
