package com.elmera.simplekakeibo;

import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;

import app.ui.SnackbarHelper;

import runtime.Intrinsics;

import app.filter.SnackbarDismissListener;

import updates.StateUpdateListener;

/**
 * Handles Play Core install-state updates for MainActivity. Status 11 is DOWNLOADED, 4 is
 * INSTALLED, and 6 is CANCELED.
 */
public final class InstallStateListener implements StateUpdateListener {
    public final MainActivity activity;

    public InstallStateListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onInstallStateChanged(Object state) {
        InstallState installState = (InstallState) state;
        if (installState.installStatus() == 11) {
            SnackbarHelper helper = (SnackbarHelper) activity.snackbarHelper.getValue();
            Snackbar s = helper.showStatusSnackbar(activity.getString(R.string.updated_successfully), SnackbarHelper.SnackbarStatus.DEFAULT, Snackbar.LENGTH_INDEFINITE);
            s.setAction(activity.getString(R.string.ok), new SnackbarDismissListener(s, 0));
            s.show();
            activity.updateInProgress = false;
        } else if (installState.installStatus() == 4) {
            activity.getDatabase().unregisterListener(this);
        } else if (installState.installStatus() != 6) {
            // Other statuses are only logged. The early return leaves updateInProgress unchanged.
            Log.d(activity.logTag, Intrinsics.g("InstallStateUpdatedListener: state:", installState.installStatus()));
            return;
        }
        // Reached only for statuses 11, 4 and 6.
        activity.updateInProgress = false;
    }
}
