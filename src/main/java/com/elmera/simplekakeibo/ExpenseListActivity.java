/*
 * Shows expense totals grouped by category for one period passed in by the launching intent, and
 * opens a detailed expense list when a row is tapped. onCreate reads the TITLE and PERIOD extras
 * and wires the toolbar, swipe-to-refresh and a vertical RecyclerView. It then turns the spinner
 * on and posts a RefreshRunnable to the main thread 500 ms later. onRefresh maps the period to a
 * day, week, month or year summary from ExpenseQuery, anchored at now or one unit back, and builds
 * a new adapter each time. Views are looked up lazily, so none of the view getters may run before
 * setContentView.
 */
package com.elmera.simplekakeibo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ExpenseByCategoryAdapter;
import app.expense.ExpenseQuery;
import app.expense.ListItem;
import app.filter.RefreshRunnable;
import callback2.CallbackHandler;
import app.ui.SettingsRepository;
import app.ui.TransitionActivity;

import com.google.android.gms.ads.AdView;
import com.elmera.simplekakeibo.model.PeriodOptions;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

public final class ExpenseListActivity extends TransitionActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Each Lazy runs its lookup on the first getValue and keeps that result; a findViewById lookup
     * made before setContentView would return null and go on returning that cached null.
     */
    public final Lazy settingsLazy;
    public final Lazy toolbarLazy;
    public final Lazy swipeRefreshLazy;
    public final Lazy recyclerLazy;
    public final Lazy adViewLazy;
    /**
     * Set once in onCreate from the PERIOD extra and compared by identity against
     * PeriodOptions.Period constants; a value equal to none of them matches no branch in onRefresh
     * or in the row click handler.
     */
    public java.io.Serializable period;
    /**
     * Starts empty so items.size() in onRefresh works even when the period matches no branch and
     * no query runs; each matched refresh replaces it with the new query result.
     */
    public List<ListItem> items;
    /**
     * Rebuilt on every refresh and null until the first onRefresh, which getAdapter turns into an
     * exception.
     */
    public ExpenseByCategoryAdapter expenseAdapter;

    // RefreshRunnable's name for onRefresh.
    public final void loadExpenses() {
        onRefresh();
    }

    public ExpenseListActivity() {
        settingsLazy = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return new SettingsRepository(com.elmera.simplekakeibo.ExpenseListActivity.this);
            }
        });
        toolbarLazy = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return (com.google.android.material.appbar.MaterialToolbar) com.elmera.simplekakeibo.ExpenseListActivity.this.findViewById(R.id.toolbar);
            }
        });
        swipeRefreshLazy = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) com.elmera.simplekakeibo.ExpenseListActivity.this.findViewById(R.id.swipeRefreshLayout);
            }
        });
        recyclerLazy = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return (androidx.recyclerview.widget.RecyclerView) com.elmera.simplekakeibo.ExpenseListActivity.this.findViewById(R.id.recyclerView);
            }
        });
        adViewLazy = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return (com.google.android.gms.ads.AdView) com.elmera.simplekakeibo.ExpenseListActivity.this.findViewById(R.id.bannerAds);
            }
        });
        this.items = new ArrayList<ListItem>();
    }

    public final com.google.android.material.appbar.MaterialToolbar getToolbar() {
        return (com.google.android.material.appbar.MaterialToolbar) toolbarLazy.getValue();
    }

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout getSwipeRefresh() {
        return (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) swipeRefreshLazy.getValue();
    }

    /**
     * Throws instead of returning null when called before onRefresh has built an adapter; the
     * throw null after it is never reached.
     */
    public final ExpenseByCategoryAdapter getAdapter() {
        ExpenseByCategoryAdapter adapter = expenseAdapter;
        if (adapter != null) {
            return adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lstAdapter");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs ahead of super.onCreate and setContentView; keep it first when reordering this
        // method.
        setupSharedElementTransitions();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expense_list);

        com.google.android.material.appbar.MaterialToolbar toolbar = getToolbar();

        // The back arrow hands off to the back-press dispatcher, so it behaves like the system
        // back action, including any callbacks registered with the dispatcher.
        setupToolbarNavigation(toolbar, new Function0() {
            @Override
            public Object invoke() {
                getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            }
        });
        
        // A missing TITLE extra leaves the toolbar with a null title rather than failing.
        getToolbar().setTitle(getIntent() == null ? null : getIntent().getStringExtra("TITLE"));

        Intent intent = getIntent();
        java.io.Serializable serializableExtra = intent == null ? null : intent.getSerializableExtra("PERIOD");
        // Fails fast with a NullPointerException when PERIOD is missing, so once this line passes,
        // getPeriod cannot throw.
        Intrinsics.checkNotNull(serializableExtra);

        period = serializableExtra;

        getSwipeRefresh().setOnRefreshListener(this);

        RecyclerView recyclerView = (RecyclerView) recyclerLazy.getValue();
        Context context = recyclerView.getContext();
        // Dividers and layout are both vertical, so the dividers follow the list.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        getToolbar().setOnMenuItemClickListener(new CallbackHandler(this));

        // The spinner is switched on before the delayed post so the screen shows loading during
        // the 500 ms wait; onRefresh clears it again when it finishes.
        getSwipeRefresh().setRefreshing(true);
        Looper mainLooper = Looper.getMainLooper();
        new Handler(mainLooper).postDelayed(new RefreshRunnable(this), 500L);

    }

    /**
     * Same guard as getAdapter: throws if read before onCreate has stored the PERIOD extra.
     */
    public final java.io.Serializable getPeriod() {
        java.io.Serializable period = this.period;
        if (period != null) {
            return period;
        }
        Intrinsics.throwUninitializedPropertyAccessException("period");
        throw null;
    }

    @Override
    public void onRefresh() {
        // Set here as well so that calls not coming from a pull gesture also show the spinner
        // while the query runs.
        getSwipeRefresh().setRefreshing(true);

        ExpenseQuery expenseQuery = new ExpenseQuery(this);
        java.io.Serializable period = getPeriod();
        // Each period picks a summary size and an anchor time: the current-period constant uses
        // now, and the YESTERDAY or LAST_ constant first steps back one unit with Joda-Time. For
        // example, on March 31, minusMonths(1) gives the last day of February, so LAST_MONTH asks
        // for February's monthly summary. An unmatched period leaves items unchanged.
        if (period == PeriodOptions.Period.TODAY) {
            items = expenseQuery.getDailyCategorySummary(new DateTime().getMillis());
        } else if (period == PeriodOptions.Period.YESTERDAY) {
            items = expenseQuery.getDailyCategorySummary(new DateTime().minusDays(1).getMillis());
        } else if (period == PeriodOptions.Period.WEEK) {
            items = expenseQuery.getWeeklyCategorySummary(new DateTime().getMillis());
        } else if (period == PeriodOptions.Period.LAST_WEEK) {
            items = expenseQuery.getWeeklyCategorySummary(new DateTime().minusWeeks(1).getMillis());
        } else if (period == PeriodOptions.Period.MONTH) {
            items = expenseQuery.getMonthlyCategorySummary(new DateTime().getMillis());
        } else if (period == PeriodOptions.Period.LAST_MONTH) {
            items = expenseQuery.getMonthlyCategorySummary(new DateTime().minusMonths(1).getMillis());
        } else if (period == PeriodOptions.Period.YEAR) {
            items = expenseQuery.getYearlyCategorySummary(new DateTime().getMillis());
        } else if (period == PeriodOptions.Period.LAST_YEAR) {
            items = expenseQuery.getYearlyCategorySummary(new DateTime().minusYears(1).getMillis());
        }

        // A fresh adapter wraps the current items list; the callback receives the tapped view and
        // its ListItem, and ignores its third argument.
        expenseAdapter = new ExpenseByCategoryAdapter(
                items, new Function3() {
                    @Override
                    public Object invoke(Object p0, Object p1, Object p2) {
                        View v = (View) p0;
                        ListItem data = (ListItem) p1;

                        Intent intent = new Intent(com.elmera.simplekakeibo.ExpenseListActivity.this, ListExpenseActivity.class);
                        // Rows with no footer are category rows: they open ListExpenseActivity
                        // with a period-specific _DETAIL action, the category text as title and
                        // the category id.
                        if (data.footer == null) {
                            String action = null;
                            java.io.Serializable period = getPeriod();
                            if (period == PeriodOptions.Period.TODAY) {
                                action = "TODAY_DETAIL";
                            } else if (period == PeriodOptions.Period.YESTERDAY) {
                                action = "YESTERDAY_DETAIL";
                            } else if (period == PeriodOptions.Period.WEEK) {
                                action = "WEEK_DETAIL";
                            } else if (period == PeriodOptions.Period.LAST_WEEK) {
                                action = "LAST_WEEK_DETAIL";
                            } else if (period == PeriodOptions.Period.MONTH) {
                                action = "MONTH_DETAIL";
                            } else if (period == PeriodOptions.Period.LAST_MONTH) {
                                action = "LAST_MONTH_DETAIL";
                            } else if (period == PeriodOptions.Period.YEAR) {
                                action = "YEAR_DETAIL";
                            } else if (period == PeriodOptions.Period.LAST_YEAR) {
                                action = "LAST_YEAR_DETAIL";
                            }
                            // If the period matched no branch, action stays null and the intent
                            // carries no action.
                            intent.setAction(action);
                            intent.putExtra("title", data.categoryDesc);
                            intent.putExtra(ListExpenseActivity.EXTRA_CATEGORY_ID, data.categoryId);
                        } else {
                            // A footer row opens the unfiltered list for the whole period: the
                            // action is the bare period name, and the title is
                            // all_expense_with_period filled with the period's localized name,
                            // e.g. this_week for WEEK.
                            java.io.Serializable period2 = getPeriod();
                            if (period2 == PeriodOptions.Period.TODAY) {
                                intent.setAction("TODAY");
                                intent.putExtra("title", getString(R.string.all_expense_with_period, getString(R.string.today)));
                            } else if (period2 == PeriodOptions.Period.WEEK) {
                                intent.setAction("WEEK");
                                intent.putExtra("title", getString(R.string.all_expense_with_period, getString(R.string.this_week)));
                            } else if (period2 == PeriodOptions.Period.MONTH) {
                                intent.setAction("MONTH");
                                intent.putExtra("title", getString(R.string.all_expense_with_period, getString(R.string.this_month)));
                            } else if (period2 == PeriodOptions.Period.YEAR) {
                                intent.setAction("YEAR");
                                intent.putExtra("title", getString(R.string.all_expense_with_period, getString(R.string.this_year)));
                            } else if (period2 == PeriodOptions.Period.YESTERDAY) {
                                intent.setAction("YESTERDAY");
                                intent.putExtra("title", getString(R.string.all_expense_with_period, getString(R.string.yesterday)));
                            } else if (period2 == PeriodOptions.Period.LAST_WEEK) {
                                intent.setAction("LAST_WEEK");
                                intent.putExtra("title", getString(R.string.all_expense_with_period, getString(R.string.last_week)));
                            } else if (period2 == PeriodOptions.Period.LAST_MONTH) {
                                intent.setAction("LAST_MONTH");
                                intent.putExtra("title", getString(R.string.all_expense_with_period, getString(R.string.last_month)));
                            } else if (period2 == PeriodOptions.Period.LAST_YEAR) {
                                intent.setAction("LAST_YEAR");
                                intent.putExtra("title", getString(R.string.all_expense_with_period, getString(R.string.last_year)));
                            }
                        }

                        // The tapped row view becomes the shared element of the transition into
                        // the detail list.
                        startActivityWithTransition(v, intent);

                        return Unit.INSTANCE;
                    }
                });

        ((androidx.recyclerview.widget.RecyclerView) recyclerLazy.getValue()).setAdapter(getAdapter());
        // The spinner is cleared only after the new adapter is attached, so the list and the end
        // of loading appear together.
        getSwipeRefresh().setRefreshing(false);
        // An empty summary disables pull-to-refresh, and nothing in this class turns it back on,
        // so later reloads on this screen come only from direct onRefresh calls.
        if (items.size() == 0){
            getSwipeRefresh().setEnabled(false);
        }

        // Called on every refresh, not just once when the screen is created.
        showAdIfNotPurchased((AdView) adViewLazy.getValue());

    }
}
