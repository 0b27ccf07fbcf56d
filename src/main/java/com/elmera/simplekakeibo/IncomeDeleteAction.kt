/*
 * Handles a confirmed income delete. It finds the row by income_id in the adapter's items, or in
 * the shared incomeList when those are empty, removes it and notifies the adapter. It then deletes
 * the row through IncomeQuery and animates the dialog out.
 */
package com.elmera.simplekakeibo

import android.view.animation.AnimationSet
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ContentFrameLayout
import app.ui.listeners.AnimationHelper
import app.ui.listeners.LayoutAnimationStarter
import com.elmera.simplekakeibo.model.IncomeClass
import app.expense.IncomeQuery
import listeners.AnimationLoader

internal class IncomeDeleteAction(private val repo: IncomeQuery,
                                   private val data: IncomeClass.Data)
    : (AlertDialog) -> Unit {
    override fun invoke(dialogs: AlertDialog) {
        val adapter = ListIncomeActivity.getIncomeAdapter()
        val origArr = if (adapter.items.isNotEmpty())
            adapter.items else ListIncomeActivity.incomeList
        // With no match, indexOf(null) is -1 and removeAt throws before the repository delete; a
        // row with a null income_id throws at !!.
        val dataToDelete = origArr.firstOrNull{ i -> i.income_id!! == data.income_id }
        val index = origArr.indexOf(dataToDelete)
        origArr.removeAt(index)
        adapter.notifyItemRemoved(index)

        // Passes the object taken from the list, not the passed data, and runs only after the list
        // removal succeeded.
        repo.deleteIncome(dataToDelete!!)

        val animation = AnimationHelper.createAnimation(dialogs,
            "context", AnimationLoader(0x8), R.anim.alert_modal_out) as AnimationSet
        val group = dialogs.getWindow()?.decorView?.findViewById<ContentFrameLayout>(android.R.id.content)!!
        LayoutAnimationStarter.playLayoutAnimation(group, animation, dialogs)
    }
}
