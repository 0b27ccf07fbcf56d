/*
 * Click handler that dismisses the Snackbar it was built with.
 */
package app.filter;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class SnackbarDismissListener implements View.OnClickListener {
    public final int action;
    public final Snackbar snackbar;

    public SnackbarDismissListener(Snackbar snackbar, int action) {
        this.action = action;
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        // Both branches dismiss the same snackbar, so action does not change the outcome; any
        // value other than 0 takes the default branch.
        switch (this.action) {
            case 0:
                Snackbar snackbar = this.snackbar;
                Intrinsics.checkNotNullParameter(snackbar, "$snackbar");
                snackbar.dismiss();
                return;
            default:
                Snackbar snackbar2 = this.snackbar;
                Intrinsics.checkNotNullParameter(snackbar2, "$snackbar");
                snackbar2.dismiss();
                return;
        }
    }
}
