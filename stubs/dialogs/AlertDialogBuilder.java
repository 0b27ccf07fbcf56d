// Stands in for AppCompat AlertDialog.Builder under the name the tree uses (dialogs.AlertDialogBuilder):
// androidx.appcompat.app.b_2.a_2, whose params field the tree reaches here as params.
package dialogs;

import android.content.Context;

import androidx.appcompat.app.b_2;

public class AlertDialogBuilder extends b_2.a_2 {
    /** The builder's params (P), as far as the tree writes them directly. */
    public final h.AlertController.b_2 params = a;

    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
