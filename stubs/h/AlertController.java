// Stands in for AppCompat's AlertController (package-private in androidx.appcompat.app, so the tree cannot name
// it) under the package the tree's obfuscation gave androidx.appcompat.app (h). Only its nested AlertParams is
// used, under the obfuscated name b_2 with the obfuscated field names.
package h;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class AlertController {
    private AlertController() {
    }

    /**
     * AlertController.AlertParams as the tree writes it through a builder's field a. The builders
     * (androidx.appcompat.app.b_2.a_2, h5.b_2) hand each value written here to their public setters when the
     * dialog is created (handOn); null means not written.
     */
    public static final class b_2 {
        /** mContext */
        public final Context a;
        /** mMessage */
        public CharSequence f;
        /** mPositiveButtonText */
        public CharSequence g;
        /** mPositiveButtonListener */
        public DialogInterface.OnClickListener h;
        /** mNegativeButtonText */
        public CharSequence i;
        /** mNegativeButtonListener */
        public DialogInterface.OnClickListener j;
        /** mCancelable */
        public Boolean k;
        /** mView */
        public View o;

        public b_2(Context context) {
            this.a = context;
        }

        /**
         * Hands what was written to the builder's setters (a button's text and listener together) and clears it,
         * so each write reaches the builder once, as if the setter had been called.
         */
        public void handOn(AlertDialog.Builder builder) {
            if (f != null) {
                builder.setMessage(f);
                f = null;
            }
            if (g != null || h != null) {
                builder.setPositiveButton(g, h);
                g = null;
                h = null;
            }
            if (i != null || j != null) {
                builder.setNegativeButton(i, j);
                i = null;
                j = null;
            }
            if (k != null) {
                builder.setCancelable(k);
                k = null;
            }
            if (o != null) {
                builder.setView(o);
                o = null;
            }
        }
    }
}
