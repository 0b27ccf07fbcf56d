/*
 * Checked-change handler shared by MainActivity's chart range toggles and SettingActivity's number
 * format switch, with mode picking the branch. Modes 0 to 3 come from the MainActivity constructor
 * and set weekRange or todayRange before redrawing that chart. The SettingActivity constructor
 * fixes mode 4, which rewrites three sample amounts and stores the METRIC_FORMAT choice. The
 * MainActivity branches act only when the button becomes checked.
 */
package app.filter;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.elmera.simplekakeibo.MainActivity;
import com.elmera.simplekakeibo.SettingActivity;

import app.util.MetricFormatter;
import app.ui.SettingsRepository;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;

public final class FormatToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object owner;

    /**
     * The mode given here must be 0 to 3, since the default branch casts owner to SettingActivity.
     */
    public FormatToggleListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.owner = mainActivity;
    }

    public FormatToggleListener(SettingActivity settingActivity) {
        this.mode = 4;
        this.owner = settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Only a change to checked updates a range; unchecking returns without touching
                // weekRange or the chart.
                if (isChecked) {
                    mainActivity.weekRange = new i8.b_2().w().h() - 1;
                    mainActivity.updateWeekChart();
                    return;
                }
                return;
            // Modes 1 and 2 write todayRange and redraw the today chart, while modes 0 and 3 write
            // weekRange and redraw the week chart.
            case 1:
                MainActivity mainActivity2 = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                if (isChecked) {
                    mainActivity2.todayRange = 13;
                    mainActivity2.updateTodayChart();
                    return;
                }
                return;
            case 2:
                MainActivity mainActivity3 = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(mainActivity3, "this$0");
                if (isChecked) {
                    mainActivity3.todayRange = new i8.b_2().o().h();
                    mainActivity3.updateTodayChart();
                    return;
                }
                return;
            case 3:
                MainActivity mainActivity4 = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(mainActivity4, "this$0");
                if (isChecked) {
                    mainActivity4.weekRange = 15;
                    mainActivity4.updateWeekChart();
                    return;
                }
                return;
            default:
                SettingActivity settingActivity = (SettingActivity) this.owner;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                TextView textOneHundred = settingActivity.getTextOneHundred();
                TextView textOneThousands;
                String text;
                // When checked, the three amounts go through MetricFormatter with 0 as its second
                // argument; when unchecked, they are shown grouped with the configured number of
                // decimals.
                if (isChecked) {
                    MetricFormatter metricFormatter = MetricFormatter.INSTANCE;
                    textOneHundred.setText(metricFormatter.format(100.0d, 0));
                    settingActivity.getTextOneThousand().setText(metricFormatter.format(1000.0d, 0));
                    textOneThousands = settingActivity.getTextOneThousands();
                    text = metricFormatter.format(10000.0d, 0);
                } else {
                    SettingsRepository repository = new SettingsRepository(settingActivity);
                    // The pattern is built as "%,." + places + "f"; with 2 places and a US default
                    // locale, 100, 1000 and 10000 show as "100.00", "1,000.00" and "10,000.00".
                    String hundred = String.format(Locale.getDefault(), "%,." + repository.getDecimalPlaces() + "f",
                            Arrays.copyOf(new Object[]{Double.valueOf(100.0d)}, 1));
                    Intrinsics.checkNotNullExpressionValue(hundred, "java.lang.String.format(locale, format, *args)");
                    textOneHundred.setText(hundred);
                    TextView textOneThousand = settingActivity.getTextOneThousand();
                    SettingsRepository repository2 = new SettingsRepository(settingActivity);
                    String thousand = String.format(Locale.getDefault(), "%,." + repository2.getDecimalPlaces() + "f",
                            Arrays.copyOf(new Object[]{Double.valueOf(1000.0d)}, 1));
                    Intrinsics.checkNotNullExpressionValue(thousand, "java.lang.String.format(locale, format, *args)");
                    textOneThousand.setText(thousand);
                    textOneThousands = settingActivity.getTextOneThousands();
                    SettingsRepository repository3 = new SettingsRepository(settingActivity);
                    text = String.format(Locale.getDefault(), "%,." + repository3.getDecimalPlaces() + "f",
                            Arrays.copyOf(new Object[]{Double.valueOf(10000.0d)}, 1));
                    Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(locale, format, *args)");
                }
                // The third label is set after the branch, so both paths share this call.
                textOneThousands.setText(text);
                // The switch state is saved whichever way it moved, and only after all three
                // labels are updated.
                settingActivity.getSettings().getPrefs().edit().putBoolean("METRIC_FORMAT", isChecked).apply();
                return;
        }
    }
}
