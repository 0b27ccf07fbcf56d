// Stands in for Material MaterialAlertDialogBuilder under the name the tree uses (h5.MaterialAlertDialogBuilder):
// h5.b_2, plus the params field P the tree writes the custom view into.
package h5;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class MaterialAlertDialogBuilder extends b_2 {
    /** The builder's params, as far as the tree writes them directly. */
    public final Params P = new Params();

    public MaterialAlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        if (P.mView != null) {
            a.o = P.mView;
            P.mView = null;
        }
        return super.create();
    }

    /** AlertController.AlertParams, as far as the tree writes it through P. */
    public static final class Params {
        public View mView;
    }
}
