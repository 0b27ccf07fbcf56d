/*
 * Reacts to list item clicks in the income form, with kind choosing the action. For kind 0 the
 * picked category's id is stored as the category field's tag, which the save handler later reads.
 * For other kinds, the picked description is looked up in the income table and the category of its
 * newest entry by income_date is filled into the category field. After that the category adapter
 * is reloaded and focus moves to the amount field.
 */
package app.filter

import android.view.View
import android.widget.AdapterView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.elmera.simplekakeibo.FormIncomeActivity
import com.elmera.simplekakeibo.model.CategoryClass
import app.expense.CategoryDao
import app.expense.IncomeQuery

/**
 * Item click handling for the income form.
 *
 * kind 0 = stores the selected category's id on the category field
 * other kinds = fills in the category last used with the selected description
 */
class FormItemClickListener2(
    private val activity: FormIncomeActivity,
    private val kind: Int
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        when (kind) {
            0 -> handleCategorySelected(parent, position)
            else -> handleDescriptionChanged(parent, position)
        }
    }

    private fun handleCategorySelected(parent: AdapterView<*>, position: Int) {
        (activity.categoryLayout.editText as? MaterialAutoCompleteTextView)?.apply {
            tag = (parent.getItemAtPosition(position) as CategoryClass.Data).category_id
        }
    }

    private fun handleDescriptionChanged(parent: AdapterView<*>, position: Int) {
        val documentDesc = parent.getItemAtPosition(position).toString()

        var categoryClass: CategoryClass.Data? = null
        val query: IncomeQuery = IncomeQuery(activity)
        query.readableDatabase.rawQuery(
            "SELECT category_id FROM income WHERE income_desc=? ORDER BY income_date DESC LIMIT 1",
            arrayOf(documentDesc)
        ).apply {
            // Only the newest matching row is read, and with no match the cursor is closed and the
            // form is left unchanged.
            if (count > 0) {
                moveToFirst()
                val categoryId = getInt(getColumnIndex("category_id"))
                close()
                val db = CategoryDao(query.context)
                // When CategoryDao finds no category, categoryClass stays null and nothing is
                // filled in.
                categoryClass = db.findCategory(categoryId.toString())
            } else
                close()
        }
        query.close()
        categoryClass?.let {
            (activity.categoryLayout.editText as? MaterialAutoCompleteTextView)?.setText(it.category_desc)
            (activity.categoryLayout.editText as? MaterialAutoCompleteTextView)?.apply {
                tag = it.category_id
            }

            activity.loadCategoryAdapter()
            activity.amountLayout.requestFocus()
        }
    }
}
