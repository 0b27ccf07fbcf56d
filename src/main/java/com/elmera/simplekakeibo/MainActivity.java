/*
 * Builds the home screen and keeps it current. onCreate wires the toolbar, the add buttons, the
 * card taps, the range chips and the chart-type buttons, then starts ads and the update check.
 * Each onResume reschedules reminders and then either recreates the activity or posts a refresh.
 * onRefresh fills the four period cards from the income and expense summaries and redraws both
 * charts. Each chart has a line form and a bar form, picked by TODAY_CHART or WEEK_CHART;
 * showChart shows the drawn form and hides its twin.
 */
package com.elmera.simplekakeibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elmera.components.Spoiler;
import com.elmera.simplekakeibo.components.SpoilerBody;
import com.elmera.simplekakeibo.receivers.BroadcastNotification;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.gms.tasks.Task;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.chart.ui.BarChartMarker;
import app.chart.ui.LineChartMarker;
import app.expense.ExpenseQuery;
import app.expense.IncomeQuery;
import app.expense.ListItem;
import app.filter.BackupResultHandler;
import app.filter.ChartTypeMenuListener;
import app.filter.FormatToggleListener;
import app.filter.MainMenuHandler;
import app.filter.MenuItemClickListener;
import app.filter.NoOpListener;
import app.filter.RefreshRunnable;
import app.filter.SwitchToggleListener;
import app.ui.ArrayAxisFormatter;
import app.ui.SettingsRepository;
import app.ui.SnackbarHelper;
import app.ui.TransitionActivity;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.ClickHandler;
import app.util.ReminderStore;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The launcher: four period cards, the today and week charts, the add buttons, the toolbar menu, the
 * banner, the reminder alarms (booked or cancelled on every resume, as the reminder setting says) and
 * the update check.
 */
public class MainActivity extends TransitionActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Static, so it outlives the instance. onResume clears it before calling recreate(), so the
     * new instance does not recreate again.
     */
    public static boolean recreateNeeded;

    /**
     * Ranges passed to the today and week chart queries by updateTodayChart and updateWeekChart on
     * each redraw.
     */
    public int todayRange = 6;
    public int weekRange = 7;
    public String logTag = "MainActivity";
    public boolean adLoaded;
    public boolean updateInProgress;
    public int requestCode = 530;
    /**
     * Built on the first getValue(). checkUpdate is the only shown reader of reminderStore, so the
     * APP_SETTING holder is opened only when an update check runs.
     */
    public final Lazy reminderStore = LazyKt.lazy(() -> new ReminderStore(this));
    public final Lazy installStateListener = LazyKt.lazy(() -> new InstallStateListener(this));
    public final Lazy snackbarHelper = LazyKt.lazy(() -> new SnackbarHelper(this));
    /** A manager handed in instead of the store's: when set, getUpdateManager() hands it out. */
    public static AppUpdateManager appUpdateManager;
    /**
     * Cached by getUpdateManager on its first call and null until then.
     */
    private AppUpdateManager updateManager;

    /**
     * Created first in onCreate; the night mode, the reminder switch and the chart-type settings
     * are all read through it.
     */
    private SettingsRepository preferences;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Both launchers are assigned in onCreate, and launchBackupCreate and launchRestore rely on
     * that.
     */
    private ActivityResultLauncher<Intent> backupLauncher;
    private ActivityResultLauncher<Intent> restoreLauncher;

    /**
     * The stored night mode is applied before super.onCreate, so the first inflation already uses
     * it. Both result launchers are registered here because the Activity Result API requires
     * registration before the activity is started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferences = new SettingsRepository(this);
        AppCompatDelegate.setDefaultNightMode(preferences.getNightMode());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A MainMenuHandler built with 0 takes the restore result, and a separate instance handles
        // the toolbar. The instances built with 1 serve checkUpdate's success and failure instead.
        backupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BackupResultHandler(this, 0));
        restoreLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainMenuHandler(this, 0));
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(new MainMenuHandler(this, 0));
        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        findViewById(R.id.buttonAddExpense).setOnClickListener(new ClickHandler(this));
        findViewById(R.id.buttonAddIncome).setOnClickListener(new ActionClickListener(this));

        // The two intents carry no period and are shared by all four cards. Each card gets its own
        // listener class per side, with income on the left and expense on the right, the same
        // sides setCard fills.
        Intent expenses = new Intent(this, ExpenseListActivity.class);
        Intent incomes = new Intent(this, IncomeListActivity.class);
        setCardClicks(R.id.spoilerBodyToday, new TodayIncomeClickListener(incomes, this), new TodayExpenseClickListener(expenses, this));
        setCardClicks(R.id.spoilerBodyWeek, new WeekIncomeClickListener(incomes, this), new WeekExpenseClickListener(expenses, this));
        setCardClicks(R.id.spoilerBodyMonth, new MonthIncomeClickListener(incomes, this), new MonthExpenseClickListener(expenses, this));
        setCardClicks(R.id.spoilerBodyYear, new YearIncomeClickListener(incomes, this), new YearExpenseClickListener(expenses, this));

        ((Chip) findViewById(R.id.chipToday7)).setChecked(true);
        ((Chip) findViewById(R.id.chipWeek8)).setChecked(true);
        ((Chip) findViewById(R.id.chipToday7)).setOnCheckedChangeListener(new SwitchToggleListener(this, 1));
        ((Chip) findViewById(R.id.chipToday14)).setOnCheckedChangeListener(new FormatToggleListener(this, 1));
        ((Chip) findViewById(R.id.chipToday21)).setOnCheckedChangeListener(new SwitchToggleListener(this, 2));
        ((Chip) findViewById(R.id.chipTodayMonth)).setOnCheckedChangeListener(new FormatToggleListener(this, 2));
        ((Chip) findViewById(R.id.chipWeek8)).setOnCheckedChangeListener(new SwitchToggleListener(this, 3));
        ((Chip) findViewById(R.id.chipWeek16)).setOnCheckedChangeListener(new FormatToggleListener(this, 3));
        ((Chip) findViewById(R.id.chipWeek24)).setOnCheckedChangeListener(new SwitchToggleListener(this, 0));
        ((Chip) findViewById(R.id.chipWeekYear)).setOnCheckedChangeListener(new FormatToggleListener(this, 0));
        // Both buttons open the same chart_type_menu popup. They differ only in the listener:
        // MenuItemClickListener for today, ChartTypeMenuListener for the week.
        View todayButton = findViewById(R.id.buttonTodayChart);
        todayButton.setOnClickListener(v -> showChartMenu(v, new MenuItemClickListener(this, v)));
        View weekButton = findViewById(R.id.buttonWeekChart);
        weekButton.setOnClickListener(v -> showChartMenu(v, new ChartTypeMenuListener(this, v)));
        // The button names the other type, as the popups leave it.
        if (preferences.getSettings().getInt("TODAY_CHART", 0) == 1) {
            ((android.widget.Button) todayButton).setText(R.string.solid_chart_line);
        } else {
            ((android.widget.Button) todayButton).setText(R.string.solid_chart_bar);
        }
        if (preferences.getSettings().getInt("WEEK_CHART", 0) == 1) {
            ((android.widget.Button) weekButton).setText(R.string.solid_chart_line);
        } else {
            ((android.widget.Button) weekButton).setText(R.string.solid_chart_bar);
        }

        // The completion callback of the ads SDK is a no-op listener. checkUpdate runs on every
        // creation, including one caused by recreate(), but returns early until the stored
        // next-check time has passed.
        MobileAds.initialize(this, NoOpListener.INSTANCE);
        showAdIfNotPurchased((AdView) findViewById(R.id.bannerAds));
        checkUpdate();
    }

    /**
     * Reminders are rescheduled before the recreate check, so they follow the setting even when
     * this instance is about to be replaced.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // On every return, so a reminder switched off in Settings stops at once.
        scheduleReminders();
        // The refresh is skipped here. The recreated instance finds the flag cleared and posts its
        // own refresh in its onResume.
        if (recreateNeeded) {
            recreateNeeded = false;
            recreate();
            return;
        }
        // RefreshRunnable is queued on swipeRefresh rather than run inline, so onResume returns
        // before it runs.
        swipeRefresh.post(new RefreshRunnable(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The clock is read once, so all four cards are summarised for the same instant. The charts
     * are then redrawn from their own queries, and the spinner is stopped last.
     */
    @Override
    public void onRefresh() {
        ExpenseQuery expenseQuery = new ExpenseQuery(this);
        IncomeQuery incomeQuery = new IncomeQuery(this);
        long now = System.currentTimeMillis();
        setCard(R.id.spoilerBodyToday, incomeQuery.getDailyCategorySummary(now), expenseQuery.getDailyCategorySummary(now));
        setCard(R.id.spoilerBodyWeek, incomeQuery.getWeeklyCategorySummary(now), expenseQuery.getWeeklyCategorySummary(now));
        setCard(R.id.spoilerBodyMonth, incomeQuery.getMonthlyCategorySummary(now), expenseQuery.getMonthlyCategorySummary(now));
        setCard(R.id.spoilerBodyYear, incomeQuery.getYearlyCategorySummary(now), expenseQuery.getYearlyCategorySummary(now));
        updateTodayChart();
        updateWeekChart();
        swipeRefresh.setRefreshing(false);
    }

    // A summary ends with its total row, whose footer holds the period's total as the summary screen shows it.
    private void setCard(int bodyId, List<? extends ListItem> incomes, List<? extends ListItem> expenses) {
        // The last row of a summary is its total. With three rows, the footer of row 2 is shown.
        // An empty list shows "0" instead of calling get(-1), which would throw.
        SpoilerBody body = findViewById(bodyId);
        body.setTextLeft(incomes.isEmpty() ? "0" : incomes.get(incomes.size() - 1).footer);
        body.setTextRight(expenses.isEmpty() ? "0" : expenses.get(expenses.size() - 1).footer);
    }

    /**
     * Each Kotlin Function1 is wrapped so SpoilerBody receives its own lambda per side. The
     * wrapper's return value is null, because the listener's Unit result is discarded.
     */
    private void setCardClicks(int bodyId, Function1<View, Unit> income, Function1<View, Unit> expense) {
        SpoilerBody body = findViewById(bodyId);
        body.setTextLeftClick(v -> { income.invoke(v); return null; });
        body.setTextRightClick(v -> { expense.invoke(v); return null; });
    }

    private void showChartMenu(View button, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popup = new PopupMenu(this, button);
        popup.getMenuInflater().inflate(R.menu.chart_type_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(listener);
        popup.show();
    }

    public SettingsRepository getPreferences() {
        return preferences;
    }

    public SwipeRefreshLayout getSwipeRefresh() {
        return swipeRefresh;
    }

    /**
     * The chart getters look the view up by id on every call instead of caching it.
     */
    public LineChart getTodayLineChart() {
        return findViewById(R.id.todayLineChart);
    }

    public BarChart getTodayBarChart() {
        return findViewById(R.id.todayBarChart);
    }

    public LineChart getWeekLineChart() {
        return findViewById(R.id.weekLineChart);
    }

    public BarChart getWeekBarChart() {
        return findViewById(R.id.weekBarChart);
    }

    public Spoiler getTodaySpoiler() {
        return findViewById(R.id.spoilerToday);
    }

    public Spoiler getThisWeekSpoiler() {
        return findViewById(R.id.spoilerWeek);
    }

    /**
     * A setting of 1 draws bars; any other value, including the default 0 when the key is missing,
     * draws the line. Both use todayRange. WEEK_CHART and weekRange drive updateWeekChart the same
     * way.
     */
    public void updateTodayChart() {
        if (preferences.getSettings().getInt("TODAY_CHART", 0) == 1) {
            drawTodayBarChart(todayRange, getTodayBarChart());
        } else {
            drawTodayLineChart(todayRange, getTodayLineChart());
        }
    }

    public void updateWeekChart() {
        if (preferences.getSettings().getInt("WEEK_CHART", 0) == 1) {
            drawWeekBarChart(weekRange, getWeekBarChart());
        } else {
            drawWeekLineChart(weekRange, getWeekLineChart());
        }
    }

    /**
     * Axis and marker labels come only from the expense rows, so label i belongs to expense row i,
     * while income rows supply entries only. With the pattern dd/MM, a row dated the fifth of
     * March is labelled 05/03.
     */
    public void drawTodayBarChart(int range, BarChart chart) {
        List<app.expense.BarEntries> expenses = new ExpenseQuery(this).getChartData(range, null, null);
        List<BarEntry> incomeEntries = new ArrayList<>();
        for (app.expense.BarEntriesCopy row : new IncomeQuery(this).getDailyBarEntries(range, null, null)) {
            incomeEntries.add(row.entry);
        }
        List<BarEntry> expenseEntries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        for (app.expense.BarEntries row : expenses) {
            expenseEntries.add(row.entry);
            labels.add(label("dd/MM", row.date));
        }
        chart.setData(new BarData(dataSet(new BarDataSet(incomeEntries, getString(R.string.income)), R.color.bs_success),
                dataSet(new BarDataSet(expenseEntries, getString(R.string.expense)), R.color.bs_danger)));
        BarChartMarker marker = new BarChartMarker(this, chart);
        marker.setMarker(labels);
        // The marker's button passes the tapped entry and view, with the expense rows and this
        // chart, to the daily listener. The lambda returns Unit.INSTANCE, which a Kotlin function
        // type needs when it is implemented from Java.
        marker.setOnButtonClickListener((e, v) -> {
            new DailyBarChartClickListener(expenses, this, chart).invoke(e, v);
            return Unit.INSTANCE;
        });
        showChart(chart, getTodayLineChart(), labels, marker);
    }

    public void drawTodayLineChart(int range, LineChart chart) {
        List<app.expense.Entries> expenses = new ExpenseQuery(this).selectLineDays(range, null, null);
        List<Entry> incomeEntries = new ArrayList<>();
        for (app.expense.EntriesCopy row : new IncomeQuery(this).selectLineDays(range, null, null)) {
            incomeEntries.add(row.entry);
        }
        List<Entry> expenseEntries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        for (app.expense.Entries row : expenses) {
            expenseEntries.add(row.entry);
            labels.add(label("dd/MM", row.date));
        }
        chart.setData(new LineData(dataSet(new LineDataSet(incomeEntries, getString(R.string.income)), R.color.bs_success),
                dataSet(new LineDataSet(expenseEntries, getString(R.string.expense)), R.color.bs_danger)));
        LineChartMarker marker = new LineChartMarker(this, chart);
        marker.setMarker(labels);
        marker.setOnButtonClickListener((e, v) -> {
            new DailyLineChartClickListener(expenses, this, chart).invoke(e, v);
            return Unit.INSTANCE;
        });
        showChart(chart, getTodayBarChart(), labels, marker);
    }

    /**
     * The week labels use "ww", the zero-padded week-of-year number in the default locale, so week
     * 7 shows as 07. The week queries take only the range.
     */
    public void drawWeekBarChart(int range, BarChart chart) {
        List<app.expense.BarEntries> expenses = new ExpenseQuery(this).selectBarWeeks(range);
        List<BarEntry> incomeEntries = new ArrayList<>();
        for (app.expense.BarEntriesCopy row : new IncomeQuery(this).selectBarWeeks(range)) {
            incomeEntries.add(row.entry);
        }
        List<BarEntry> expenseEntries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        for (app.expense.BarEntries row : expenses) {
            expenseEntries.add(row.entry);
            labels.add(label("ww", row.date));
        }
        chart.setData(new BarData(dataSet(new BarDataSet(incomeEntries, getString(R.string.income)), R.color.bs_success),
                dataSet(new BarDataSet(expenseEntries, getString(R.string.expense)), R.color.bs_danger)));
        BarChartMarker marker = new BarChartMarker(this, chart);
        marker.setMarker(labels);
        marker.setOnButtonClickListener((e, v) -> {
            new WeeklyBarChartClickListener(expenses, this, chart).invoke(e, v);
            return Unit.INSTANCE;
        });
        showChart(chart, getWeekLineChart(), labels, marker);
    }

    /**
     * This is the only draw method whose click listener is built without the chart.
     */
    public void drawWeekLineChart(int range, LineChart chart) {
        List<app.expense.Entries> expenses = new ExpenseQuery(this).selectLineWeeks(range);
        List<Entry> incomeEntries = new ArrayList<>();
        for (app.expense.EntriesCopy row : new IncomeQuery(this).selectLineWeeks(range)) {
            incomeEntries.add(row.entry);
        }
        List<Entry> expenseEntries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        for (app.expense.Entries row : expenses) {
            expenseEntries.add(row.entry);
            labels.add(label("ww", row.date));
        }
        chart.setData(new LineData(dataSet(new LineDataSet(incomeEntries, getString(R.string.income)), R.color.bs_success),
                dataSet(new LineDataSet(expenseEntries, getString(R.string.expense)), R.color.bs_danger)));
        LineChartMarker marker = new LineChartMarker(this, chart);
        marker.setMarker(labels);
        marker.setOnButtonClickListener((e, v) -> {
            new WeeklyLineChartClickListener(expenses, this).invoke(e, v);
            return Unit.INSTANCE;
        });
        showChart(chart, getWeekBarChart(), labels, marker);
    }

    /**
     * Generic over DataSet, so one helper colours both bar and line sets. It resolves the colour
     * resource through ContextCompat and returns the same set, so the call can sit inline.
     */
    private <T extends DataSet<?>> T dataSet(T set, int colorId) {
        set.setColor(ContextCompat.getColor(this, colorId));
        return set;
    }

    /**
     * A new SimpleDateFormat is built on each call, in the default locale and time zone, so no
     * instance is shared between the different patterns.
     */
    private static String label(String pattern, long date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(date));
    }

    /**
     * The labels are handed to the axis formatter as an array. The drawn chart is made visible and
     * the other form is set to GONE, so only one form of each chart takes space.
     */
    private void showChart(Chart<?> chart, View other, ArrayList<String> labels, com.github.mikephil.charting.components.MarkerView marker) {
        chart.getXAxis().setValueFormatter(new ArrayAxisFormatter(labels.toArray(new String[0])));
        chart.setMarker(marker);
        chart.setVisibility(View.VISIBLE);
        other.setVisibility(View.GONE);
    }

    /**
     * The suggested name is simplekakeibo_, then the current local time as yyyyMMdd_HHmm, then
     * .sk.zip. The chosen location goes to backupLauncher's BackupResultHandler.
     */
    public void launchBackupCreate() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("application/zip");
        intent.putExtra(Intent.EXTRA_TITLE, "simplekakeibo_" + label("yyyyMMdd_HHmm", System.currentTimeMillis()) + ".sk.zip");
        backupLauncher.launch(intent);
    }

    /**
     * Any file type can be picked. The chosen document goes to restoreLauncher's MainMenuHandler.
     */
    public void launchRestore() {
        restoreLauncher.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"));
    }

    /**
     * The stored mode picks the preselected radio button: MODE_NIGHT_NO checks off, MODE_NIGHT_YES
     * checks on, and any other value checks the system option. Only the positive button applies a
     * choice, through NightModeSelector.
     */
    public void showNightModeDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_night_mode, null);
        RadioGroup group = view.findViewById(R.id.night_mode_group);
        int mode = preferences.getNightMode();
        group.check(mode == AppCompatDelegate.MODE_NIGHT_NO ? R.id.night_mode_off : mode == AppCompatDelegate.MODE_NIGHT_YES ? R.id.night_mode_on : R.id.night_mode_system);
        new AlertDialog.Builder(this).setTitle(R.string.night_mode).setView(view)
                .setPositiveButton(R.string.ok, (d, w) -> new NightModeSelector(group, this).invoke(null)).show();
    }

    /**
     * Resolved once per instance. A static appUpdateManager set before the first call wins;
     * setting it later does not change this instance's manager.
     */
    public AppUpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = appUpdateManager != null ? appUpdateManager : AppUpdateManagerFactory.create(this);
        }
        return updateManager;
    }

    // Asks for an update at most once per LAST_CHECK_UPDATE interval (MainMenuHandler.onSuccess stores the next time).
    private void checkUpdate() {
        ReminderStore store = (ReminderStore) reminderStore.getValue();
        // The stored value is the earliest time, in milliseconds, for the next check. A missing
        // key reads as 0, so the first run always queries; a stored time an hour ahead returns
        // without querying.
        if (System.currentTimeMillis() < store.prefs.preferences.getLong(store.lastCheckUpdateKey, 0L)) {
            return;
        }
        // The request runs asynchronously. Its success and failure go to the handlers built with
        // 1, and nothing here waits for them.
        Task<AppUpdateInfo> info = getUpdateManager().getAppUpdateInfo();
        info.addOnSuccessListener(new MainMenuHandler(this, 1));
        info.addOnFailureListener(new BackupResultHandler(this, 1));
    }

    // The reminder alarms follow REMINDE_ME: booked when it is on, cancelled when it is off.
    private void scheduleReminders() {
        if (preferences.isReminderEnabled()) {
            BroadcastNotification.scheduleReminders(this);
        } else {
            BroadcastNotification.cancelReminders(this);
        }
    }

    public void startWithTransition(View view, Intent intent) {
        startActivityWithTransition(view, intent);
    }
}
