/*
 * Handles clicks for the period filter of the expense and income lists, with the behavior chosen
 * by a kind number that the public constructors fix. Kinds 0 and 2 only open a date-range picker
 * and hand the chosen range to DateRangeCallback, together with two date holders and an input
 * layout. Kinds 1 and 3 read the checked chips and query records for the period option stored on
 * the activity's period field. They then push the result into the static list and adapter, retitle
 * the toolbar and dismiss the bottom sheet. The custom range used by kinds 1 and 3 comes from the
 * tag of the layout's edit text.
 */
package app.filter

import android.view.View
import android.widget.CheckBox
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.elmera.simplekakeibo.ListExpenseActivity
import com.elmera.simplekakeibo.ListIncomeActivity
import com.elmera.simplekakeibo.R
import com.elmera.simplekakeibo.model.ExpenseClass
import com.elmera.simplekakeibo.model.IncomeClass
import com.elmera.simplekakeibo.model.PeriodOptions.PeriodOption
import app.expense.ExpenseQuery
import app.expense.IncomeQuery
import datepicker.DatePickerConstraints
import datepicker.DatePickerDialog
import datepicker.DatePickerUtils
import datepicker.MaterialDatePickerCalendar
import datepicker.PointDateValidator
import time.Timestamp
import ref.DateHolder
import util.RangeValue

/**
 * The fields are typed Any and cast inside onClick according to kind. The constructor is private,
 * so each kind can only be built with the argument types that its branch casts to.
 */
class PeriodFilterClickListener private constructor(
    val kind: Int,
    val context: Any,
    val token: Any,
    val driver: Any,
    val layout: TextInputLayout?) : View.OnClickListener {
    /**
     * Kind 0, expense activity: both DateHolder arguments and the layout go unchanged to the
     * picker's DateRangeCallback.
     */
    constructor(target: ListExpenseActivity, token: DateHolder, driver: DateHolder, layout: TextInputLayout?) : this(0, target, token, driver, layout)

    /**
     * Kind 1, expense activity: the arguments are reordered. The bottom sheet lands in driver, and
     * the TextInputLayout named driver here lands in layout, where the filter reads the custom
     * range.
     */
    constructor(target: ListExpenseActivity, token: ChipGroup, driver: TextInputLayout?, action: BottomSheetDialog) : this(1, target, token, action, driver)

    /**
     * Kind 2 is kind 0 for the income activity.
     */
    constructor(target: ListIncomeActivity, token: DateHolder, driver: DateHolder, layout: TextInputLayout?) : this(2, target, token, driver, layout)

    /**
     * Kind 3 is kind 1 for the income activity, with the same reordering of the sheet and the
     * layout.
     */
    constructor(target: ListIncomeActivity, token: ChipGroup, driver: TextInputLayout?, action: BottomSheetDialog) : this(3, target, token, action, driver)

    override fun onClick(source: View?) {
        when (kind) {
            0 -> {
                val tempTarget = context as ListExpenseActivity
                val constraintsBuilder = DatePickerConstraints.DatePickerConstraintsBuilder()
                // The validator is built from today's time in millis, as returned by
                // DatePickerUtils.todayCalendar.
                constraintsBuilder.validator = PointDateValidator(
                    DatePickerUtils.todayCalendar().timeInMillis
                )
                val builder = DatePickerDialog.DatePickerBuilder(
                    MaterialDatePickerCalendar()
                )
                builder.titleRes = R.string.select_date_period
                // Preselected range: start of the current month until now
                builder.selection = RangeValue(
                    Timestamp().dayOfMonth().withMinimumValue().millis,
                    Timestamp().millis
                )
                builder.constraints = constraintsBuilder.build()
                val picker = builder.build()
                // DateRangeCallback handles the chosen range with both holders and the layout.
                // This click itself stores nothing.
                picker.positiveButtonListeners.add(
                    DateRangeCallback(token as DateHolder, tempTarget, driver as DateHolder, layout)
                )
                picker.show(tempTarget.supportFragmentManager, "select_period")
            }

            1 -> {
                val localTarget = context as ListExpenseActivity
                val expenseQuery = ExpenseQuery(
                    localTarget
                )
                // Collects the tag of each checked chip as an Int, and these ids go to the query
                // with the period. A tag whose text is not a whole number makes toInt throw.
                val checkboxes: ArrayList<Int> = ArrayList()
                val childCount = (token as ChipGroup).childCount
                if (childCount > 0) {
                    // The counter is raised before each read, so child t - 1 is visited. With 3
                    // chips, t runs 1, 2, 3, reading children 0, 1, 2, and the loop breaks when t
                    // reaches 3. An empty group skips the loop.
                    var t = 0
                    while (true) {
                        t++
                        val checkbox: CheckBox = (token as ChipGroup).getChildAt(
                            t - 1
                        ) as Chip
                        if (checkbox.isChecked) {
                            checkboxes.add(checkbox.getTag().toString().toInt())
                        }
                        if (t >= childCount) {
                            break
                        }
                    }
                }
                // The period field's tag holds the PeriodOption whose period selects both the
                // query range and the toolbar title.
                val periodOption = localTarget.periodEditText.getTag() as PeriodOption
                ListExpenseActivity.expenses = if (localTarget.periodEditText.getTag() != null) {
                    // The custom bounds are the first and second values of the RangeValue tagged
                    // on the layout's edit text, taken as Long. A missing layout, edit text or tag
                    // gives null for both bounds.
                    val rangeValue = layout?.editText?.getTag() as RangeValue<*, *>?
                    expenseQuery.getExpensesByPeriod(
                        periodOption.period,
                        rangeValue?.first as Long?,
                        rangeValue?.second as Long?,
                        checkboxes
                    )
                } else {
                    expenseQuery.getExpensesByPeriod(
                        periodOption.period,
                        null,
                        null,
                        checkboxes
                    )
                }

                // The static list is read back and given to the adapter as both its items and its
                // filtered items before notifyDataSetChanged, so the shown list matches the new
                // filter.
                val expenses = ListExpenseActivity.expenses
                val expenseAdapter = ListExpenseActivity.expenseAdapter
                expenseAdapter.items = expenses
                expenseAdapter.filteredItems = expenses as ArrayList<ExpenseClass.Data>
                expenseAdapter.notifyDataSetChanged()

                // The title follows the period's ordinal: 2 picks this_month_expense, 6 picks
                // last_month_expense, and any ordinal above 7 falls to custom_date_expense.
                val titleRes = when (periodOption.period.ordinal) {
                    0 -> R.string.today_expense
                    1 -> R.string.this_week_expense
                    2 -> R.string.this_month_expense
                    3 -> R.string.this_year_expense
                    4 -> R.string.yesterday_expense
                    5 -> R.string.last_week_expense
                    6 -> R.string.last_month_expense
                    7 -> R.string.last_year_expense
                    else -> R.string.custom_date_expense
                }
                localTarget.toolbar.setTitle(localTarget.getString(titleRes))

                val sheet: BottomSheetDialog = driver as BottomSheetDialog
                sheet.dismiss()
            }

            2 -> {
                val localTarget = context as ListIncomeActivity
                val constraintsBuilder = DatePickerConstraints.DatePickerConstraintsBuilder()
                constraintsBuilder.validator = PointDateValidator(
                    DatePickerUtils.todayCalendar().timeInMillis
                )
                val builder = DatePickerDialog.DatePickerBuilder(
                    MaterialDatePickerCalendar()
                )
                builder.titleRes = R.string.select_date_period
                // Preselected range: start of the current month until now
                builder.selection = RangeValue(
                    Timestamp().dayOfMonth().withMinimumValue().millis,
                    Timestamp().millis
                )
                builder.constraints = constraintsBuilder.build()
                val picker = builder.build()
                // Same picker as kind 0, with the income activity passed to DateRangeCallback.
                picker.positiveButtonListeners.add(
                    DateRangeCallback(token as DateHolder, localTarget, driver as DateHolder, layout)
                )
                picker.show(localTarget.supportFragmentManager, "select_period")
            }

            else -> {
                val incomeList: ArrayList<Int>
                val localTarget = context as ListIncomeActivity
                val incomeQuery = IncomeQuery(
                    localTarget
                )
                // Same chip scan as kind 1: child i - 1 is read while i counts from 1 to the child
                // count, and each checked chip's tag is parsed to an Int.
                incomeList = ArrayList<Int>()
                val childCount = (token as ChipGroup).childCount
                if (childCount > 0) {
                    var i = 0
                    while (true) {
                        i++
                        val checkbox: CheckBox = (token as ChipGroup).getChildAt(
                            i - 1
                        ) as Chip
                        if (checkbox.isChecked) {
                            incomeList.add(checkbox.getTag().toString().toInt())
                        }
                        if (i >= childCount) {
                            break
                        }
                    }
                }
                val periodOption = localTarget.periodEditText.getTag() as PeriodOption
                if (localTarget.periodEditText.getTag() != null) {
                    val rangeValue = layout?.editText?.getTag() as RangeValue<*, *>?

                    ListIncomeActivity.incomeList = incomeQuery.getIncomesByPeriod(
                        periodOption.period,
                        rangeValue?.first as Long?,
                        rangeValue?.second as Long?,
                        incomeList
                    )

                } else {

                    ListIncomeActivity.incomeList = incomeQuery.getIncomesByPeriod(
                        periodOption.period,
                        null, null,
                        incomeList
                    )

                }
                // As for expenses, the new list becomes the adapter's items and filtered items,
                // and then the adapter is told to redraw.
                val incomes = ListIncomeActivity.incomeList
                val incomeAdapter = ListIncomeActivity.incomeAdapter
                incomeAdapter.items = incomes
                incomeAdapter.filteredItems = incomes as ArrayList<IncomeClass.Data>
                incomeAdapter.notifyDataSetChanged()

                // Same ordinal table as the expense titles, using income strings; for example,
                // ordinal 0 gives today_income.
                val titleRes = when (periodOption.period.ordinal) {
                    0 -> R.string.today_income
                    1 -> R.string.this_week_income
                    2 -> R.string.this_month_income
                    3 -> R.string.this_year_income
                    4 -> R.string.yesterday_income
                    5 -> R.string.last_week_income
                    6 -> R.string.last_month_income
                    7 -> R.string.last_year_income
                    else -> R.string.custom_date_income
                }
                localTarget.toolbar.setTitle(localTarget.getString(titleRes))

                (driver as BottomSheetDialog).dismiss()
            }
        }
    }
}
