/*
 * Closes a BottomSheetDialog when a view is clicked; the stored kind picks a switch branch, but
 * every branch dismisses the same dialog.
 */
package app.filter;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetCloseClickListener implements View.OnClickListener {
    /**
     * Set by the constructor; 0, 1 and any other value all lead to dismiss, so this value does not
     * change what a click does.
     */
    private final int kind;
    private final BottomSheetDialog dialog;

    public BottomSheetCloseClickListener(BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                BottomSheetDialog bottomSheetDialog = this.dialog;

                // Throws if the dialog passed to the constructor was null, before dismiss is
                // reached.
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                bottomSheetDialog.dismiss();
                break;
            }
            case 1: {
                BottomSheetDialog bottomSheetDialog = dialog;

                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                bottomSheetDialog.dismiss();
                break;
            }
            default: {
                BottomSheetDialog bottomSheetDialog = dialog;

                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                bottomSheetDialog.dismiss();
                break;
            }
        }
    }
}
