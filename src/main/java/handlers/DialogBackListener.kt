package handlers

import android.content.DialogInterface
import com.elmera.simplekakeibo.BillingActivity

/**
 * Back button of the upgrade dialog: closes it and leaves the purchase screen.
 */
class DialogBackListener(private val activity: BillingActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.finish()
    }
}
