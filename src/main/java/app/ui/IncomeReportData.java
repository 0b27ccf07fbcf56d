package app.ui;

import android.content.Context;

/**
 * PrefKeys' name for a preference file holder (app.util.PreferenceHolder).
 */
public final class IncomeReportData extends app.util.PreferenceHolder {
    public IncomeReportData(Context context, String name, int mode) {
        super(context, name, mode);
    }
}
