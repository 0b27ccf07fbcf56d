/*
 * Lists expense totals by category for one period in a RecyclerView, picking the monthly, daily or
 * weekly query from the detail type stored in the arguments. Tapping a row opens the expense list
 * screen for that category and period, or for the whole period when the row is a footer, with a
 * shared-element transition where the platform supports it. The fetched list and adapter are kept
 * in companion fields, replaced each time a view is built.
 */
package app.report

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m_2
import androidx.recyclerview.widget.g
import app.adapter.ExpenseByCategoryAdapter
import app.expense.ExpenseQuery
import app.expense.ListItem
import com.elmera.simplekakeibo.ListExpenseActivity
import com.elmera.simplekakeibo.R
import com.elmera.simplekakeibo.ReportResultDetailActivity

/**
 * Period and detail type come in through the constructor and are kept in the arguments, so the
 * fragment manager can make the fragment anew (after a rotation, say); they are read from there
 * when the view is built.
 */
class ExpenseReportFragment() : Fragment() {

    constructor(period: Long, category: ReportResultDetailActivity.ReportDetailType) : this() {
        arguments = Bundle().apply {
            putLong("PERIOD", period)
            putSerializable("DATA_CATEGORY", category)
        }
    }

    private val period get() = requireArguments().getLong("PERIOD")
    private val category get() = requireArguments().getSerializable("DATA_CATEGORY") as ReportResultDetailActivity.ReportDetailType

    companion object {
        /**
         * Shared by every instance of the fragment, so they point at the list and adapter of the
         * view built last.
         */
        var expenses: MutableList<ListItem> = ArrayList()
        internal var expenseAdapter: ExpenseByCategoryAdapter? = null
    }

    /**
     * requireContext() is first called when the view is built, not in the constructor.
     */
    private val repository: ExpenseQuery by lazy {   ExpenseQuery(requireContext()) }

    private lateinit var recyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.report_fragment, container, false)

        // Runs again each time the view is built; any other detail type gives an empty list.
        expenses = when(category) {
            ReportResultDetailActivity.ReportDetailType.DETAIL_MONTHLY -> repository.getMonthlyList(period)
            ReportResultDetailActivity.ReportDetailType.DETAIL_DAILY -> repository.getDailyList(period)
            ReportResultDetailActivity.ReportDetailType.Weekly -> repository.getWeeklyCategorySummary(period)
            else -> ArrayList()
        }

        recyclerView = view.findViewById(R.id.recyclerView)
        // Inside this lambda, view is the clicked row, which also serves as the shared element; it
        // shadows the inflated layout.
        expenseAdapter = ExpenseByCategoryAdapter(expenses){view: View, item: ListItem, i: Int ->
            val intent = Intent(activity, ListExpenseActivity::class.java)
            // The action carries the detail type's toString() text.
            intent.action = category.toString()

            // A row without a footer is a category row and filters by its id; the footer row
            // passes no category id and is titled as the total.
            if (item.footer == null) {
                intent.putExtra("title", item.categoryDesc)
                intent.putExtra(ListExpenseActivity.EXTRA_PERIOD, period)
                intent.putExtra(ListExpenseActivity.EXTRA_CATEGORY_ID, item.categoryId)
            }
            else {
                intent.putExtra(ListExpenseActivity.EXTRA_PERIOD, period)
                intent.putExtra("title", getString(R.string.expense_total))
            }

            // Throws if the fragment is no longer attached when the row is tapped.
            val activity = this.activity as Activity
            // Scene transitions need API 21; older devices open the screen without one.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val options = ActivityOptions.makeSceneTransitionAnimation(
                    activity,
                    view,
                    "shared_element_container"
                ).toBundle()
                activity.startActivity(intent, options)
            }else {
                activity.startActivity(intent)
            }
        }

        recyclerView.g(m_2(view.context, LinearLayoutManager.VERTICAL))
        recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = expenseAdapter

        return view
    }
}
