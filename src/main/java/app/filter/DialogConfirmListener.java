/*
 * Positive-button handler shared by two screens, with the constructor fixing which branch runs.
 * For the billing screen it calls a() on the activity's x field; for settings it sets
 * MainActivity.recreateNeeded and finishes the settings activity.
 */
package app.filter;

import android.content.DialogInterface;

import com.elmera.simplekakeibo.BillingActivity;
import com.elmera.simplekakeibo.MainActivity;
import com.elmera.simplekakeibo.SettingActivity;

import h3.a0_2;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {

   /**
    * 0 pairs with a BillingActivity owner and 1 with a SettingActivity owner; onClick casts owner
    * by kind, so each constructor must keep the two matched.
    */
   public final int kind;
   public final Object owner;


   @Override
	public final void onClick(DialogInterface dialogInterface, int i) {
     switch (this.kind) {
		case 0:
			 {
			  BillingActivity billingActivity = (BillingActivity) this.owner;
			  int requestCode = BillingActivity.REQUEST_CODE;
			  a0_2.e(billingActivity, "this$0");
			  billingActivity.x.a();
			 }
			 break;
		case 1:
			 {
			  SettingActivity settingActivity = (SettingActivity) this.owner;
			  a0_2.e(settingActivity, "this$0");
			  // recreateNeeded is static, so it stays set after this settings activity finishes.
			  MainActivity.recreateNeeded = true;
			  settingActivity.finish();
			 }
			 break;
	 }
	}

	public DialogConfirmListener(BillingActivity activity) {
	  this.kind = 0;
	  this.owner = activity;
	}

	public DialogConfirmListener(SettingActivity activity) {
	  this.kind = 1;
	  this.owner = activity;
	}
}
