/*
 * Shows a list of income entries picked by the intent's action string, with a
 * confirm-before-delete dialog, a per-row popup edit menu, live text search and a bottom-sheet
 * filter for period, date range and categories. onCreate sets `period`, builds the toolbar and the
 * bottom sheet with its listeners, then shows the refresh spinner and posts a RefreshRunnable
 * holding this activity after 500 ms. onRefresh runs the query that matches `period`, stores the
 * rows in the shared companion `incomeList`, builds a new IncomeAdapter that the companion exposes
 * to other classes, and attaches it. `period` must be set in onCreate before any refresh; while it
 * is still empty the query falls to the branch that keeps the old list.
 */
package com.elmera.simplekakeibo

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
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
import com.elmera.components.DialogCallbackListener
import com.elmera.components.DialogConfirmListener
import com.elmera.components.SweetAlertDialog
import app.adapter.IncomeAdapter
import com.elmera.simplekakeibo.model.IncomeClass
import com.elmera.simplekakeibo.model.PeriodOptions
import callback2.CallbackHandler
import app.expense.CategoryDao
import app.expense.IncomeQuery
import app.filter.BottomSheetCloseClickListener
import app.filter.EditMenuClickListener
import app.filter.ItemSelectionListener
import app.filter.PeriodFilterClickListener
import app.filter.RefreshRunnable
import time.Timestamp
import app.ui.DialogHelper
import app.ui.SettingsRepository
import app.ui.TransitionActivity
import util.DateHolder
import java.text.DateFormat
import java.util.Locale

class ListIncomeActivity : TransitionActivity(), SwipeRefreshLayout.OnRefreshListener,
    SearchView.OnQueryTextListener {
    /**
     * Assigned in onCreate from the bottom sheet's period field; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var periodEditText: MaterialAutoCompleteTextView
    private val settings by lazy { SettingsRepository(this) }
    val toolbar by lazy { findViewById<MaterialToolbar>(R.id.toolbar) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    /**
     * onCreate reads indexes 0 to 7 of this list by period name, so it needs at least eight
     * entries in the order TODAY, WEEK, MONTH, YEAR, YESTERDAY, LAST_WEEK, LAST_MONTH, LAST_YEAR.
     */
    val periodItems: ArrayList<PeriodOptions.PeriodOption> by lazy { PeriodOptions(this).items }
    private val swipeRefreshLayout: SwipeRefreshLayout by lazy { findViewById(R.id.swipeRefreshLayout) }
    private val bannerAds: AdView by lazy { findViewById(R.id.bannerAds) }
    /**
     * Holds the intent action, or "MONTH" when the action is null or empty; it picks the query
     * branch in onRefresh.
     */
    private var period: String = ""
    companion object {
        @JvmField
        var incomeList: MutableList<IncomeClass.Data> = ArrayList()

        /**
         * Set only in onRefresh; calling either getter before the first refresh throws.
         */
        lateinit var incomeAdapter: IncomeAdapter
        fun getAdapter(): IncomeAdapter = incomeAdapter
        /**
         * Same adapter as getAdapter, exposed under a different JVM name for Java callers.
         */
        @JvmName("incomeAdapterOf") fun getIncomeAdapter(): IncomeAdapter = incomeAdapter

        // Intent extra keys
        @JvmField
        val EXTRA_PERIOD = "PERIOD"

        @JvmField
        val EXTRA_CATEGORY_ID = "CATEGORY_ID"

        @JvmField
        val EXTRA_ITEM_NAME = "ITEM_NAME"
    }

    override fun onRefresh() {
        // Report parameters passed with the intent
        val date: Long = intent.getLongExtra(EXTRA_PERIOD, Timestamp().millis)
        val category: Int = intent.getIntExtra(EXTRA_CATEGORY_ID, 0)
        val description: String? = intent.getStringExtra(EXTRA_ITEM_NAME)

        val query = IncomeQuery(this)
        // The *_DETAIL branches ignore `date` and use now, or now shifted back by one unit, and
        // pass `category` unchanged, 0 included. The REPORT and capitalised branches use the
        // intent date and turn 0 into null. Example: action "Weekly" with no CATEGORY_ID calls
        // getWeeklyIncomesByCategory(date, null).
        val incomes = when(period) {
            "YEAR_DETAIL" ->
                query.getYearlyIncomesByCategory(Timestamp().millis, category)
            "TODAY_DETAIL" -> query.getDailyIncomes(Timestamp().millis, category)
            "WEEK_DETAIL" -> query.getWeeklyIncomesByCategory(Timestamp().millis, category)
            "MONTH_DETAIL" -> query.getMonthlyIncomesByCategory(Timestamp().millis, category)
            "LAST_YEAR_DETAIL" ->
                query.getYearlyIncomesByCategory(Timestamp().minusYears(1).millis, category)
            "YESTERDAY_DETAIL" ->
                query.getDailyIncomes(Timestamp().minusDays(1).millis, category)
            "LAST_WEEK_DETAIL" ->
                query.getWeeklyIncomesByCategory(Timestamp().minusWeeks(1).millis, category)
            "LAST_MONTH_DETAIL" ->
                query.getMonthlyIncomesByCategory(Timestamp().minusMonths(1).millis, category)
            "TODAY" -> query.getTodayIncomes(ArrayList())
            "YESTERDAY" -> query.getYesterdayIncomes(ArrayList())
            "WEEK" -> query.getCurrentWeekIncomes(ArrayList())
            "LAST_WEEK" -> query.getLastWeekIncomes(ArrayList())
            "LAST_MONTH" -> query.getLastMonthIncomes(ArrayList())
            "MONTH" -> query.getCurrentMonthIncomes(ArrayList())
            "YEAR" -> query.getCurrentYearIncomes(ArrayList())
            "LAST_YEAR" -> query.getLastYearIncomes(ArrayList())
            "REPORT" -> {
                query.getMonthlyIncomesOfAnyCategory(date, if (category == 0) null else category)
            }
            "REPORT_ITEM" -> {
                query.getMonthlyIncomesByDescription(date, description)
            }
            "Daily" -> query.getDailyIncomes(date, if (category != 0) category else null)
            "Weekly" -> query.getWeeklyIncomesByCategory(date, if (category != 0) category else null)
            "Report" -> query.getMonthlyIncomesByCategory(date, if (category != 0) category else null)
            "ReportItem" -> {
                if (description != null)
                    query.findMonthlyIncomesByDescription(date, description)
                else
                    query.findMonthlyIncomesByDescription(date, null)
            }
            // Unknown period: keep the current list
            else -> incomeList
        }
        incomeList = incomes
        // The title shows the row's description. Click handlers are attached after show() because
        // AlertDialog.getButton returns buttons only once the dialog is shown. Confirm hands the
        // deletion to IncomeDeleteAction with this query and row, and cancel goes through
        // DialogCallbackListener.
        val onDeleteClick = { v: View, data: IncomeClass.Data, _: Int ->
            val dialog: AlertDialog = SweetAlertDialog(this).apply {
                setTitleText(R.string.delete_confirmation)
                setContentText(getString(R.string.delete_confirmation_body, data.income_desc))
                setConfirmButton(R.string.delete, null)
                setCancelButton(R.string.cancel, null)
            }.show(v)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                DialogConfirmListener(IncomeDeleteAction(query, data), dialog)
            )
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(
                DialogCallbackListener(FormDialogDismiss, dialog)
            )
        }
        // A fresh adapter is built on every refresh around the new list, with an empty second
        // callback, the delete callback, and a trailing callback that opens the row's popup menu.
        incomeAdapter = IncomeAdapter(
            incomeList,
            { },
            onDeleteClick
        ) { v: View, data: IncomeClass.Data, _: Int ->
            val popupMenu = PopupMenu(this, v)
            popupMenu.inflate(R.menu.list_income_menu_item)
            popupMenu.show()
            // Menu choices go to EditMenuClickListener with the row data and the anchor view.
            popupMenu.setOnMenuItemClickListener(
                EditMenuClickListener(data, this, v)
            )
        }
        recyclerView.apply {
            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            addItemDecoration(dividerItemDecoration)
            val linearLayoutManager = LinearLayoutManager(context)
            setLayoutManager(linearLayoutManager)
            adapter = incomeAdapter
        }
        // After the first load the spinner stops and the swipe gesture is switched off, so pulling
        // no longer reloads.
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.isEnabled = false

        showAdIfNotPurchased(bannerAds)
    }

    /** Reloads the list for the current action (RefreshRunnable). */
    fun loadIncomes() = onRefresh()

    /**
     * The safe cast yields null before the first refresh attaches an adapter, so typing that early
     * does nothing; returning true marks the change as handled.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        (recyclerView.adapter as IncomeAdapter?)?.filter?.filter(newText)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupSharedElementTransitions()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_income)

        toolbar.let {
            setupToolbarNavigation(it) { onBackPressedDispatcher.onBackPressed() }
            setupSearchView(it, this)
            // The toolbar title is replaced only when a non-empty "title" extra is present.
            if (!intent.getStringExtra("title").isNullOrEmpty()) {
                it.setTitle(intent.getStringExtra("title"))
            }
        }

        // This bottom-sheet view holds every filter control below and is later handed to the
        // toolbar menu handler.
        val view = DialogHelper(this).createBottomSheet(
            R.layout.bottom_sheet_dialog_filter_list,
            R.id.bottomSheet
        )

        val periodLayout = view.findViewById<TextInputLayout>(R.id.textPeriod)
        val textDateLayout = view.findViewById<TextInputLayout>(R.id.textDate)

        period = if (intent.action.isNullOrEmpty()){
            "MONTH"
        }
        else  {
            intent.action.toString()
        }
        // The cast throws if the sheet has no textPeriod layout or it has no edit text.
        val periodEditText = periodLayout?.editText as MaterialAutoCompleteTextView
        this.periodEditText = periodEditText
        // Example: action "LAST_WEEK" selects periodItems[5]. Detail and report actions have no
        // entry, so the filter menu item is hidden and the period field stays blank.
        when(period) {
            "TODAY" -> periodItems[0]
            "WEEK" -> periodItems[1]
            "MONTH" -> periodItems[2]
            "YEAR" -> periodItems[3]
            "YESTERDAY" -> periodItems[4]
            "LAST_WEEK" -> periodItems[5]
            "LAST_MONTH" -> periodItems[6]
            "LAST_YEAR" -> periodItems[7]
            else -> {
                val filterItem = toolbar.menu.findItem(R.id.action_filter)
                filterItem.isVisible = false
                null
            }
        }?.let { option ->
            periodEditText.tag = option
            // The tag keeps the option object itself, while the text only shows its label.
            periodEditText.setText(option.label)
        }

        periodEditText.setAdapter(
            ArrayAdapter(
                this,
                R.layout.list_autocomplete_textview,
                periodItems
            )
        )
        periodEditText.setOnItemClickListener(ItemSelectionListener(this, textDateLayout))

        // The default range runs from the start of the current month to now, formatted with the
        // saved DATE_FORMAT and TIME_FORMAT styles, where 3 is DateFormat.SHORT.
        val startDateHolder = DateHolder()
        val startMillis = Timestamp().startOfMonth().startOfDay().millis
        val startSettings = SettingsRepository(this)
        startDateHolder.value = DateFormat.getDateTimeInstance(
            startSettings.preferences.getInt("DATE_FORMAT", 3),
            startSettings.preferences.getInt("TIME_FORMAT", 3),
            Locale.getDefault()
        ).format(startMillis)
        val endDateHolder = DateHolder()
        val endMillis = Timestamp().millis
        val endSettings = SettingsRepository(this)
        endDateHolder.value = DateFormat.getDateTimeInstance(
            endSettings.preferences.getInt("DATE_FORMAT", 3),
            endSettings.preferences.getInt("TIME_FORMAT", 3),
            Locale.getDefault()
        ).format(endMillis)

        // Fills the date field with both ends of the range through the start_until_end string.
        textDateLayout?.editText?.setText(
        getString(
                R.string.start_until_end,
                startDateHolder.value,
                endDateHolder.value
            )
        )
        // The tag carries the same range as raw millis so listeners can read the numbers without
        // parsing the shown text.
        textDateLayout?.editText?.tag =
            Pair(Timestamp().startOfMonth().startOfDay().millis, Timestamp().millis)

        // The end icon hands both holders to PeriodFilterClickListener for changing the range.
        textDateLayout?.setEndIconOnClickListener(
            PeriodFilterClickListener(this, 
                startDateHolder,
                endDateHolder,
                textDateLayout
            )
        )

        val categoryGroup = view.findViewById<ChipGroup>(R.id.categoryGroup)!!
        val categoryList = CategoryDao(this).getAllCategories()

        // One chip per category, tagged with its id. All start checked, so the first filter covers
        // every category.
        for (data in categoryList) {
            val chip = Chip(this, null)

            chip.text = data.category_desc
            chip.tag = data.category_id

            chip.isCheckable = true
            chip.isChecked = true

            categoryGroup.addView(chip)
        }

        view.findViewById<AppCompatImageButton>(R.id.bs_close)!!.setOnClickListener(
            BottomSheetCloseClickListener(
                view, 0)
        )
        // Apply passes the checked chips, the date field and the sheet to
        // PeriodFilterClickListener.
        view.findViewById<MaterialButton>(R.id.buttonApply)!!.setOnClickListener(
            PeriodFilterClickListener(this, 
                categoryGroup,
                textDateLayout,
                view
            )
        )

        // Toolbar menu clicks go to CallbackHandler along with the bottom-sheet view.
        toolbar.setOnMenuItemClickListener(CallbackHandler(view))

        // The spinner shows at once, and the first load runs on the main looper 500 ms later
        // through RefreshRunnable.
        swipeRefreshLayout.apply {
            isRefreshing = true
            Handler(Looper.getMainLooper()).postDelayed(
                RefreshRunnable(this@ListIncomeActivity),
                500
            )
        }
    }

    /**
     * Returning false leaves submit to SearchView's default handling, because filtering already
     * happens on each text change.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

}
