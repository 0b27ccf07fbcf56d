/*
 * ListCategoryActivity shows the categories from CategoryDao in a RecyclerView, with a delete
 * confirmation and a popup menu on each row and search filtering through the adapter's
 * CategoryFilter. onCreate registers the activity in the companion, sets up the toolbar and
 * search, turns the refresh spinner on and posts RefreshRunnable after 500 ms. onRefresh, also
 * reached through loadCategories, reloads the list, builds a new adapter and attaches it. It then
 * stops and disables swipe refresh and passes the banner to showAdIfNotPurchased. The companion
 * holds the list, the adapter and the open activity as static state for outside handlers. Each
 * refresh and each onCreate overwrites it.
 */
package com.elmera.simplekakeibo

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.MaterialToolbar
import com.elmera.components.DialogCallbackListener
import com.elmera.components.DialogConfirmListener
import com.elmera.components.SweetAlertDialog
import com.elmera.simplekakeibo.model.CategoryClass
import app.adapter.CategoryAdapter
import app.ui.SettingsRepository
import app.ui.TransitionActivity
import callback2.CallbackHandler
import app.expense.CategoryDao
import app.filter.MenuItemClickListener
import app.filter.RefreshRunnable

class ListCategoryActivity : TransitionActivity(),
    SwipeRefreshLayout.OnRefreshListener,
    SearchView.OnQueryTextListener {
    val settings by lazy { SettingsRepository(this) }
    private val toolbar: MaterialToolbar by lazy { findViewById(R.id.toolbar) }
    val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerView) }
    private val swipeRefreshLayout: SwipeRefreshLayout by lazy { findViewById(R.id.swipeRefreshLayout) }
    private val bannerAds: AdView by lazy { findViewById(R.id.bannerAds) }

    companion object {
        /**
         * Reading this before the first onRefresh, directly or through adapter or
         * getCategoryAdapter, throws UninitializedPropertyAccessException.
         */
        lateinit var categoryAdapter: CategoryAdapter
        /**
         * Starts as an empty list and is replaced by the DAO result on each refresh.
         */
        var categories: List<CategoryClass.Data> = ArrayList()
        // The names the category handlers use: the loaded list, the adapter and the open screen.
        val allCategories get() = categories as MutableList<CategoryClass.Data>
        val categoryList get() = allCategories
        @JvmName("categoryAdapterOf") fun getCategoryAdapter() = categoryAdapter
        /**
         * Set in onCreate before any view is inflated, so it always refers to the most recently
         * created screen.
         */
        lateinit var instance: ListCategoryActivity
        @JvmName("instanceOf") fun getInstance() = instance
    }

    val adapter get() = categoryAdapter

    @JvmName("recyclerViewOf") fun getRecyclerView() = recyclerView

    /**
     * Each call queries the DAO again and replaces the adapter.
     */
    fun loadCategories() = onRefresh()

    override fun onRefresh() {
        categories = CategoryDao(this).getAllCategories()
        // A new adapter is built on every refresh. Its onItemSelected does nothing, so tapping a
        // row has no effect here.
        categoryAdapter = CategoryAdapter(
            categories = categories,
            onItemSelected = { },
            onDeleteClick = { _, data, _ ->
                val dialog = SweetAlertDialog(this).apply {
                    setTitle(R.string.delete_confirmation)
                    setContentText(
                        getString(
                            R.string.delete_confirmation_body,
                            data.category_desc
                        )
                    )
                    // The buttons start with null listeners, and the real listeners are attached
                    // below on the dialog returned by showWithAnimation.
                    setPositiveButton(R.string.delete, null)
                    setNegativeButton(R.string.cancel, null)
                }
                dialog.showWithAnimation().apply {
                    val deleteAction = CategoryDeleteAction(
                        activity = this@ListCategoryActivity,
                        data = data
                    )
                    // The delete action runs from the positive button and is handed both the row
                    // data and the shown dialog.
                    getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                        DialogCallbackListener(
                            deleteAction,
                            this
                        )
                    )
                    getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
                        DialogConfirmListener(
                            PlainDialogDismiss,
                            this
                        )
                    )
                }
            },
            onMoreClick = { v, data, _ ->
                val popupMenu = PopupMenu(this, v)
                popupMenu.inflate(R.menu.list_category_menu_item)
                popupMenu.show()
                popupMenu.setOnMenuItemClickListener(
                    MenuItemClickListener(
                        this,
                        data
                    )
                )
            })
        recyclerView.apply {
            addItemDecoration(DividerItemDecoration(this@ListCategoryActivity, DividerItemDecoration.VERTICAL))
            layoutManager = LinearLayoutManager(
                this@ListCategoryActivity,
                RecyclerView.VERTICAL,
                false
            )
            adapter = categoryAdapter
        }
        // This stops the spinner that onCreate turned on and disables the pull gesture, so later
        // reloads only come through onRefresh or loadCategories.
        swipeRefreshLayout.apply {
            isRefreshing = false
            isEnabled = false
        }
        // The banner is handed over again after every load.
        showAdIfNotPurchased(bannerAds)
    }

    /**
     * onQueryTextSubmit does no filtering and returns false; filtering happens only in
     * onQueryTextChange.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // Before the first onRefresh the RecyclerView has no adapter and the query is not applied.
        // A fresh filter is built for each query.
        val adapter = recyclerView.adapter as CategoryAdapter?
        val filter = adapter?.CategoryFilter()
        filter?.filter(query)
        // Returns true whether or not an adapter was attached.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupSharedElementTransitions()
        super.onCreate(savedInstanceState)
        instance = this
        setContentView(R.layout.activity_list_category)
        setupToolbarNavigation(toolbar) {
            onBackPressedDispatcher.onBackPressed()
        }
        setupSearchView(toolbar, queryListener = this)
        toolbar.setOnMenuItemClickListener(
            CallbackHandler(this)
        )
        // The spinner shows during the 500 ms before RefreshRunnable runs.
        swipeRefreshLayout.isRefreshing = true
        Handler(Looper.getMainLooper()).postDelayed(RefreshRunnable(this), 500)
    }
}
