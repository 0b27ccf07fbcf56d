/*
 * Recomputes a bottom sheet's padding on each window-insets dispatch, storing some inset values
 * into the sheet's behavior along the way, and returns the insets unchanged so they pass on.
 */
package app.sheet;

import android.view.View;

import app.behavior.SheetBinding;
import app.sheet.SheetInsets.InitialPadding;
import app.sheet.SheetInsets.SheetHolder;
import app.view.OnApplyWindowInsetsListener;
import app.view.WindowInsetsCompat;

// Applies window insets to the padding of a bottom sheet.
public final class BottomSheetInsetsListener implements OnApplyWindowInsetsListener {
    public final SheetHolder sheet;
    /**
     * The padding captured before any insets were applied; each pass adds insets to these values,
     * not to the current padding, so repeated dispatches do not pile up.
     */
    public final InitialPadding padding;

    public BottomSheetInsetsListener(SheetHolder sheet, InitialPadding padding) {
        this.sheet = sheet;
        this.padding = padding;
    }

    @Override public WindowInsetsCompat onApplyWindowInsets(View view,WindowInsetsCompat insets) {
        final int originStart = padding.start;
        final int originEnd = padding.end;
        final int originBottom = padding.bottom;
        // The cast throws ClassCastException if the holder is any other SheetHolder type.
        final SheetBinding sb = (SheetBinding) sheet;

        sb.behavior.r = insets.e();

        boolean rtl = SheetInsets.isRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (sb.behavior.m) {
            sb.behavior.q = insets.b();
            paddingBottom = originBottom + sb.behavior.q;
        }
        if (sb.behavior.n) {
            // In right-to-left layout the left edge is the end edge: start 16, end 8 and
            // insets.c() 24 give 8 + 24 = 32.
            paddingLeft = (rtl ? originEnd : originStart) + insets.c();
        }
        if (sb.behavior.o) {
            paddingRight = (rtl ? originStart : originEnd) + insets.d();
        }

        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);

        if (sb.enabled) {
            var gi = insets.a.f();
            sb.behavior.k = gi.d;
        }
        if (sb.behavior.m || sb.enabled) {
            sb.behavior.L(false);
        }

        return insets;
    }
}
