/*
 * Handles the popup menu that switches MainActivity's weekly chart between bar and line form. The
 * chosen chart is drawn with the current weekRange and the choice is saved under WEEK_CHART. The
 * button's label is then set to the other chart type, and the week spoiler is refreshed.
 */
package app.filter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatButton;

import com.elmera.simplekakeibo.MainActivity;
import com.elmera.simplekakeibo.R;

import kotlin.jvm.internal.Intrinsics;

public final class ChartTypeMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;
    public final View button;

    public ChartTypeMenuListener(MainActivity mainActivity, View view) {
        this.activity = mainActivity;
        this.button = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MainActivity mainActivity = this.activity;
        View view = this.button;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(view, "$button");
        // Only the bar item is tested, so any other item id selects the line chart, stored as 0.
        if (menuItem.getItemId() == R.id.action_bar_chart) {
            mainActivity.drawWeekBarChart(mainActivity.weekRange, mainActivity.getWeekBarChart());
            mainActivity.getPreferences().getPrefs().edit().putInt("WEEK_CHART", 1).apply();
            ((AppCompatButton) view).setText(mainActivity.getString(R.string.solid_chart_line));
        } else {
            mainActivity.drawWeekLineChart(mainActivity.weekRange, mainActivity.getWeekLineChart());
            mainActivity.getPreferences().getPrefs().edit().putInt("WEEK_CHART", 0).apply();
            ((AppCompatButton) view).setText(mainActivity.getString(R.string.solid_chart_bar));
        }
        mainActivity.getThisWeekSpoiler().refresh();
        // Returning true marks the click as handled.
        return true;
    }
}
