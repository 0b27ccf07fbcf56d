/*
 * Adjusts a SweetAlertDialog when it appears. If its positive, negative and neutral buttons are
 * all hidden, the loading content gets a 40dp bottom margin; if any button is visible, the layout
 * is left unchanged.
 */
package app.ui.listeners

import android.content.DialogInterface
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.elmera.components.SweetAlertDialog

class DialogShowListener(sweetAlertDialog: SweetAlertDialog) : DialogInterface.OnShowListener {
    val sweetAlertDialog2: SweetAlertDialog = sweetAlertDialog

    /**
     * The dialog passed in as the argument is ignored, and the stored one is inspected instead.
     */
    override fun onShow(sweetAlertDialog: DialogInterface?) {
        // Positive, negative and neutral buttons
        val positiveVisibility: Int = this.sweetAlertDialog2.mDialog.getButton(-1).visibility
        val negativeVisibility: Int = this.sweetAlertDialog2.mDialog.getButton(-2).visibility
        val neutralVisibility: Int = this.sweetAlertDialog2.mDialog.getButton(-3).visibility
        if (positiveVisibility != View.GONE) {
            return
        }
        if (negativeVisibility != View.GONE || neutralVisibility != View.GONE){
            return
        }
        val content = this.sweetAlertDialog2.loadingContent
        val layoutParams: ViewGroup.MarginLayoutParams = content.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.run {
            // 40dp is converted to pixels with the system display metrics (for example, 80 pixels
            // at density 2) and then truncated by toInt.
            bottomMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40f,
                Resources.getSystem().getDisplayMetrics()
            )
                .toInt()

            // Setting the params back on the view makes it apply the new margin.
            content.layoutParams = layoutParams

        }

        return
    }
}
