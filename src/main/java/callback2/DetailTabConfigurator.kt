/*
 * Acts as one of two listeners, chosen by the public constructor that built it: the answer to a
 * purchases query for a billing screen, or the toolbar menu of the expense list's sort sheet. The
 * private constructor keeps an id and the target. Each callback casts target back to the type it
 * expects, so an instance works only as the listener its constructor matches.
 */
package callback2

import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.adapter.ExpenseAmountComparator
import app.adapter.ExpenseAmountDescComparator
import app.adapter.ExpenseDescComparator
import app.adapter.ExpenseDescDescComparator
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.elmera.simplekakeibo.BillingActivity
import com.elmera.simplekakeibo.ListExpenseActivity
import com.elmera.simplekakeibo.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Two callbacks by target: the purchases-query answer of [BillingActivity] (each owned purchase is
 * handled as a new one), and the sort-and-filter toolbar of [ListExpenseActivity] (the expense
 * mirror of CallbackHandler id 7).
 */
class DetailTabConfigurator private constructor(
    val id: Int,
    val target: Any
) : PurchasesResponseListener, Toolbar.OnMenuItemClickListener {

    constructor(activity: BillingActivity) : this(1, activity)

    constructor(bottomSheet: BottomSheetDialog) : this(7, bottomSheet)

    /**
     * Purchases are passed on only when billingResult.a is 0 and the list is non-null; any other
     * answer is only logged.
     */
    override fun onQueryPurchasesResponse(billingResult: i2.d_2, purchases: MutableList<Purchase>?) {
        val activity = target as BillingActivity
        Log.d("DetailTabConfigurator", "Query purchases response: " + billingResult.a)
        if (billingResult.a == 0 && purchases != null) {
            for (purchase in purchases) {
                activity.handlePurchase(purchase)
            }
        }
    }

    /**
     * Sort items reorder the adapter's filterList in place and then reach the single
     * notifyDataSetChanged. The filter item only shows the sheet. Unknown ids are consumed without
     * a redraw.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val sheet = target as BottomSheetDialog
        val adapter = ListExpenseActivity.expenseAdapter
        when (item.itemId) {
            R.id.action_asc -> adapter.filterList.sortWith(ExpenseDescComparator())
            R.id.action_desc -> adapter.filterList.sortWith(ExpenseDescDescComparator())
            R.id.action_asc_num -> adapter.filterList.sortWith(ExpenseAmountComparator())
            R.id.action_desc_num -> adapter.filterList.sortWith(ExpenseAmountDescComparator())
            R.id.action_filter -> {
                sheet.show()
                return true
            }
            else -> return true
        }
        adapter.notifyDataSetChanged()
        return true
    }
}
