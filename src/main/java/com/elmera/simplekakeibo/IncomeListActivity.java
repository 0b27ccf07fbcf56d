/*
 * Lists income totals by category for one period, which comes from the PERIOD extra, and opens the
 * matching detail list when a row is tapped. onCreate sets up the list and shows the refresh
 * spinner, then posts the first load through RefreshRunnable after 500 ms. A swipe calls onRefresh
 * directly. onRefresh runs the IncomeQuery summary for the period and rebuilds the adapter around
 * the result, handing it ItemClickHandler. ItemClickHandler turns a category row into a *_DETAIL
 * action plus that category, and the total row into the plain period action, for
 * ListIncomeActivity.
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

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;

import app.adapter.ListByCategoryAdapter;

import app.expense.IncomeQuery;
import app.expense.ListItem2;

import app.filter.RefreshRunnable;

import callback2.CallbackHandler;
import app.ui.SettingsRepository;
import app.ui.TransitionActivity;

import com.elmera.simplekakeibo.model.PeriodOptions.Period;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import org.joda.time.DateTime;

public final class IncomeListActivity extends TransitionActivity implements SwipeRefreshLayout.OnRefreshListener {

    // RefreshRunnable's name for onRefresh.
    public final void loadIncomes() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        this.getRefreshLayout().setRefreshing(true);
        IncomeQuery incomeQuery = new IncomeQuery(this);
        List<ListItem2> res;
        DateTime date;
        // Load the category summary of the selected period
        Serializable period = this.getPeriod();
        // Each period passes a timestamp inside its range to one of four queries. Today and
        // yesterday use the daily query, the two weeks the weekly one, the months the monthly one
        // and the years the yearly one. The "last" periods shift now back by one unit, so
        // LAST_MONTH passes a moment in the previous month. If period is not a Period, items keeps
        // its previous value, which is empty on the first load.
        if (period instanceof Period) {
            switch ((Period) period) {
                case TODAY:
                    date = new DateTime();
                    res = incomeQuery.getDailyCategorySummary(date.getMillis());
                    this.items = res;
                    break;
                case YESTERDAY:
                    date = new DateTime().minusDays(1);
                    res = incomeQuery.getDailyCategorySummary(date.getMillis());
                    this.items = res;
                    break;
                case WEEK:
                    date = new DateTime();
                    res = incomeQuery.getWeeklyCategorySummary(date.getMillis());
                    this.items = res;
                    break;
                case LAST_WEEK:
                    date = new DateTime().minusWeeks(1);
                    res = incomeQuery.getWeeklyCategorySummary(date.getMillis());
                    this.items = res;
                    break;
                case MONTH:
                    date = new DateTime();
                    res = incomeQuery.getMonthlyCategorySummary(date.getMillis());
                    this.items = res;
                    break;
                case LAST_MONTH:
                    date = new DateTime().minusMonths(1);
                    res = incomeQuery.getMonthlyCategorySummary(date.getMillis());
                    this.items = res;
                    break;
                case YEAR:
                    date = new DateTime();
                    res = incomeQuery.getYearlyCategorySummary(date.getMillis());
                    this.items = res;
                    break;
                case LAST_YEAR:
                    date = new DateTime().minusYears(1);
                    res = incomeQuery.getYearlyCategorySummary(date.getMillis());
                    this.items = res;
                    break;
            }
        }
        // Each refresh builds a new adapter over the current items and the click handler, and it
        // replaces any earlier one.
        this.adapter = new ListByCategoryAdapter(this.items, new ItemClickHandler());
        RecyclerView view = (RecyclerView) this.recyclerView.getValue();
        view.setAdapter(this.getAdapter());
        this.getRefreshLayout().setRefreshing(false);
        // With no rows the swipe gesture is switched off. The spinner was stopped just before, so
        // it does not stay visible.
        if (items.size() == 0)
            this.getRefreshLayout().setEnabled(false);
        this.showAdIfNotPurchased((AdView) this.bannerAds.getValue());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setupSharedElementTransitions();

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_income_list);

        this.setupToolbarNavigation(this.getToolbar(), new NavigationClickAction());
        // The title is read from the upper-case TITLE key. Rows opened from this screen pass a
        // lower-case title key to ListIncomeActivity.
        this.getToolbar().setTitle(this.getIntent() == null ? null : this.getIntent().getStringExtra("TITLE"));
        Intent intent = this.getIntent();
        // PERIOD is required, so a missing extra throws here at once rather than leaving onRefresh
        // without a period.
        this.period = Objects.requireNonNull(intent == null ? null : intent.getSerializableExtra("PERIOD"));
        this.getRefreshLayout().setOnRefreshListener(this);
        RecyclerView mainList = (RecyclerView) this.recyclerView.getValue();
        // Vertical dividers, to match the vertical layout manager below.
        mainList.addItemDecoration(new DividerItemDecoration(mainList.getContext(), DividerItemDecoration.VERTICAL));
        mainList.setLayoutManager(new LinearLayoutManager(mainList.getContext(), RecyclerView.VERTICAL, false));
        this.getToolbar().setOnMenuItemClickListener(new CallbackHandler(this));

        // The spinner is shown first and the load is posted 500 ms later on the main looper, so
        // the layout can draw before the query runs. The query itself still runs on the main
        // thread.
        this.getRefreshLayout().setRefreshing(true);
        new Handler(Looper.getMainLooper()).postDelayed(
             new RefreshRunnable(this), 500
        );
    }

    /**
     * Returns null until the first onRefresh has built an adapter.
     */
    public final ListByCategoryAdapter getAdapter() {
        return this.adapter;
    }

    public final Serializable getPeriod() {
        return this.period;
    }

    public final Lazy settings = LazyKt.lazy(() -> new SettingsRepository(IncomeListActivity.this));

    public final Lazy toolbar = LazyKt.lazy(() -> ((MaterialToolbar) IncomeListActivity.this.findViewById(R.id.toolbar)));

    public final MaterialToolbar getToolbar() {
        return (MaterialToolbar) this.toolbar.getValue();
    }

    /**
     * Starts empty, so a refresh whose period matches no case still builds an adapter, over an
     * empty list.
     */
    public List<ListItem2> items = new ArrayList<>();
    public ListByCategoryAdapter adapter;
    /**
     * Set once in onCreate from the intent and read by both onRefresh and ItemClickHandler.
     */
    public Serializable period;

    public final SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) this.refreshLayout.getValue();
    }

    public final Lazy refreshLayout = LazyKt.lazy(() -> ((SwipeRefreshLayout) IncomeListActivity.this.findViewById(R.id.swipeRefreshLayout)));

    public final Lazy recyclerView = LazyKt.lazy(() -> ((RecyclerView) IncomeListActivity.this.findViewById(R.id.recyclerView)));

    public final Lazy bannerAds = LazyKt.lazy(() -> ((AdView) IncomeListActivity.this.findViewById(R.id.bannerAds)));

    /**
     * Back navigation from the toolbar goes through the dispatcher, so registered back callbacks
     * run as they would for a system back press.
     */
    private final class NavigationClickAction implements Function0 {
        NavigationClickAction() {
            super();
        }

        @Override
        public Object invoke() {
            getOnBackPressedDispatcher().onBackPressed();
            return Unit.INSTANCE;
        }
    }

    /**
     * The adapter calls this with the tapped view, the row item and its position, and the position
     * is not used. The tapped view becomes the shared element of the transition into
     * ListIncomeActivity.
     */
    private final class ItemClickHandler implements Function3 {
        ItemClickHandler() {
            super();
        }

        @Override
        public Object invoke(Object clickedView, Object item, Object position) {
            View view = (View) clickedView;
            ListItem2 data = (ListItem2) item;
            Intent intent = new Intent((Context) IncomeListActivity.this, ListIncomeActivity.class);
            // A null footer marks a category row, and any non-null footer marks the total row. A
            // category row gets the period's *_DETAIL action, the category description as title,
            // and its id under ListIncomeActivity.EXTRA_CATEGORY_ID.
            if (data.footer == null) {
                Serializable period = getPeriod();
                if (period instanceof Period) {
                    switch ((Period) period) {
                        case TODAY:
                            intent.setAction("TODAY_DETAIL");
                            break;
                        case YESTERDAY:
                            intent.setAction("YESTERDAY_DETAIL");
                            break;
                        case WEEK:
                            intent.setAction("WEEK_DETAIL");
                            break;
                        case LAST_WEEK:
                            intent.setAction("LAST_WEEK_DETAIL");
                            break;
                        case MONTH:
                            intent.setAction("MONTH_DETAIL");
                            break;
                        case LAST_MONTH:
                            intent.setAction("LAST_MONTH_DETAIL");
                            break;
                        case YEAR:
                            intent.setAction("YEAR_DETAIL");
                            break;
                        case LAST_YEAR:
                            intent.setAction("LAST_YEAR_DETAIL");
                            break;
                    }
                }
                intent.putExtra("title", data.categoryDesc);
                intent.putExtra(ListIncomeActivity.EXTRA_CATEGORY_ID, data.categoryId);
            } else {
                // The total row opens the whole list of the period
                Serializable period = getPeriod();
                if (period instanceof Period) {
                    switch ((Period) period) {
                        case TODAY:
                            intent.setAction("TODAY");
                            break;
                        case WEEK:
                            intent.setAction("WEEK");
                            break;
                        case MONTH:
                            intent.setAction("MONTH");
                            break;
                        case YEAR:
                            intent.setAction("YEAR");
                            break;
                        case YESTERDAY:
                            intent.setAction("YESTERDAY");
                            break;
                        case LAST_WEEK:
                            intent.setAction("LAST_WEEK");
                            break;
                        case LAST_MONTH:
                            intent.setAction("LAST_MONTH");
                            break;
                        case LAST_YEAR:
                            intent.setAction("LAST_YEAR");
                            break;
                    }
                }
                // The total row gets the total string as its title and no category id extra, so
                // only the period action narrows the list.
                intent.putExtra("title", getString(R.string.total));
            }

            IncomeListActivity.this.startActivityWithTransition(view, intent);
            return Unit.INSTANCE;
        }
    }
}
