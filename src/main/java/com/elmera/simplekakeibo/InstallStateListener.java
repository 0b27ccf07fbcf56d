/*
 * Reacts to Play Core install-state updates for MainActivity and keeps the activity's
 * updateInProgress flag in step with them. A finished download shows an indefinite snackbar with
 * an OK action that dismisses it. INSTALLED detaches this listener from the activity's update
 * manager. DOWNLOADED, INSTALLED and CANCELED all end by clearing the flag; any other status is
 * only logged.
 */
package com.elmera.simplekakeibo;

import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import app.ui.SnackbarHelper;

import kotlin.jvm.internal.Intrinsics;

import app.filter.SnackbarDismissListener;

/**
 * Handles Play Core install-state updates for MainActivity: DOWNLOADED, INSTALLED and CANCELED.
 */
public final class InstallStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public InstallStateListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onStateUpdate(InstallState installState) {
        // DOWNLOADED also falls through to the shared reset below, so the flag is cleared twice on
        // this path.
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            SnackbarHelper helper = (SnackbarHelper) activity.snackbarHelper.getValue();
            Snackbar s = helper.showStatusSnackbar(activity.getString(R.string.updated_successfully), SnackbarHelper.SnackbarStatus.DEFAULT, Snackbar.LENGTH_INDEFINITE);
            s.setAction(activity.getString(R.string.ok), new SnackbarDismissListener(s, 0));
            s.show();
            activity.updateInProgress = false;
        } else if (installState.installStatus() == InstallStatus.INSTALLED) {
            // Unregistering here means no later updates reach this instance once the install has
            // completed.
            activity.getUpdateManager().unregisterListener(this);
        } else if (installState.installStatus() != InstallStatus.CANCELED) {
            // Statuses such as PENDING, DOWNLOADING or FAILED return before the reset, so
            // updateInProgress keeps whatever value it had.
            Log.d(activity.logTag, Intrinsics.stringPlus("InstallStateUpdatedListener: state:", installState.installStatus()));
            return;
        }
        // Reached only for DOWNLOADED, INSTALLED and CANCELED.
        activity.updateInProgress = false;
    }
}
