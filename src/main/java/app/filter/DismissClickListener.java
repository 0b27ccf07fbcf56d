/*
 * Closes whichever dialog reported the click, whatever the button index; a null dialog is skipped.
 */
package app.filter;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		if (dialogInterface != null) {
			dialogInterface.dismiss();
		}
	}
}
