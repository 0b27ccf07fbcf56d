/*
 * Handles a confirmed expense delete. It finds the row by expense_id in the adapter's items, or in
 * the shared expenses list when those are empty, removes it and notifies the adapter. It then
 * deletes the row through ExpenseQuery and animates the dialog out.
 */
package com.elmera.simplekakeibo

import android.view.animation.AnimationSet
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ContentFrameLayout
import app.ui.listeners.AnimationHelper
import app.ui.listeners.LayoutAnimationStarter
import com.elmera.simplekakeibo.model.ExpenseClass
import app.expense.ExpenseQuery
import listeners.AnimationLoader

internal class ExpenseDeleteAction(private val repo: ExpenseQuery,
                                   private val data: ExpenseClass.Data): (AlertDialog) -> Unit {
    override fun invoke(dialogs: AlertDialog) {
        val adapter = ListExpenseActivity.getExpenseAdapter()
        val origArr = if (adapter.items.isNotEmpty())
            adapter.items else ListExpenseActivity.expenses
        // If no row matches, indexOf(null) is -1 and removeAt throws, so the repository delete
        // never runs; a row with a null expense_id throws at !!.
        val dataToDelete = origArr.firstOrNull{ i -> i.expense_id!! == data.expense_id }
        val index = origArr.indexOf(dataToDelete)
        origArr.removeAt(index)
        adapter.notifyItemRemoved(index)

        // Deletes the list's own object, not the passed data, after the adapter has been notified.
        repo.deleteExpense(dataToDelete!!)

        val animation = AnimationHelper.createAnimation(dialogs,
            "context", AnimationLoader(0x8), R.anim.alert_modal_out) as AnimationSet
        val group = dialogs.getWindow()?.decorView?.findViewById<ContentFrameLayout>(android.R.id.content)!!
        LayoutAnimationStarter.playLayoutAnimation(group, animation, dialogs)
    }
}
