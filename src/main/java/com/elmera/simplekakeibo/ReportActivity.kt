/*
 * Screen for choosing a month and a grouping, item or category, before generating a report.
 * onCreate wires the date field, the group dropdown and the generate button to separate click
 * handlers. The chosen month is kept in two places on the date field's edit text: as display text
 * and as a Long in its tag. showDatePicker reads that tag to seed a month-year picker and limits
 * the earliest year to the oldest income or expense record. It writes the chosen month back to
 * both the text and the tag.
 */
package com.elmera.simplekakeibo

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.elmera.components.DialogCallbackListener
import com.elmera.components.DialogConfirmListener
import app.ui.listeners.ClickHandler
import app.ui.listeners.MonthYearPicker
import app.filter.FormItemClickListener
import app.filter.ReportClickListener
import time.Timestamp
import app.functions.ClickFlag
import app.ui.FocusChangeHandler
import app.ui.FocusColors
import app.ui.FocusStateUpdater
import app.ui.SettingsRepository
import app.ui.TransitionActivity
import app.expense.ExpenseQuery
import app.expense.IncomeQuery

class ReportActivity : TransitionActivity() {

    private val preferences by lazy { SettingsRepository(this) }
    private val toolbar by lazy { findViewById<MaterialToolbar>(R.id.toolbar) }
    val dateLayout by lazy { findViewById<TextInputLayout>(R.id.textDate) }
    val groupLayout by lazy { findViewById<TextInputLayout>(R.id.textGroup) }
    private val generateButton by lazy { findViewById<MaterialButton>(R.id.buttonGenerate) }
    private val bannerAds by lazy { findViewById<AdView>(R.id.bannerAds) }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupSharedElementTransitions()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report)
        setupToolbarNavigation(toolbar) { onBackPressedDispatcher.onBackPressed() }
        // The text is only for display. The tag keeps the Long that showDatePicker reads back, so
        // the two are set together here and again on OK.
        dateLayout.editText?.setText(Timestamp().format("MMMM yyyy"))
        dateLayout.editText?.tag = Timestamp().fulldate
        dateLayout.setEndIconOnClickListener(ClickHandler(this))
        // The date field and the generate button both use ReportClickListener, with 0 passed here
        // and 1 for the button below.
        dateLayout.editText?.setOnClickListener(ReportClickListener(this, 0))
        (groupLayout.editText as? MaterialAutoCompleteTextView)?.setText(getString(R.string.item))

        setupGroupAdapter()

        (groupLayout.editText as MaterialAutoCompleteTextView).setOnItemClickListener(
            FormItemClickListener(this)
        )
        generateButton.setOnClickListener(ReportClickListener(this, 1))
        // The focus handler and its state updater share one ClickFlag, set true before either is
        // attached. They also share one FocusColors built from the layout's context.
        val layout = groupLayout
        val context = layout.context
        val focusColors = FocusColors(context)
        val focusFlag = ClickFlag()
        focusFlag.element = true
        val stateUpdater = FocusStateUpdater(layout, focusFlag, focusColors)
        layout.editText?.setOnFocusChangeListener(
            FocusChangeHandler(layout, focusFlag, focusColors, stateUpdater)
        )
    }

    override fun onResume() {
        super.onResume()
        showAdIfNotPurchased(bannerAds)
    }

    /**
     * Attaches the adapter and also returns it. The options are item then category, so the default
     * text set in onCreate matches the first entry.
     */
    fun setupGroupAdapter(): ArrayAdapter<String> {
        val arrayAdapter = ArrayAdapter(
            this,
            R.layout.list_autocomplete_textview,
            listOf(getString(R.string.item), getString(R.string.category))
        )
        (groupLayout.editText as? MaterialAutoCompleteTextView)?.setAdapter(arrayAdapter)
        return arrayAdapter
    }

    fun showDatePicker() {
        val picker = MonthYearPicker(this)
        // The cast expects the tag to be the Long stored in onCreate or by an earlier OK. The
        // picker then opens on that month and year.
        val fulldate = dateLayout.editText?.tag as Long
        picker.month = Timestamp(fulldate).month
        picker.year = Timestamp(fulldate).year
        // MIN over strftime('%Y', income_date) gives the earliest year in the income table, which
        // helps set how far back the picker may go.
        val incomeDatabase = IncomeQuery(this).readableDatabase
        val incomeCursor = incomeDatabase.rawQuery(
            "SELECT MIN(strftime('%Y', income_date)) AS income_date  FROM income LIMIT 1",
            null
        )
        val minIncomeYear: Int? = if (incomeCursor.count > 0) {
            incomeCursor.moveToFirst()
            val year = if (incomeCursor.isNull(0)) Timestamp().year else incomeCursor.getInt(incomeCursor.getColumnIndex("income_date"))
            incomeCursor.close()
            year
        } else {
            incomeCursor.close()
            null
        }
        val minIncomeDate = minIncomeYear!!
        incomeDatabase.close()
        // The same lookup runs on the expense table, and each database is closed once its year is
        // read.
        val expenseDatabase = ExpenseQuery(this).readableDatabase
        val expenseCursor = expenseDatabase.rawQuery(
            "SELECT MIN(strftime('%Y', expense_date)) AS expense_date  FROM expense LIMIT 1",
            null
        )
        val minExpenseYear: Int? = if (expenseCursor.count > 0) {
            expenseCursor.moveToFirst()
            val year = if (expenseCursor.isNull(0)) Timestamp().year else expenseCursor.getInt(expenseCursor.getColumnIndex("expense_date"))
            expenseCursor.close()
            year
        } else {
            expenseCursor.close()
            null
        }
        val minExpenseDate = minExpenseYear!!
        expenseDatabase.close()
        // The earlier of the two years becomes yearMin. For example, if income starts a year
        // before expenses, the picker can scroll back to the income year.
        if (minIncomeDate < minExpenseDate) {
            picker.yearMin = minIncomeDate
        } else {
            picker.yearMin = minExpenseDate
        }
        // The buttons get null listeners here, and their real handlers are attached below, once
        // show() has created them. An empty table gives NULL, read as the current year.
        val dialog = MaterialAlertDialogBuilder(this).apply {
            setView(picker)
            setPositiveButton(R.string.ok, null)
            setNegativeButton(R.string.cancel, null)
        }.show()
        // OK stores picker.fulldate in both the text, formatted as month and year, and the tag,
        // which keeps them in step. It then dismisses the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
            DialogCallbackListener(
                { it: Any? ->
                    dateLayout.editText?.setText(Timestamp(picker.fulldate).format("MMMM yyyy"))
                    dateLayout.editText?.tag = picker.fulldate
                    (it as AlertDialog).dismiss()
                },
                dialog
            )
        )
        // Cancel only dismisses the dialog, through the shared DismissDialogClickListener object.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(
            DialogConfirmListener(
                DismissDialogClickListener,
                dialog
            )
        )
    }

}
