/*
 * Saves an edited category description from a dialog. It checks the text field, then writes the
 * new description and a fresh update_date into the passed data object and puts that object into
 * the adapter's visible list. It then updates the database row by category_id, shows a success
 * alert and dismisses the dialog.
 */
package com.elmera.simplekakeibo

import androidx.appcompat.app.AlertDialog
import app.adapter.CategoryAdapter
import app.expense.CategoryDao
import android.content.ContentValues
import com.google.android.material.textfield.TextInputLayout
import com.elmera.components.SweetAlertDialog
import com.elmera.simplekakeibo.model.CategoryClass
import time.Timestamp

internal class CategoryEditSave(private val layout: TextInputLayout,
                                private val activity: ListCategoryActivity,
                                private val data: CategoryClass.Data,
                                private val hostActivity: ListCategoryActivity): (AlertDialog) -> Unit {
    override fun invoke(dialogs: AlertDialog) {

        // An empty or blank description only sets the field error and leaves the dialog open;
        // nothing is saved.
        if (layout.editText?.text.toString().isBlank()) {
            layout.error = activity.getString(
                R.string.required,
                layout.hint
            )
        } else {
            // The passed data object is mutated here, so the row in memory already carries the new
            // values even if the database update below fails.
            data.category_desc = layout.editText?.text.toString()
            /**
             * update db modified date also
             */
            data.update_date = Timestamp().formatNow(activity.settings.UPDATE_DATE_FORMAT)

            val adapter = activity.getRecyclerView().adapter as CategoryAdapter
            // Uses the filtered list if it has entries, otherwise the shared full list; an id not
            // found gives index -1 and the assignment below throws.
            val origArr = if (adapter.filteredList.isNotEmpty())
                adapter.filteredList else ListCategoryActivity.allCategories
            val dataToChange = origArr.firstOrNull{ i -> i.category_id!! == data.category_id }
            val index = origArr.indexOf(dataToChange)

            // Stores the edited data object itself in the list slot, replacing the row that was
            // there.
            origArr[index] = data

            adapter.notifyItemChanged(index)

            val daoUpdate = CategoryDao(hostActivity)
            try {
                val db = daoUpdate.writableDatabase
                val values = ContentValues()

                // category_id is written with its existing value; only category_desc and
                // update_date change for the matched row.
                values.put("category_id", data.category_id)
                values.put("category_desc", data.category_desc)
                values.put("update_date", data.update_date)
                // The inner catch covers only the update, so findCategory(null) still runs after a
                // failed update; the outer catch covers opening the database and that call.
                try {
                    db.update(daoUpdate.tableName,
                        values, "category_id=?",
                        arrayOf("${data.category_id}"))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                daoUpdate.findCategory(null)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            SweetAlertDialog(activity).apply {
                dialogType = SweetAlertDialog.DialogType.SUCCESS
                setTitleText(R.string.success)
                setContentText(R.string.message_update_success)
                show()
            }
            // Closes with a plain dismiss() instead of the alert_modal_out animation the other
            // handlers play.
            dialogs.dismiss()
        }
    }
}
