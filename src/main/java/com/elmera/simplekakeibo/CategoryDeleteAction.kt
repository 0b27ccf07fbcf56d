/*
 * Handles a confirmed category delete. It finds the row by category_id in the list the adapter is
 * showing, removes it from that list and notifies the adapter. It then deletes the row through
 * CategoryDao and plays the exit animation on the confirming dialog.
 */
package com.elmera.simplekakeibo

import android.view.animation.AnimationSet
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ContentFrameLayout
import app.ui.listeners.AnimationHelper
import app.ui.listeners.LayoutAnimationStarter
import com.elmera.simplekakeibo.model.CategoryClass
import app.expense.CategoryDao
import listeners.AnimationLoader

internal class CategoryDeleteAction(private val activity: ListCategoryActivity,
                                    private val data: CategoryClass.Data): (AlertDialog) -> Unit {
    override fun invoke(dialogs: AlertDialog) {
        val dao = CategoryDao(activity)
        val adapter = ListCategoryActivity.getCategoryAdapter()
        // The filtered list is edited when it has entries, otherwise the shared full list, so only
        // one of the two lists changes per call.
        val origArr = if (adapter.filteredList.isNotEmpty())
            adapter.filteredList else ListCategoryActivity.allCategories
        // If no row matches, indexOf(null) gives -1 and removeAt(-1) throws before the database is
        // touched; a row with a null category_id throws at !!.
        val dataToDelete = origArr.firstOrNull{ i -> i.category_id!! == data.category_id }
        val index = origArr.indexOf(dataToDelete)
        origArr.removeAt(index)
        adapter.notifyItemRemoved(index)

        // Passes the list's own object rather than the passed data, and runs only after the UI
        // removal succeeded.
        dao.deleteCategory(dataToDelete!!)

        val animation = AnimationHelper.createAnimation(dialogs,
            "context", AnimationLoader(0x8), R.anim.alert_modal_out) as AnimationSet
        val group = dialogs.getWindow()?.decorView?.findViewById<ContentFrameLayout>(android.R.id.content)!!
        LayoutAnimationStarter.playLayoutAnimation(group, animation, dialogs)
    }
}
