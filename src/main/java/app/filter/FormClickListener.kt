/*
 * Serves four unrelated click handlers from one class: the constructor overload picks kind and
 * stores owner and argument as Any, and onClick switches on kind and casts them back. Kind 0
 * validates the expense form, builds an expense record, updates or inserts it through
 * ExpenseQuery, shows a success or error SweetAlertDialog and hands follow-up work to a dismiss
 * listener. Kind 1 dismisses a snackbar and opens a confirmation dialog on the settings activity,
 * kind 2 passes an income row to its adapter's callback, and kind 3 empties a text field.
 */
package app.filter

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.adapter.IncomeAdapter
import app.expense.ExpenseQuery
import app.ui.DialogHelper
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.elmera.components.SweetAlertDialog
import com.elmera.simplekakeibo.FormExpenseActivity
import com.elmera.simplekakeibo.R
import com.elmera.simplekakeibo.SettingActivity
import com.elmera.simplekakeibo.model.ExpenseClass
import com.elmera.simplekakeibo.model.IncomeClass
import org.joda.time.DateTime

class FormClickListener: View.OnClickListener {
    /**
     * Fixed by the constructor: 0 expense form submit, 1 settings snackbar, 2 income row, 3 field
     * reset; onClick's else branch is reached only by 3.
     */
    val kind: Int
    /**
     * Stored as Any so one class can hold every owner type; each onClick branch casts it back to
     * the type its constructor took.
     */
    val owner: Any
    /**
     * Nullable only because the kind 0 constructor accepts a null action.
     */
    val argument: Any?

    constructor(owner: Snackbar, argument: SettingActivity) {
        this.kind = 1
        this.owner = owner
        this.argument = argument
    }

    /**
     * kind 0 is the expense form's submit button. argument is the intent action: only "Update"
     * takes the update path, and anything else, null included, inserts.
     */
    constructor(owner: FormExpenseActivity, argument: String?) {
        this.kind = 0
        this.owner = owner
        this.argument = argument
    }

    constructor(owner: IncomeAdapter, argument: IncomeClass.Data) {
        // Kind 2: the row data is captured here, so the click always passes this item, whatever
        // view was clicked.
        this.kind = 2
        this.owner = owner
        this.argument = argument
    }

    constructor(owner: x7.f_2, argument: TextInputLayout) {
        this.kind = 3
        this.owner = owner
        this.argument = argument
    }

    /**
     * view is used only by kind 0, whose !! needs a non-null view to reach the input method
     * service; the other kinds ignore it.
     */
    override fun onClick(view: View?) {
        val v = view

        when (kind) {
            0 -> {
                val activity = owner as FormExpenseActivity
                val action = argument as String?
                val success = SweetAlertDialog.AlertType.SUCCESS
                val error = SweetAlertDialog.AlertType.ERROR
                // After this the fields are checked in the order date, description, category,
                // amount; && stops at the first failure, so later fields are not validated on that
                // click and nothing is saved.
                activity.amountLayout.clearFocus()
                // Hide keyboard when add record
                v!!.getContext().getSystemService(Context.INPUT_METHOD_SERVICE).let { imm ->
                    if (imm is InputMethodManager) {
                        // Flag 0 means no extra hide conditions; the clicked view's window token
                        // names the window whose keyboard is hidden.
                        imm.hideSoftInputFromWindow(v.windowToken, 0);
                    }
                }
                // Validate input and alert user if input is not valid
                if (DialogHelper.validateTextInput(activity.dateLayout)
                    && DialogHelper.validateTextInput(activity.descLayout)
                    && DialogHelper.validateAutoComplete(activity.categoryLayout)
                    && DialogHelper.validateTextInput(activity.amountLayout)
                ) {

                    // date validation
                    var formatDate: String
                    // Any exception from parseDateTime sets the date error and ends the click with
                    // nothing saved. The "" + prefix turns a null editable into the text "null"
                    // rather than passing null.
                    try {
                        formatDate = activity.helper.parseDateTime(
                            "" + activity.dateLayout.editText?.text)
                    } catch (e: Exception) {
                        activity.dateLayout.error = activity.getString(R.string.date_format_invalid)
                        return
                    }

                    // Get the expense id from the intent
                    val intent = activity.intent
                    // A missing extra gives 0 and a null intent gives null. Category and amount
                    // are then read from the edit texts' tags, not their text, so each tag must
                    // hold text that parses as Int or Float; the category tag is set by
                    // FormItemClickListener. Both dates get the same current time as yyyy-MM-dd
                    // HH:mm:ss.
                    val expenseId = intent?.getIntExtra("expense_id", 0)

                    // Prepare expense data
                    val expenseData = ExpenseClass.Data(
                        expense_id = expenseId,
                        category_id = "${activity.categoryLayout.editText?.tag}".toInt(),
                        expense_date = formatDate,
                        expense_desc = "${activity.descLayout.editText?.text}",
                        expense_amount = "${activity.amountLayout.editText?.tag}".toFloat(),
                        create_date = DateTime().toString("yyyy-MM-dd HH:mm:ss"),
                        update_date = DateTime().toString("yyyy-MM-dd HH:mm:ss")
                    )

                    // dialog and listener are assigned on each path that reaches
                    // setOnDismissListener at the end; the update-failure path returns before
                    // either is set.
                    val dialog: Dialog
                    val listener: DialogInterface.OnDismissListener
                    if (!action.isNullOrEmpty() && action == "Update") {
                        // update record if set update
                        val expenseQuery = ExpenseQuery(activity)
                        // update expense and fetch updated data
                        val newExpenseData = try {
                            val writableDatabase = expenseQuery.writableDatabase
                            // Only the editable columns and update_date are written, so
                            // create_date keeps its stored value; the row is matched by
                            // expense_id, so id 7 binds the where argument "7".
                            val values = ContentValues()
                            values.put("category_id", expenseData.category_id)
                            values.put("expense_date", expenseData.expense_date)
                            values.put("expense_desc", expenseData.expense_desc)
                            values.put("expense_amount", expenseData.expense_amount)
                            values.put("update_date", expenseData.update_date)
                            values.put("email", expenseData.email)
                            // A failed update goes on to the catch below, which gives null and
                            // the update-failed alert. Otherwise success is judged by whether
                            // the row can be read back afterwards.
                            writableDatabase.update("expense", values, "expense_id=?",
                                arrayOf("${expenseData.expense_id}"))
                            expenseQuery.getExpenseById("${expenseData.expense_id}")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        // Closed after the try on both outcomes, since the catch yields null
                        // rather than rethrowing.
                        expenseQuery.close()
                        // Notify update result
                        val newSweetAlertDialog = SweetAlertDialog(activity)
                        // null means the update threw or the read-back failed. The handler returns
                        // before any dismiss listener is attached.
                        if (newExpenseData == null) {
                            // Error alert
                            newSweetAlertDialog.setAlertType(error)
                            newSweetAlertDialog.setTitle(R.string.error)
                            newSweetAlertDialog.setContentText(R.string.message_update_failed)
                            newSweetAlertDialog.create().show()
                            return
                        }
                        // Success alert
                        newSweetAlertDialog.setAlertType(success)
                        newSweetAlertDialog.setTitle(R.string.success)
                        newSweetAlertDialog.setContentText(R.string.message_update_success)
                        dialog = newSweetAlertDialog.create()
                        dialog.show()
                        // The dismiss listener gets the row as read back from the database, not
                        // the form's expenseData.
                        listener = ExpenseUpdateDismissListener(newExpenseData, activity)
                    } else {
                        // save to database if not to update
                        val expenseQuery = ExpenseQuery(activity)
                        // insert expense and fetch inserted data
                        val newExpenseData = try {
                            val writableDatabase = expenseQuery.writableDatabase
                            val values = ContentValues()
                            // Check if create_date and update_date are initialized, and if not, initialize them
                            if (expenseData.create_date.isNullOrEmpty()) {
                                expenseData.create_date = DateTime().toString("yyyy-MM-dd HH:mm:ss")
                            }
                            if (expenseData.update_date.isNullOrEmpty()) {
                                expenseData.update_date = DateTime().toString("yyyy-MM-dd HH:mm:ss")
                            }
                            // With a null intent expense_id is null, so !! throws and the outer
                            // catch turns this into the save-failed alert. A positive id is
                            // written explicitly; with CONFLICT_IGNORE an id already in the table
                            // makes the insert do nothing instead of failing.
                            if (expenseData.expense_id!! > 0) {
                                values.put("expense_id", expenseData.expense_id)
                            }
                            values.put("category_id", expenseData.category_id)
                            values.put("expense_date", expenseData.expense_date)
                            values.put("expense_desc", expenseData.expense_desc)
                            values.put("expense_amount", expenseData.expense_amount)
                            values.put("create_date", expenseData.create_date)
                            values.put("update_date", expenseData.update_date)
                            values.put("email", expenseData.email)
                            // The insert has its own catch, so an insert error is only logged and
                            // the row is still read back; the alert below depends on that read,
                            // not on the insert.
                            try {
                                writableDatabase.insertWithOnConflict("expense", null, values,
                                    SQLiteDatabase.CONFLICT_IGNORE)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // What getExpenseById returns for a null id decides the alert: a null
                            // result fails the non-null cast, the outer catch gives null, and the
                            // save-failed alert follows.
                            expenseQuery.getExpenseById(null) as ExpenseClass.Data
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        expenseQuery.close()
                        val newSweetAlertDialog = SweetAlertDialog(activity)
                        if (newExpenseData != null) {
                            // Success alert
                            newSweetAlertDialog.setAlertType(success)
                            newSweetAlertDialog.setTitle(R.string.success)
                            newSweetAlertDialog.setContentText(R.string.message_save_success)
                            dialog = newSweetAlertDialog.create()
                            dialog.show()
                            listener = FormDismissListener(activity)
                        } else {
                            // Error alert
                            newSweetAlertDialog.setAlertType(error)
                            newSweetAlertDialog.setTitle(R.string.error)
                            newSweetAlertDialog.setContentText(R.string.message_save_failed)
                            dialog = newSweetAlertDialog.create()
                            dialog.show()
                            // Unlike a failed update, a failed save still reaches the shared
                            // setOnDismissListener, with FormDismissRefreshListener rather than
                            // FormDismissListener.
                            listener = FormDismissRefreshListener(activity)
                        }
                    }
                    dialog.setOnDismissListener(listener)
                }
            }
            1 -> {
                val snackbar = owner as Snackbar
                val activity = argument as SettingActivity
                // The snackbar goes away before the dialog opens. The positive button runs
                // DialogConfirmListener on this activity, the negative the shared
                // CancelDialogListener.instance.
                snackbar.dismiss()
                val builder = MaterialAlertDialogBuilder(activity)
                val text = activity.getString(R.string.restart_dialog_message)
                builder.setMessage(text)
                builder.setPositiveButton(R.string.restart, DialogConfirmListener(activity))
                builder.setNegativeButton(R.string.no, CancelDialogListener.instance)
                builder.show()
            }
            2 -> {
                val adapter = owner as IncomeAdapter
                val item = argument as IncomeClass.Data
                // onItemClick is a function property on the adapter; it receives the item captured
                // at construction.
                adapter.onItemClick.invoke(item)
            }
            else -> {
                val floatValue = owner as x7.f_2
                val layout = argument as TextInputLayout
                floatValue.s = 0.0f
                // s on the owner is reset to 0, and the tag is cleared as well as the text, since
                // values are kept on edit-text tags too, as kind 0's parsing of the amount tag
                // shows.
                layout.editText?.tag = null
                // The cast selects the setText(CharSequence) overload; a null text empties the
                // field.
                layout.editText?.setText(null as CharSequence?)
            }
        }
    }
}
