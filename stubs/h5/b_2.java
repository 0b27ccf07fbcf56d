// Stands in for Material MaterialAlertDialogBuilder under the obfuscated name the tree uses (h5.b_2): the real
// builder, with the obfuscated members of AlertDialog.Builder (see androidx.appcompat.app.b_2.a_2).
package h5;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class b_2 extends MaterialAlertDialogBuilder {
    /** The builder's params (P), as far as the tree writes them directly. */
    public final h.AlertController.b_2 a;

    public b_2(Context context) {
        super(context);
        a = new h.AlertController.b_2(getContext());
    }

    /** What the tree wrote into a goes to the builder's setters, then Material's own create(). */
    @Override
    public AlertDialog create() {
        a.handOn(this);
        return super.create();
    }

    /** create() */
    public AlertDialog a() {
        return create();
    }

    /** setNegativeButton(int, listener) */
    public MaterialAlertDialogBuilder c(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(textId, listener);
    }

    /** setPositiveButton(int, listener) */
    public MaterialAlertDialogBuilder d(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(textId, listener);
    }

    /** setTitle(int) */
    public MaterialAlertDialogBuilder e(int titleId) {
        return setTitle(titleId);
    }
}
