package app.filter

import android.view.View
import android.view.animation.AnimationSet
import androidx.appcompat.app.AlertDialog as b_2
import androidx.appcompat.widget.ContentFrameLayout
import app.anim.AnimationLoader
import app.expense.CategoryDao
import app.ui.listeners.AnimationHelper
import app.ui.listeners.LayoutAnimationStarter
import com.google.android.material.textfield.TextInputLayout
import com.elmera.simplekakeibo.ListCategoryActivity
import com.elmera.simplekakeibo.R
import com.elmera.simplekakeibo.model.CategoryClass
import org.joda.time.DateTime

/**
 * Saves the category typed into [inputLayout], adds it to the category list
 * and closes [dialog] with the modal-out animation.
 */
class CategoryAddHandler(
    private val inputLayout: TextInputLayout,
    private val activity: ListCategoryActivity,
    private val dialog: b_2
) : (b_2) -> Unit {
    override fun invoke(clickedDialog: b_2) {
        // Emptiness is checked on the trimmed text, as it is stored, so only spaces are refused too.
        if (inputLayout.editText?.text.toString().trim().isEmpty()) {
            inputLayout.apply {
                error = activity.getString(R.string.required, inputLayout.hint)
            }
            return
        }

        val db = CategoryDao(activity)
        val newCategory = CategoryClass.Data(
            category_id = 0,
            category_desc = inputLayout.editText?.text.toString().trim(),
            create_date = DateTime().toString("yyyy-MM-dd HH:mm:ss"),
            update_date = DateTime().toString("yyyy-MM-dd HH:mm:ss")
        )

        // A duplicate description shows the exists error and leaves the dialog open.
        if (db.hasCategoryWithDesc(newCategory)) {
            inputLayout.apply {
                error = activity.getString(R.string.exists, newCategory.category_desc)
            }
            return
        }
        val savedCategory = db.saveCategory(newCategory)
        // !! throws if saveCategory returns null.
        ListCategoryActivity.categoryList.add(savedCategory!!)
        // indexOf returns the first equal element, so the notified position is that match, not
        // necessarily the last slot.
        val index = ListCategoryActivity.categoryList.indexOf(savedCategory)
        // The first category replaces the no-data row, which an insert notice cannot describe, so
        // the list is loaded again.
        if (ListCategoryActivity.categoryList.size == 1) {
            ListCategoryActivity.Companion.getInstance().loadCategories()
        } else {
            ListCategoryActivity.Companion.getInstance().adapter.notifyItemRangeInserted(index, 1)
        }
        // The animation runs on the dialog given at construction, not on clickedDialog.
        val animation = AnimationHelper.createAnimation(
            dialog,
            "context",
            AnimationLoader(8),
            R.anim.alert_modal_out
        ) as AnimationSet
        val contentView =
            dialog.window?.decorView?.findViewById<ContentFrameLayout>(android.R.id.content) as View
        LayoutAnimationStarter.playLayoutAnimation(contentView, animation, dialog)
    }


}
