// Stands in for AppCompat's AlertController (package-private in androidx.appcompat.app, so the tree cannot name
// it) under the package the tree's obfuscation gave androidx.appcompat.app (h). Only its nested AlertParams is
// used, under the obfuscated name b_2 with the obfuscated field names.
package h;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class AlertController {
    private AlertController() {
    }

    /**
     * AlertController.AlertParams as the tree writes it through a builder's field a. The builders
     * (androidx.appcompat.app.b_2.a_2, h5.b_2) carry each value written here into the real params when the
     * dialog is created (androidx.appcompat.app.b_2.build); null means not written.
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
    }
}
