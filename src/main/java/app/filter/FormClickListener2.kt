/*
 * Handles the income form's save button and provides two click forwarders. FormClickListener hides
 * the keyboard, validates the fields and builds an IncomeClass.Data from their text and tags. It
 * then updates the row named by the intent's "income_id" extra when mode is "Update", and inserts
 * a new row otherwise. In both cases the row is read back through IncomeQuery, and that result
 * picks a success or error SweetAlertDialog and its dismiss listener. The other two classes pass
 * their bound item on to a callback.
 */
package app.filter

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.adapter.ExpenseAdapter
import app.chart.ui.LineChartMarker
import app.expense.IncomeQuery
import app.ui.DialogHelper
import com.elmera.components.SweetAlertDialog
import com.elmera.simplekakeibo.FormIncomeActivity
import com.elmera.simplekakeibo.R
import com.elmera.simplekakeibo.model.ExpenseClass
import com.elmera.simplekakeibo.model.IncomeClass
import org.joda.time.DateTime

object FormClickListener2 {

    /**
     * Only the exact string "Update" takes the update path, while null, empty or any other mode
     * inserts.
     */
    class FormClickListener(val activity: FormIncomeActivity, val mode: String?) : View.OnClickListener {
        override fun onClick(view: View) {
            val ctx = activity
            val alertSuccess = SweetAlertDialog.DialogType.SUCCESS
            val alertError = SweetAlertDialog.DialogType.ERROR

            // Focus leaves the amount field and the soft keyboard is hidden before any check runs,
            // so this happens even when validation then stops the save.
            ctx.amountLayout.clearFocus()
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                .let { inputMethodManager ->
                    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
                }

            // Fields are checked in form order (date, description, category, amount), and the
            // handler returns at the first one that fails, so later fields are not checked on that
            // click.
            if (!DialogHelper.validateTextInput(ctx.dateLayout))
                return
            if (!DialogHelper.validateTextInput(ctx.descLayout))
                return
            if (!DialogHelper.validateAutoComplete(ctx.categoryLayout))
                return
            if (!DialogHelper.validateTextInput(ctx.amountLayout))
                return

            // Parse date
            val formattedDate = try {
                // Any exception from dateHelper marks the date field with date_format_invalid, and
                // nothing is saved.
                ctx.dateHelper.parseDateTime(ctx.dateLayout.editText?.text.toString())
            } catch (e: Exception) {
                // Date parsing failed or invalid format
                ctx.dateLayout.error = ctx.getString(R.string.date_format_invalid)
                return
            }


            // Without an "income_id" extra this is 0, and it is null only when the activity has no
            // intent.
            val existedId = ctx.intent?.getIntExtra("income_id", 0)

            // Category id and amount are read from the fields' tags, not their text. The category
            // tag is set by FormItemClickListener2 when a category or description is picked.
            val income = IncomeClass.Data(
                income_id = existedId,
                category_id = ctx.categoryLayout.editText?.tag.toString().toInt(),
                income_date = formattedDate,
                income_desc = ctx.descLayout.editText?.text.toString(),
                income_amount = ctx.amountLayout.editText?.tag.toString().toFloat(),
                create_date = DateTime().toString(ctx.dateHelper.DATETIME_FORMAT),
                update_date = DateTime().toString(ctx.dateHelper.DATETIME_FORMAT)
            )
            val alertDialog: SweetAlertDialog

            if (!mode.isNullOrEmpty() && mode == "Update") {
                val db = IncomeQuery(ctx)
                val data = try {
                    db.writableDatabase.apply {
                        val values = ContentValues().apply {
                            put("category_id", income.category_id)
                            put("income_date", income.income_date)
                            put("income_desc", income.income_desc)
                            put("income_amount", income.income_amount)
                            put("update_date", income.update_date)
                            put("email", income.email)
                        }
                        // A failed update goes on to the catch below, which shows the update-failed
                        // dialog. Otherwise success is judged by whether the row can be read back.
                        update("income", values, "income_id=?", arrayOf(income.income_id.toString()))
                    }
                    db.getIncomeById(income.income_id.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                db.close()
                alertDialog = SweetAlertDialog(ctx)
                if (data == null) {
                    alertDialog.apply {
                        dialogType = alertError
                        titleText = R.string.error
                        contentText = R.string.message_update_failed
                    }.build().show()
                    return
                }
                val dialog = alertDialog.apply {
                    dialogType = alertSuccess
                    titleText = R.string.success
                    contentText = R.string.message_update_success
                }.build()
                dialog.show()
                // The listener is attached after show() and is given the row as it was read back
                // from the database.
                dialog.setOnDismissListener(IncomeDialogDismissListener(data, ctx))
                return
            }

            val db = IncomeQuery(ctx)
            val data = try {
                db.writableDatabase.apply {
                    val values = ContentValues()
                    if (income.create_date.isNullOrEmpty()) {
                        income.create_date = DateTime().toString("yyyy-MM-dd HH:mm:ss")
                    }
                    if (income.update_date.isNullOrEmpty()) {
                        income.update_date = DateTime().toString("yyyy-MM-dd HH:mm:ss")
                    }
                    // An id above 0, for example 7 from the extra, is written into the row, while
                    // 0 leaves income_id out of the insert. A null id throws here and ends in the
                    // save-failed dialog.
                    if (income.income_id!! > 0) {
                        values.put("income_id", income.income_id)
                    }
                    values.put("category_id", income.category_id)
                    values.put("income_date", income.income_date)
                    values.put("income_desc", income.income_desc)
                    values.put("income_amount", income.income_amount)
                    values.put("create_date", income.create_date)
                    values.put("update_date", income.update_date)
                    values.put("email", income.email)
                    // With CONFLICT_IGNORE a conflicting row is skipped, and this inner catch
                    // swallows other insert errors as well, so the read-back below still runs
                    // either way.
                    try {
                        this.insertWithOnConflict("income", null, values, SQLiteDatabase.CONFLICT_IGNORE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // A failing query or cast lands in the outer catch and yields null, which selects
                // the save-failed dialog.
                db.getIncomeById(null) as IncomeClass.Data
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            db.close()

            alertDialog = SweetAlertDialog(ctx)
            if (data == null) {
                val dialog = alertDialog.apply {
                    dialogType = alertError
                    titleText = R.string.error
                    contentText = R.string.message_save_failed
                }.build()
                dialog.show()
                // The failure and success dialogs get different dismiss listeners, each built with
                // the activity.
                dialog.setOnDismissListener(FormDismissRefreshListener(ctx))
                return
            }

            val dialog = alertDialog.apply {
                dialogType = alertSuccess
                titleText = R.string.success
                contentText = R.string.message_save_success
            }.build()
            dialog.show()
            dialog.setOnDismissListener(FormDismissListener(ctx))
        }
    }


    /**
     * Forwards the row data fixed at construction to the adapter's onItemClick callback.
     */
    class ExpenseClickListener(val adapter: ExpenseAdapter, val data: ExpenseClass.Data) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            adapter.onItemClick.invoke(data)
        }
    }


    /**
     * Passes the entry that markerView holds at click time, together with the clicked view, to
     * listener. A marker with no data throws.
     */
    class LineChartOnClickListener(
        private val listener: (com.github.mikephil.charting.data.Entry, View) -> Unit,
        private val markerView: LineChartMarker
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val item = markerView.data!!

            // Perform the click action
            listener.invoke(item, view)
        }
    }

}
