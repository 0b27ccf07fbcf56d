/*
 * Routes toolbar menu clicks, report tab titles and billing purchase updates for several screens
 * through one object. Each public constructor stores a fixed id next to the target it was given.
 * Every callback casts the target back to the type it expects. onMenuItemClick branches on that
 * id, and most of its branches reorder an adapter's list in place and then redraw it. Tab
 * configuration only works for a ReportResultActivity target, and purchase updates only work for a
 * BillingActivity target.
 */
package callback2

import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.expense.ListItem
import app.expense.ListItem2
import app.filter.CategoryAddHandler
import app.filter.DialogExitAnimation
import app.filter.DismissClickListener
import com.android.billingclient.api.Purchase
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputLayout
import com.elmera.components.SweetAlertDialog as CustomDialogBuilder
import com.elmera.components.DialogCallbackListener
import com.elmera.components.DialogConfirmListener
import com.elmera.simplekakeibo.BillingActivity
import com.elmera.simplekakeibo.ExpenseListActivity
import com.elmera.simplekakeibo.FormExpenseActivity
import com.elmera.simplekakeibo.FormIncomeActivity
import com.elmera.simplekakeibo.IncomeListActivity
import com.elmera.simplekakeibo.ListCategoryActivity
import com.elmera.simplekakeibo.ListExpenseActivity
import com.elmera.simplekakeibo.ListIncomeActivity
import com.elmera.simplekakeibo.R
import com.elmera.simplekakeibo.ReportResultActivity
import app.adapter.AscendingCategoryComparator
import app.adapter.AscendingCountComparator
import app.adapter.AscendingAmountComparator
import app.adapter.CategoryAdapter
import app.adapter.CategoryDescComparator
import app.adapter.CategoryDescDescComparator
import app.adapter.DescendingCategoryComparator
import app.adapter.DescendingCountComparator
import app.adapter.DescendingAmountComparator
import app.adapter.IncomeAmountComparator
import app.adapter.IncomeAmountDescComparator
import app.adapter.IncomeDescDescComparator
import app.adapter.IncomeDescComparator
import app.adapter.ItemCategoryComparator
import app.adapter.ItemCategoryDescComparator
import app.adapter.ItemAmountComparator
import app.adapter.ItemAmountDescComparator
import app.adapter.ItemCountComparator
import app.adapter.ItemCountDescComparator

/**
 * Shared callback for several screens; [id] tells which kind of [target] it was made for.
 */
class CallbackHandler private constructor(
    val id: Int,
    val target: Any
) : Toolbar.OnMenuItemClickListener, TabLayoutMediator.TabConfigurationStrategy, com.android.billingclient.api.PurchasesUpdatedListener {

    /**
     * The primary constructor is private, so every handler is built through one of these
     * overloads. Each overload picks the id from the target's static type, which keeps id and
     * target matched. The numbers only matter inside onMenuItemClick, where id 7 falls through to
     * the final bottom-sheet branch.
     */
    constructor(target: BottomSheetDialog) : this(7, target)

    constructor(target: BillingActivity) : this(1, target)

    constructor(target: ExpenseListActivity) : this(2, target)

    constructor(target: FormExpenseActivity) : this(3, target)

    constructor(target: FormIncomeActivity) : this(4, target)

    constructor(target: IncomeListActivity) : this(5, target)

    constructor(target: ListCategoryActivity) : this(6, target)

    constructor(target: ReportResultActivity) : this(8, target)

    /**
     * Position 0 gets the income title and every other position gets the expense title. With two
     * tabs, for example, 0 shows income_biggest and 1 shows expense_biggest. Only a handler built
     * from a ReportResultActivity may be given to a TabLayoutMediator, because any other target
     * fails the cast.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val a = target as ReportResultActivity
        tab.setText(a.getString(if (position == 0) R.string.income_biggest else R.string.expense_biggest))
    }

    /**
     * The whole body runs inside try, so a failure while handling purchases is logged instead of
     * reaching the billing caller. The cast to BillingActivity sits outside that try, so this
     * listener must only be registered by a handler built for that activity.
     */
    override fun handlePurchaseUpdate(billingResult: i2.d_2, purchases: MutableList<Purchase>?) {
        val binding = target as BillingActivity
        try {
            val responseCode = billingResult.a
            // A code of 0 with a null purchase list does not match the first branch. It falls to
            // else, is logged with "null", and because it is not 7 it ends in the generic branch.
            when {
                // 0: purchase completed
                responseCode == 0 && purchases != null -> {
                    // Purchases are handed over one at a time in list order. If handlePurchase
                    // throws on the second of three, the catch below ends the loop and the third
                    // is never handled.
                    for (item in purchases) {
                        binding.handlePurchase(item)
                    }
                }
                // 1: payment aborted by the user
                responseCode == 1 -> {
                    // The activity's cancel handling runs first, and the status text is
                    // overwritten afterwards with the aborted message.
                    binding.handlePurchaseCanceled()
                    binding.textStatus.text = binding.getString(R.string.payment_aborted)
                }
                else -> {
                    // Both values are only logged at debug level under the activity's tag before
                    // the code is examined again.
                    Log.d(binding.tag, "Purchase Updated Billing Response:" + responseCode)
                    Log.d(binding.tag, "Purchase Updated Purchase: " + purchases)
                    // 7: item already purchased
                    if (billingResult.a == 7) {
                        binding.markPurchased()
                        binding.refreshViews()
                        binding.textStatus.text = binding.getString(R.string.purchased)
                        // The activity's own alertDialogBuilder is filled with the purchased
                        // title, content and OK strings and a DismissClickListener. The two
                        // no-argument calls then run in that order.
                        with(binding.alertDialogBuilder) {
                            j(binding.getString(R.string.purchased))
                            i(binding.getString(R.string.item_already_purchased_content))
                            a.g = binding.getString(R.string.ok)
                            a.h = DismissClickListener()
                            a()
                            b()
                        }
                    } else {
                        // Handle any other error codes.
                        binding.x.a()
                    }
                }
            }
        }catch (e: Exception){
            // The exception is swallowed after printing, so the billing callback always returns
            // normally. Any purchases not yet reached stay unhandled.
            e.printStackTrace()
            Log.d(binding.tag, "Error PurchasesUpdatedListener")
        }
    }

    /**
     * The return value differs by branch. Ids 2 to 5 and the fallback branch report the click as
     * consumed, including for unknown item ids, while the category branch (id 6) always returns
     * false.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (id) {
            2 -> {
                // The cast succeeds only when this handler came from the ExpenseListActivity
                // constructor.
                val a = target as ExpenseListActivity
                // The first and last rows stay in place; only the entries between them are sorted.
                when (item.itemId) {
                    R.id.action_category_asc -> {
                        // The size check protects the index reads below. With a single row,
                        // firstRow and lastRow are the same object, and it is added back twice.
                        // The code expects both end rows to be non-entries; an entry sitting at
                        // either end would be kept by the filter and appear twice.
                        if (a.adapter.filterList.size != 0) {
                            val firstRow: ListItem = a.adapter.filterList[0]
                            val lastRow: ListItem = a.adapter.filterList[a.adapter.filterList.count() - 1]

                            // filter builds a new list before the adapter's list is cleared, so
                            // the sorted entries survive the clear. Middle rows whose isEntry is
                            // false are not re-added. For example, [header, e2, e1, footer]
                            // becomes [header, e1, e2, footer] when e1 sorts first.
                            val list = a.adapter.filterList.filter { it.isEntry }.sortedWith(AscendingCategoryComparator())
                            a.adapter.filterList.clear()
                            a.adapter.filterList.add(firstRow)
                            a.adapter.filterList.addAll(list)
                            a.adapter.filterList.add(lastRow)
                            // The whole backing list was rebuilt, so a full data-set change is
                            // signalled rather than per-item updates.
                            a.adapter.notifyDataSetChanged()
                        }
                    }
                    // This branch and each following one repeat the same keep-ends-and-sort
                    // rebuild. Only the comparator changes: descending category, then count and
                    // amount in both directions.
                    R.id.action_category_desc -> {
                        if (a.adapter.filterList.size != 0) {
                            val firstRow: ListItem = a.adapter.filterList[0]
                            val lastRow: ListItem = a.adapter.filterList[a.adapter.filterList.count() - 1]

                            val list = a.adapter.filterList.filter { it.isEntry }.sortedWith(DescendingCategoryComparator())
                            a.adapter.filterList.clear()
                            a.adapter.filterList.add(firstRow)
                            a.adapter.filterList.addAll(list)
                            a.adapter.filterList.add(lastRow)
                            a.adapter.notifyDataSetChanged()
                        }
                    }
                    R.id.action_qty_asc -> {
                        if (a.adapter.filterList.size != 0) {
                            val firstRow: ListItem = a.adapter.filterList[0]
                            val lastRow: ListItem = a.adapter.filterList[a.adapter.filterList.count() - 1]

                            val list = a.adapter.filterList.filter { it.isEntry }.sortedWith(AscendingCountComparator())
                            a.adapter.filterList.clear()
                            a.adapter.filterList.add(firstRow)
                            a.adapter.filterList.addAll(list)
                            a.adapter.filterList.add(lastRow)
                            a.adapter.notifyDataSetChanged()
                        }
                    }
                    R.id.action_qty_desc -> {
                        if (a.adapter.filterList.size != 0) {
                            val firstRow: ListItem = a.adapter.filterList[0]
                            val lastRow: ListItem = a.adapter.filterList[a.adapter.filterList.count() - 1]

                            val list = a.adapter.filterList.filter { it.isEntry }.sortedWith(DescendingCountComparator())
                            a.adapter.filterList.clear()
                            a.adapter.filterList.add(firstRow)
                            a.adapter.filterList.addAll(list)
                            a.adapter.filterList.add(lastRow)
                            a.adapter.notifyDataSetChanged()
                        }
                    }
                    R.id.action_amount_asc -> {
                        if (a.adapter.filterList.size != 0) {
                            val firstRow: ListItem = a.adapter.filterList[0]
                            val lastRow: ListItem = a.adapter.filterList[a.adapter.filterList.count() - 1]

                            val list = a.adapter.filterList.filter { it.isEntry }.sortedWith(AscendingAmountComparator())
                            a.adapter.filterList.clear()
                            a.adapter.filterList.add(firstRow)
                            a.adapter.filterList.addAll(list)
                            a.adapter.filterList.add(lastRow)
                            a.adapter.notifyDataSetChanged()
                        }
                    }
                    R.id.action_amount_desc -> {
                        if (a.adapter.filterList.size != 0) {
                            val firstRow: ListItem = a.adapter.filterList[0]
                            val lastRow: ListItem = a.adapter.filterList[a.adapter.filterList.count() - 1]

                            val list = a.adapter.filterList.filter { it.isEntry }.sortedWith(DescendingAmountComparator())
                            a.adapter.filterList.clear()
                            a.adapter.filterList.add(firstRow)
                            a.adapter.filterList.addAll(list)
                            a.adapter.filterList.add(lastRow)
                            a.adapter.notifyDataSetChanged()
                        }
                    }
                }
                // Reached after any item id, matched or not, so the toolbar always treats the
                // click as handled for this screen.
                return true
            }
            // Both options hand the form's textDate to openActivity together with an explicit
            // Intent for the destination screen. Any other item still returns true.
            3 -> {
                val a = target as FormExpenseActivity
                return when (item.itemId) {
                    R.id.action_view_category -> {
                        // The category list is reachable from both the expense form and the income
                        // form, which use the same item id.
                        a.openActivity(a.textDate, Intent(a, ListCategoryActivity::class.java))
                        true
                    }
                    R.id.action_view_expense -> {
                        a.openActivity(a.textDate, Intent(a, ListExpenseActivity::class.java))
                        true
                    }
                    else -> true
                }
            }
            // Mirrors the expense form branch, except that the second option opens the income list
            // instead of the expense list.
            4 -> {
                val a = target as FormIncomeActivity
                return when (item.itemId) {
                    R.id.action_view_category -> {
                        a.openActivity(a.textDate, Intent(a, ListCategoryActivity::class.java))
                        true
                    }
                    R.id.action_view_income -> {
                        a.openActivity(a.textDate, Intent(a, ListIncomeActivity::class.java))
                        true
                    }
                    else -> true
                }
            }
            // Same rebuild scheme as the expense list, but over ListItem2 rows and the Item*
            // comparators. The same rule applies: the first and last rows are kept and sorted
            // entries go between them.
            5 -> {
                val a = target as IncomeListActivity
                // The first and last rows stay in place; only the entries between them are sorted.
                when (item.itemId) {
                    R.id.action_category_asc -> {
                        // The same guard against reading index 0 of an empty list, with the same
                        // single-row duplication.
                        if (a.adapter.filterList.size != 0) {
                            val firstRow: ListItem2 = a.adapter.filterList[0]
                            val lastRow: ListItem2 = a.adapter.filterList[a.adapter.filterList.count() - 1]

                            // The Item* comparators take the place of the expense comparators one
                            // for one: category, count and amount, each ascending and descending.
                            val list = a.adapter.filterList.filter { it.isEntry }.sortedWith(ItemCategoryComparator())
                            a.adapter.filterList.clear()
                            a.adapter.filterList.add(firstRow)
                            a.adapter.filterList.addAll(list)
                            a.adapter.filterList.add(lastRow)
                            a.adapter.notifyDataSetChanged()
                        }
                    }
                    R.id.action_category_desc -> {
                        if (a.adapter.filterList.size != 0) {
                            val firstRow: ListItem2 = a.adapter.filterList[0]
                            val lastRow: ListItem2 = a.adapter.filterList[a.adapter.filterList.count() - 1]

                            val list = a.adapter.filterList.filter { it.isEntry }.sortedWith(ItemCategoryDescComparator())
                            a.adapter.filterList.clear()
                            a.adapter.filterList.add(firstRow)
                            a.adapter.filterList.addAll(list)
                            a.adapter.filterList.add(lastRow)
                            a.adapter.notifyDataSetChanged()
                        }
                    }
                    R.id.action_qty_asc -> {
                        if (a.adapter.filterList.size != 0) {
                            val firstRow: ListItem2 = a.adapter.filterList[0]
                            val lastRow: ListItem2 = a.adapter.filterList[a.adapter.filterList.count() - 1]

                            val list = a.adapter.filterList.filter { it.isEntry }.sortedWith(ItemCountComparator())
                            a.adapter.filterList.clear()
                            a.adapter.filterList.add(firstRow)
                            a.adapter.filterList.addAll(list)
                            a.adapter.filterList.add(lastRow)
                            a.adapter.notifyDataSetChanged()
                        }
                    }
                    R.id.action_qty_desc -> {
                        if (a.adapter.filterList.size != 0) {
                            val firstRow: ListItem2 = a.adapter.filterList[0]
                            val lastRow: ListItem2 = a.adapter.filterList[a.adapter.filterList.count() - 1]

                            val list = a.adapter.filterList.filter { it.isEntry }.sortedWith(ItemCountDescComparator())
                            a.adapter.filterList.clear()
                            a.adapter.filterList.add(firstRow)
                            a.adapter.filterList.addAll(list)
                            a.adapter.filterList.add(lastRow)
                            a.adapter.notifyDataSetChanged()
                        }
                    }
                    R.id.action_amount_asc -> {
                        if (a.adapter.filterList.size != 0) {
                            val firstRow: ListItem2 = a.adapter.filterList[0]
                            val lastRow: ListItem2 = a.adapter.filterList[a.adapter.filterList.count() - 1]

                            val list = a.adapter.filterList.filter { it.isEntry }.sortedWith(ItemAmountComparator())
                            a.adapter.filterList.clear()
                            a.adapter.filterList.add(firstRow)
                            a.adapter.filterList.addAll(list)
                            a.adapter.filterList.add(lastRow)
                            a.adapter.notifyDataSetChanged()
                        }
                    }
                    R.id.action_amount_desc -> {
                        if (a.adapter.filterList.size != 0) {
                            val firstRow: ListItem2 = a.adapter.filterList[0]
                            val lastRow: ListItem2 = a.adapter.filterList[a.adapter.filterList.count() - 1]

                            val list = a.adapter.filterList.filter { it.isEntry }.sortedWith(ItemAmountDescComparator())
                            a.adapter.filterList.clear()
                            a.adapter.filterList.add(firstRow)
                            a.adapter.filterList.addAll(list)
                            a.adapter.filterList.add(lastRow)
                            a.adapter.notifyDataSetChanged()
                        }
                    }
                }
                return true
            }
            // Unlike the expense and income lists, category sorting reorders filteredList in place
            // with no fixed end rows.
            6 -> {
                val a = target as ListCategoryActivity
                when (item.itemId) {
                    R.id.action_add -> {
                        // The dialog is built around an inflated layout_add_category view. The
                        // TextInputLayout is looked up before showing so the save handler can read
                        // it later.
                        val builder = CustomDialogBuilder(a)
                        builder.e(R.string.add_category)
                        val view = LayoutInflater.from(a).inflate(R.layout.layout_add_category, null)
                        val textCategory = view.findViewById<TextInputLayout>(R.id.textCategory)
                        builder.dialogType = CustomDialogBuilder.DialogType.DEFAULT
                        builder.a.o = view
                        builder.d(R.string.save, null)
                        builder.c(R.string.cancel, null)

                        // Click handling for both buttons is attached only after the dialog has
                        // been built and shown. setOnClickListener then replaces whatever listener
                        // each button already had.
                        val dialog = builder.a()
                        CustomDialogBuilder.showDialog(dialog)
                        // The handler receives the input field, the activity and the dialog, so a
                        // save can read the text, update the activity and close the dialog.
                        val categoryAddHandler = CategoryAddHandler(textCategory, a, dialog)
                        // The positive button goes through DialogCallbackListener, which pairs the
                        // add handler with the dialog instance.
                        dialog.getButton(
                            DialogInterface.BUTTON_POSITIVE
                        )
                            .setOnClickListener(
                            DialogCallbackListener(categoryAddHandler, dialog)
                        )
                        // The negative button pairs the DialogExitAnimation object with the same
                        // dialog instance.
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
                            DialogConfirmListener(DialogExitAnimation, dialog)
                        )
                        // Focus moves to the category input after the dialog is on screen.
                        textCategory.requestFocus()
                    }
                    R.id.action_asc -> {
                        // The cast requires the list's current adapter to be a CategoryAdapter.
                        // The empty check skips the sort and redraw when there is nothing to
                        // order.
                        val adapter = a.recyclerView.adapter as CategoryAdapter
                        if (adapter.filteredList.size != 0) {
                            // action_asc uses CategoryDescComparator while action_desc uses
                            // CategoryDescDescComparator. Each sort changes filteredList in place
                            // before notifying.
                            adapter.filteredList.sortWith(CategoryDescComparator())
                            adapter.notifyDataSetChanged()
                        }
                    }
                    R.id.action_desc -> {
                        val adapter = a.recyclerView.adapter as CategoryAdapter
                        if (adapter.filteredList.size != 0) {
                            adapter.filteredList.sortWith(CategoryDescDescComparator())
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                // Returns false for every item in this branch, including action_add and both sort
                // actions.
                return false
            }
            else -> {
                // Reached by id 7 and by any id not listed above. The sort actions touch the
                // static ListIncomeActivity.incomeAdapter rather than anything owned by the sheet,
                // so that adapter must already be set when these items fire.
                val a = target as BottomSheetDialog
                return when (item.itemId) {
                    R.id.action_asc -> {
                        // Each sort reorders the entire filterList in place, with no end rows held
                        // aside. An empty list is left alone and not redrawn.
                        if (ListIncomeActivity.incomeAdapter.filterList.size != 0) {
                            ListIncomeActivity.incomeAdapter.filterList.sortWith(IncomeDescComparator())
                            ListIncomeActivity.incomeAdapter.notifyDataSetChanged()
                        }
                        true
                    }
                    R.id.action_asc_num -> {
                        if (ListIncomeActivity.incomeAdapter.filterList.size != 0) {
                            ListIncomeActivity.incomeAdapter.filterList.sortWith(IncomeAmountComparator())
                            ListIncomeActivity.incomeAdapter.notifyDataSetChanged()
                        }
                        true
                    }
                    R.id.action_desc -> {
                        if (ListIncomeActivity.incomeAdapter.filterList.size != 0) {
                            ListIncomeActivity.incomeAdapter.filterList.sortWith(IncomeDescDescComparator())
                            ListIncomeActivity.incomeAdapter.notifyDataSetChanged()
                        }
                        true
                    }
                    R.id.action_desc_num -> {
                        if (ListIncomeActivity.incomeAdapter.filterList.size != 0) {
                            ListIncomeActivity.incomeAdapter.filterList.sortWith(IncomeAmountDescComparator())
                            ListIncomeActivity.incomeAdapter.notifyDataSetChanged()
                        }
                        true
                    }
                    // The filter action only shows the bottom sheet held as the target and changes
                    // no list.
                    R.id.action_filter -> {
                        a.show()
                        true
                    }
                    else -> {
                        // Unknown items are still reported as handled.
                        true
                    }
                }
            }
        }
    }
}
