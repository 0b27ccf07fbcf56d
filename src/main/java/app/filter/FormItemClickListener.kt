/*
 * Handles selections from drop-down lists on the expense and report forms. The expense-form
 * constructor takes kind from the caller (0 category list, 1 description list) while the report
 * constructor fixes 2, and onItemClick casts owner to match. Category selection stores the picked
 * category_id on the category field's tag, which FormClickListener later parses as the expense's
 * category. Description selection looks up, through ExpenseQuery and CategoryDao, the category of
 * the most recent expense with that exact description and fills it in.
 */
package app.filter

import android.database.Cursor
import android.view.View
import android.widget.AdapterView
import app.expense.CategoryDao
import app.expense.ExpenseQuery
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.elmera.simplekakeibo.FormExpenseActivity
import com.elmera.simplekakeibo.ReportActivity
import com.elmera.simplekakeibo.model.CategoryClass

class FormItemClickListener: AdapterView.OnItemClickListener {

    val kind: Int
    val owner: Any

    /**
     * Callers must pass 0 or 1; any other value falls to the else branch, which casts owner to
     * ReportActivity.
     */
    constructor(owner: FormExpenseActivity, kind: Int) {
        this.kind = kind
        this.owner = owner
    }

    constructor(owner: ReportActivity) {
        this.kind = 2
        this.owner = owner
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        when (this.kind) {
            0 -> {
                val activity = owner as FormExpenseActivity
                // Getting selected item value set in view
                (activity.categoryLayout.editText as? MaterialAutoCompleteTextView)?.tag =
                    (parent!!.getItemAtPosition(position) as CategoryClass.Data).category_id

            }

            1 -> {
                val activity = owner as FormExpenseActivity

                // check description input field from autocomplete
                val queryExpense = ExpenseQuery(activity)

                var categoryId: Int
                val categoryDesc = parent!!.getItemAtPosition(position).toString()

                // Newest match wins: if a description was saved under category 3 earlier and 5
                // later, ordering by expense_date descending with LIMIT 1 gives 5. The match on
                // expense_desc is exact.
                val sqlQuery = "SELECT category_id FROM expense WHERE expense_desc=? ORDER BY expense_date DESC LIMIT 1"

                val result: Cursor = queryExpense.readableDatabase.rawQuery(sqlQuery, arrayOf(categoryDesc))

                // The cursor is closed in both branches before the result is used; no earlier
                // expense with that description, or no category found, leaves the form unchanged.
                val selectedCategory = run {
                    if (result.count > 0) {
                        result.moveToFirst()
                        categoryId = result.getInt(result.getColumnIndex("category_id"))
                        result.close()
                        CategoryDao(queryExpense.context).findCategory(categoryId.toString())
                    } else {
                        result.close()
                        null
                    }
                }
                queryExpense.close()

                // update selected category if exists to input field
                if (selectedCategory != null) {
                    (activity.categoryLayout.editText as? MaterialAutoCompleteTextView)?.setText(
                        selectedCategory.category_desc)
                    (activity.categoryLayout.editText as? MaterialAutoCompleteTextView)?.tag =
                        selectedCategory.category_id
                    // Amount gets focus only when a category was filled in, after the category
                    // adapter is set up again.
                    activity.setupCategoryAdapter()

                    // set amount layout focused after selecting desc
                    activity.amountLayout.requestFocus()
                }
            }

            else -> {
                // The report's group field gets the selected item's string as both text and tag
                // before setupGroupAdapter runs.
                val activity = owner as ReportActivity

                // set selected item value in view
                (activity.groupLayout.editText as? MaterialAutoCompleteTextView)?.setText(
                    parent!!.getItemAtPosition(position).toString())
                (activity.groupLayout.editText as? MaterialAutoCompleteTextView)?.tag =
                    parent!!.getItemAtPosition(position).toString()
                activity.setupGroupAdapter()

            }
        }
    }
}
