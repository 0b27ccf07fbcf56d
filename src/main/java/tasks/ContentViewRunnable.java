package tasks;

import android.view.View;

import com.elmera.components.SweetAlertDialog;

/**
 * Posted by SweetAlertDialog.showWithTransition 300 ms after the dialog shows: plays the dialog's
 * modal-in set on its content view once the container transform has started.
 */
public final class ContentViewRunnable implements Runnable {
    public final View view;
    public final SweetAlertDialog dialog;

    public ContentViewRunnable(View view, SweetAlertDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        view.startAnimation(dialog.getSuccessAnimation());
    }
}
