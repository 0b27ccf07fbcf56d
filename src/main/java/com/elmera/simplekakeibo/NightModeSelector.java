/*
 * Applies the night-mode choice from a radio group. It stores the matching AppCompatDelegate mode
 * in the activity's preferences, reads the stored value back, and makes it the app-wide default.
 */
package com.elmera.simplekakeibo;

import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import callbacks.ClickCallback;

import functions.FunctionBase;

import kotlin.Unit;

public final class NightModeSelector extends FunctionBase implements ClickCallback {
    public final RadioGroup radioGroup;
    public final MainActivity activity;

    public NightModeSelector(RadioGroup radioGroup, MainActivity activity) {
        super(1);
        this.radioGroup = radioGroup;
        this.activity = activity;
    }

    @Override
    public Object applyNightMode(Object it) {
        int mode;
        if (radioGroup.getCheckedRadioButtonId() == R.id.night_mode_off) {
            activity.getPreferences().setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            // The applied mode is read back from preferences rather than taken from the constant,
            // so what takes effect is whatever the preferences report.
            mode = activity.getPreferences().getNightMode();
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.night_mode_on) {
            activity.getPreferences().setNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            mode = activity.getPreferences().getNightMode();
        } else {
            // Any other checked button follows the system. So does no selection, where
            // getCheckedRadioButtonId returns -1.
            activity.getPreferences().setNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            mode = activity.getPreferences().getNightMode();
        }
        // Returns Unit so the object can be used where a Unit-returning function is expected.
        AppCompatDelegate.setDefaultNightMode(mode);
        return Unit.INSTANCE;
    }
}
