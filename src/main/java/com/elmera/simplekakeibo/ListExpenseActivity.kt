/*
 * Shows a list of expenses picked by a period code that arrives as the launching intent's action,
 * narrowed by optional extras for a reference date, a category id or an item name. onCreate sets
 * up the toolbar, the search box and a filter bottom sheet with a period dropdown, a date range
 * field and category chips. It then posts onRefresh after 500 ms. onRefresh runs the ExpenseQuery
 * call for the code, stores the result and a new adapter in the static companion fields, and binds
 * them to the RecyclerView. Search text is passed to that adapter's ExpenseFilter.
 */
package com.elmera.simplekakeibo

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ArrayAdapter
import android.widget.PopupMenu
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.SearchView
import androidx.core.util.Pair
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.elmera.components.ConfirmDialogBuilder
import com.elmera.components.DialogCallbackListener
import com.elmera.components.DialogConfirmListener
import app.adapter.ExpenseAdapter
import com.elmera.simplekakeibo.model.ExpenseClass
import com.elmera.simplekakeibo.model.PeriodOptions
import app.expense.CategoryDao
import app.expense.ExpenseQuery
import app.filter.BottomSheetDismissListener
import app.filter.EditMenuClickListener
import app.filter.PeriodFilterClickListener
import app.filter.SpinnerItemClickListener
import callback2.DetailTabConfigurator
import app.ui.DialogHelper
import app.ui.SettingsRepository
import app.ui.TransitionActivity
import org.joda.time.DateTime
import java.text.DateFormat
import java.util.Locale

/**
 * onRefresh is not wired to a pull gesture here; onCreate calls it once, through a delayed post.
 */
class ListExpenseActivity : TransitionActivity(), SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {
    private val prefs by lazy { SettingsRepository(this) }

    /**
     * These members are static, so the list and adapter from the latest onRefresh outlive this
     * instance and are shared with any code that reads them.
     */
    companion object {
        /**
         * Reading this before the first onRefresh throws UninitializedPropertyAccessException,
         * because it is lateinit.
         */
        lateinit var expenseAdapter: ExpenseAdapter
        /**
         * The JvmName keeps this method from clashing with the getExpenseAdapter() getter the
         * property already generates on the JVM.
         */
        @JvmName("expenseAdapterOf") fun getExpenseAdapter(): ExpenseAdapter = expenseAdapter
        /**
         * Each onRefresh replaces this list outright. A period code that no branch matches leaves
         * the previous list in place.
         */
        @JvmField var expenses: MutableList<ExpenseClass.Data> = mutableListOf()
        /**
         * These extra keys are read back in onRefresh. The period extra is a millisecond
         * timestamp.
         */
        const val EXTRA_PERIOD = "PERIOD"
        const val EXTRA_CATEGORY_ID = "CATEGORY_ID"
        const val EXTRA_ITEM_NAME = "ITEM_NAME"
    }

    val toolbar by lazy { findViewById<MaterialToolbar>(R.id.toolbar) }
    /**
     * onCreate picks entries by fixed index 0 to 7, so this list's order must match that mapping.
     */
    val periodItems by lazy { PeriodOptions(this).items }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val swipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) }
    private val bannerAds by lazy { findViewById<AdView>(R.id.bannerAds) }
    /**
     * Holds "" until onCreate sets it. If onRefresh ran before that, no when branch would match.
     */
    private var filterPeriod = ""
    /**
     * Assigned in onCreate by a cast that throws if the period layout's edit text is missing or of
     * another type.
     */
    lateinit var periodEditText: MaterialAutoCompleteTextView

    override fun onRefresh() {
        // Without the extra, the reference date is now. The REPORT, REPORT_ITEM, Daily, Weekly and
        // Report branches use it, while every _DETAIL branch overwrites it.
        var referenceDate = intent.getLongExtra(EXTRA_PERIOD, DateTime().millis)
        // A groupId of 0 means no category. Several branches turn it into null, but the _DETAIL
        // branches pass 0 through unchanged.
        val groupId = intent.getIntExtra(EXTRA_CATEGORY_ID, 0)
        val expenseQuery = ExpenseQuery(this)

        val itemName = intent.getStringExtra(EXTRA_ITEM_NAME)

        // This when has no else branch, so an unknown code runs no query and the adapter below is
        // rebuilt over the old list.
        when(filterPeriod) {
            "TODAY" -> expenses = expenseQuery.getTodayExpenses(mutableListOf())
            "YESTERDAY" -> expenses = expenseQuery.getYesterdayExpenses(mutableListOf())
            "WEEK" -> expenses = expenseQuery.getThisWeekExpenses(mutableListOf())
            "LAST_WEEK" -> expenses = expenseQuery.getCurrentWeekExpenses(mutableListOf())
            "MONTH" -> expenses = expenseQuery.getThisMonthExpenses(mutableListOf())
            "LAST_MONTH" -> expenses = expenseQuery.getLastMonthExpenses(mutableListOf())
            "YEAR" -> expenses = expenseQuery.getThisYearExpenses(mutableListOf())
            "LAST_YEAR" -> expenses = expenseQuery.getLastYearExpenses(mutableListOf())
            "REPORT" -> expenses = expenseQuery.getMonthExpenses(referenceDate, if (groupId == 0) null else groupId)
            "REPORT_ITEM" -> expenses = expenseQuery.getMonthExpensesByDescription(referenceDate, itemName)
            "TODAY_DETAIL" -> {
                // The _DETAIL codes ignore EXTRA_PERIOD and take the date from the clock. Each
                // LAST_ variant steps back one unit, so LAST_MONTH_DETAIL queries the month that
                // holds the moment one month before now.
                referenceDate = DateTime().millis
                expenses = expenseQuery.getDayExpensesByCategory(referenceDate, groupId)
            }
            "YESTERDAY_DETAIL" -> {
                referenceDate = DateTime().minusDays(1).millis
                expenses = expenseQuery.getDayExpensesByCategory(referenceDate, groupId)
            }
            "WEEK_DETAIL" -> {
                referenceDate = DateTime().millis
                expenses = expenseQuery.getWeekExpensesByCategory(referenceDate, groupId)
            }
            "LAST_WEEK_DETAIL" -> {
                referenceDate = DateTime().minusWeeks(1).millis
                expenses = expenseQuery.getWeekExpensesByCategory(referenceDate, groupId)
            }
            "MONTH_DETAIL" -> {
                referenceDate = DateTime().millis
                expenses = expenseQuery.getMonthExpensesByCategory(referenceDate, groupId)
            }
            "LAST_MONTH_DETAIL" -> {
                referenceDate = DateTime().minusMonths(1).millis
                expenses = expenseQuery.getMonthExpensesByCategory(referenceDate, groupId)
            }
            "YEAR_DETAIL" -> {
                referenceDate = DateTime().millis
                expenses = expenseQuery.getYearExpensesByCategory(referenceDate, groupId)
            }
            "LAST_YEAR_DETAIL" -> {
                referenceDate = DateTime().minusYears(1).millis
                expenses = expenseQuery.getYearExpensesByCategory(referenceDate, groupId)
            }
            "Daily" -> expenses = expenseQuery.getDayExpensesByCategory(referenceDate, if (groupId == 0) null else groupId)
            "Weekly" -> expenses = expenseQuery.getWeekExpensesByCategory(referenceDate, if (groupId == 0) null else groupId)
            "Report" -> expenses = expenseQuery.getMonthExpensesByCategory(referenceDate, if (groupId == 0) null else groupId)
        }

        // The first lambda does nothing. The second asks to confirm deleting the given item. The
        // trailing lambda opens an edit popup menu anchored on the given view.
        expenseAdapter = ExpenseAdapter(expenses, {}, { v, item, position ->
            val alertDialog = ConfirmDialogBuilder(this)
            alertDialog.setTitle(R.string.delete_confirmation)
            alertDialog.setMessage(getString(R.string.delete_confirmation_body, item.expense_desc))
            // Passing null listeners and then setting click listeners on the shown dialog's
            // buttons replaces the builder's default click handling. The buttons can only be
            // fetched after showWithTransition returns.
            alertDialog.setPositiveButton(R.string.delete, null)
            alertDialog.setNegativeButton(R.string.cancel, null)
            val dialog = alertDialog.showWithTransition(v)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(DialogCallbackListener({
                // The delete action reuses this refresh's ExpenseQuery and is applied to the open
                // dialog.
                ExpenseDeleteAction(expenseQuery, item)(dialog)
            }, dialog))
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(DialogConfirmListener(
                {}, dialog)
            )
        }) { v, item, position ->
            val editPopupMenu = PopupMenu(this, v)
            editPopupMenu.inflate(R.menu.list_expense_menu_item)
            editPopupMenu.show()

            // Attaching the listener after show() is fine, because menu clicks can only happen
            // later.
            editPopupMenu.setOnMenuItemClickListener(EditMenuClickListener(item, this, v))
        }

        recyclerView.apply {
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Swapping in the new adapter is what onQueryTextChange later reads through
            // recyclerView.adapter.
            adapter = expenseAdapter
        }

        // Stops the spinner that onCreate turned on, then disables the layout so it cannot be
        // pulled again.
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.isEnabled = false

        showAdIfNotPurchased(bannerAds)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submission to the SearchView's default handling. Filtering
        // happens as the text changes.
        return false
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // Until onRefresh has run, recyclerView.adapter is null and the query is not applied.
        val filter = (recyclerView.adapter as ExpenseAdapter?)?.ExpenseFilter()
        filter?.filter(query)

        // Returning true marks each text change as handled, whether or not an adapter existed.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Called before super.onCreate and setContentView, because window transition features have
        // to be set before any content is added.
        setupSharedElementTransitions()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_expense)

        setupToolbarNavigation(toolbar) {
            onBackPressedDispatcher.onBackPressed()
        }
        // Add search
        setupSearchView(toolbar, this)

        // An optional "title" extra overrides the toolbar title only when it is non-empty.
        if (intent.getStringExtra("title").isNullOrEmpty().not()) {
            toolbar.title = intent.getStringExtra("title")
        }

        // Filter BottomSheet
        val bottomSheetFilter = DialogHelper(this).createBottomSheet(R.layout.bottom_sheet_dialog_filter_list, R.id.bottomSheet)
        val textPeriodLayout = bottomSheetFilter.findViewById<TextInputLayout>(R.id.textPeriod)
        val textDateLayout = bottomSheetFilter.findViewById<TextInputLayout>(R.id.textDate)

        // The intent action doubles as the period code, and "MONTH" is the default when there is
        // none.
        filterPeriod = if (intent.action.isNullOrEmpty().not()) {
            intent.action.toString()
        } else {
            "MONTH"
        }

        // Initialize PeriodOptions
        val periodAdapter = ArrayAdapter(this, R.layout.list_autocomplete_textview, periodItems)
        periodEditText = textPeriodLayout?.editText as MaterialAutoCompleteTextView
        // Each known plain period preselects its option, stored as the tag together with its
        // label. Report and detail codes go to else, which hides the filter action.
        when(filterPeriod) {
            "TODAY" -> periodItems[0].also {
                periodEditText.tag = it
                periodEditText.setText(it.label)
            }
            "WEEK" -> periodItems[1].also {
                periodEditText.tag = it
                periodEditText.setText(it.label)
            }
            "MONTH" -> periodItems[2].also {
                periodEditText.tag = it
                periodEditText.setText(it.label)
            }
            "YEAR" -> periodItems[3].also {
                periodEditText.tag = it
                periodEditText.setText(it.label)
            }
            "YESTERDAY" -> periodItems[4].also {
                periodEditText.tag = it
                periodEditText.setText(it.label)
            }
            "LAST_WEEK" -> periodItems[5].also {
                periodEditText.tag = it
                periodEditText.setText(it.label)
            }
            "LAST_MONTH" -> periodItems[6].also {
                periodEditText.tag = it
                periodEditText.setText(it.label)
            }
            "LAST_YEAR" -> periodItems[7].also {
                periodEditText.tag = it
                periodEditText.setText(it.label)
            }
            else -> {
                toolbar.menu.findItem(R.id.action_filter).isVisible = false
            }
        }
        // Bind adapter
        periodEditText.setAdapter(periodAdapter)
        // The click listener receives the date layout, so it can update the range when the period
        // changes.
        periodEditText.onItemClickListener = SpinnerItemClickListener(this, textDateLayout)

        // Default date values
        val fromDefault = DateTime().dayOfMonth().withMinimumValue().millis
        // Kept in a ref.DateHolder so the same holder is handed to PeriodFilterClickListener below.
        val startDate = ref.DateHolder().apply {
            val settings = SettingsRepository(this@ListExpenseActivity)
            val dateFormat = DateFormat.getDateTimeInstance(
                    settings.preferences.getInt("DATE_FORMAT", 3), settings.preferences.getInt("TIME_FORMAT", 3), Locale.getDefault())
            element = dateFormat.format(fromDefault)
        }

        val toDefault = DateTime().millis
        val endDate = ref.DateHolder().apply {
            val settings = SettingsRepository(this@ListExpenseActivity)
            val dateFormat = DateFormat.getDateTimeInstance(
                    settings.preferences.getInt("DATE_FORMAT", 3), settings.preferences.getInt("TIME_FORMAT", 3), Locale.getDefault())
            element = dateFormat.format(toDefault)
        }

        // The field shows the formatted start and end joined by the start_until_end template.
        val endString = getString(R.string.start_until_end, startDate.element, endDate.element)
        textDateLayout?.editText?.setText(endString)
        // The tag keeps the raw millisecond range as a Pair. It is computed again, so it may
        // differ from fromDefault and toDefault by a few milliseconds.
        textDateLayout?.editText?.tag = Pair(DateTime().dayOfMonth().withMinimumValue().millis, DateTime().millis)

        // Date field end icon click
        textDateLayout?.setEndIconOnClickListener(PeriodFilterClickListener(this, startDate, endDate, textDateLayout))

        // Load categories
        val categoryGroup = bottomSheetFilter.findViewById<ChipGroup>(R.id.categoryGroup)!!
        // Every category becomes a checkable chip, checked from the start, whose tag is the
        // category id. As a result, all categories begin selected.
        CategoryDao(this).getAllCategories().forEach {
            val chip = Chip(this)
            chip.text = it.category_desc
            chip.tag = it.category_id
            chip.isCheckable = true
            chip.isChecked = true

            categoryGroup.addView(chip)
        }

        // Close
        val buttonClose = bottomSheetFilter.findViewById<AppCompatImageButton>(R.id.bs_close)!!
        buttonClose.setOnClickListener(BottomSheetDismissListener(bottomSheetFilter))

        // Apply button
        val applyButton = bottomSheetFilter.findViewById<MaterialButton>(R.id.buttonApply)!!
        // Apply uses the constructor that takes the chip group, the date layout and the sheet,
        // rather than the date holders.
        applyButton.setOnClickListener(PeriodFilterClickListener(this, categoryGroup, textDateLayout, bottomSheetFilter))

        // Filter button click
        toolbar.setOnMenuItemClickListener(DetailTabConfigurator(bottomSheetFilter))

        // Fetch data
        swipeRefreshLayout.isRefreshing = true
        // The first load is posted 500 ms later on the main looper while the refresh spinner
        // shows, and onRefresh then hides it.
        Handler(Looper.getMainLooper()).postDelayed({
            onRefresh()
        }, 500)
    }
}
