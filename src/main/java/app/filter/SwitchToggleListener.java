/*
 * Checked-change handler for MainActivity chart range switches and a SettingActivity reminder
 * switch, with mode choosing the branch. Modes 0 to 3 come from the MainActivity constructor. Only
 * when the switch becomes checked, they set weekRange or todayRange to a fixed value and redraw
 * that chart. The SettingActivity constructor fixes mode 4, which saves the switch state under
 * REMINDE_ME whichever way it moves.
 */
package app.filter;

import android.widget.CompoundButton;

import com.elmera.simplekakeibo.MainActivity;
import com.elmera.simplekakeibo.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object owner;

    /**
     * The mode given here must be 0 to 3, since the default branch casts owner to SettingActivity.
     */
    public SwitchToggleListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.owner = mainActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Modes 0 and 3 write weekRange as 23 and 7 and redraw the week chart; modes 1 and 2 write
        // todayRange as 6 and 20 and redraw the today chart.
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Unchecking returns without changing the range or redrawing.
                if (isChecked) {
                    mainActivity.weekRange = 23;
                    mainActivity.updateWeekChart();
                    return;
                }
                return;
            case 1:
                MainActivity mainActivity2 = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                if (isChecked) {
                    mainActivity2.todayRange = 6;
                    mainActivity2.updateTodayChart();
                    return;
                }
                return;
            case 2:
                MainActivity mainActivity3 = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(mainActivity3, "this$0");
                if (isChecked) {
                    mainActivity3.todayRange = 20;
                    mainActivity3.updateTodayChart();
                    return;
                }
                return;
            case 3:
                MainActivity mainActivity4 = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(mainActivity4, "this$0");
                if (isChecked) {
                    mainActivity4.weekRange = 7;
                    mainActivity4.updateWeekChart();
                    return;
                }
                return;
            default:
                SettingActivity settingActivity = (SettingActivity) this.owner;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // The stored flag follows the switch exactly: true on check and false on uncheck.
                settingActivity.getSettings().getPrefs().edit().putBoolean("REMINDE_ME", isChecked).apply();
                return;
        }
    }

    /**
     * Mode 4 is fixed here, and that value routes every change to the reminder branch.
     */
    public SwitchToggleListener(SettingActivity settingActivity) {
        this.mode = 4;
        this.owner = settingActivity;
    }
}
