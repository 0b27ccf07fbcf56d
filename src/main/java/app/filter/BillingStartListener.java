/*
 * Starts a purchase flow when the dialog's button is pressed. It dismisses the dialog, shows the
 * activity's layout, then connects the activity's billing client and reports the outcome to a
 * BillingSetupListener built for the same activity. The client's state is tested in a fixed order,
 * matching the log messages: already valid, already connecting, already closed, otherwise start.
 * Only the last case registers the purchases-updated receiver and tries to bind the billing
 * service. A successful bind returns at once without calling the listener, which was handed to the
 * new connection object; every other path passes an immediate result to it.
 */
package app.filter;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.elmera.simplekakeibo.BillingActivity;
import com.elmera.simplekakeibo.R;

import h3.a0_2;

import java.util.List;

public final class BillingStartListener implements DialogInterface.OnClickListener {

   public final BillingActivity activity;


   @Override
	public final void onClick(DialogInterface dialog, int which) {
	  BillingActivity billingActivity = this.activity;
	  int requestCode = BillingActivity.REQUEST_CODE;
	  a0_2.e(billingActivity, "this$0");
	  dialog.dismiss();
	  // The layout becomes visible (0 is View.VISIBLE) before any connection attempt, even if
	  // setup later fails.
	  LinearLayoutCompat layout1 = (LinearLayoutCompat) billingActivity.findViewById(R.id.layout);
	  layout1.setVisibility(0);
	  Log.d(billingActivity.tag, "Billing started");
	  com.android.billingclient.api.a_2 billingClientBase =
			  billingActivity.billingClient;
	  // The activity's billing client must already be set; without it the else branch ends in
	  // throw null, after the dismiss and layout change have already happened.
	  if (billingClientBase != null) {
		  BillingSetupListener setupListener =
				  new BillingSetupListener(billingActivity);
		  com.android.billingclient.api.b_2 billingClient = (com.android.billingclient.api.b_2) billingClientBase;
		  i2.d_2 setupResult;
		  // Connect the billing client to the Play Store billing service
		  if (billingClient.a()) {
			  o4.a_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
			  setupResult = i2.i_2.k;
		  } else if (billingClient.a == 1) {
			  o4.a_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
			  setupResult = i2.i_2.d;
		  } else if (billingClient.a == 3) {
			  o4.a_2.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
			  setupResult = i2.i_2.l;
		  } else {
			  // Set to 1 before binding, so a second click while the bind is pending takes the
			  // already-connecting branch above; the failure path below puts it back to 0 so a
			  // later click can retry.
			  billingClient.a = 1;
			  androidx.appcompat.widget.y_2 receiverHolder = billingClient.d;
			  i2.l_2 broadcastManager = (i2.l_2) receiverHolder.u;
			  Context context = (Context) receiverHolder.t;
			  IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
			  // The receiver is registered at most once per manager, because the flag is set right
			  // after registering and later setups skip this block.
			  if (!broadcastManager.b) {
				  context.registerReceiver((i2.l_2) broadcastManager.c.u, filter);
				  broadcastManager.b = true;
			  }
			  o4.a_2.e("BillingClient", "Starting in-app billing setup.");
			  billingClient.g = new i2.h_2(billingClient, setupListener);
			  Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			  intent.setPackage("com.android.vending");
			  // Only the first resolved service is considered. It must belong to
			  // com.android.vending and have a class name, or setup falls through to the
			  // unavailable result.
			  List<ResolveInfo> services = billingClient.e.getPackageManager().queryIntentServices(intent, 0);
			  if (services != null && !services.isEmpty()) {
				  ServiceInfo serviceInfo = services.get(0).serviceInfo;
				  if (serviceInfo != null) {
					  String packageName = serviceInfo.packageName;
					  String className = serviceInfo.name;
					  String message;
					  if ("com.android.vending".equals(packageName) && className != null) {
						  ComponentName component = new ComponentName(packageName, className);
						  Intent bindIntent = new Intent(intent);
						  bindIntent.setComponent(component);
						  bindIntent.putExtra("playBillingLibraryVersion", billingClient.b);
						  // Flag 1 is Context.BIND_AUTO_CREATE; a true return ends onClick here,
						  // so this call gives the listener no result.
						  if (billingClient.e.bindService(bindIntent, billingClient.g, 1)) {
							  o4.a_2.e("BillingClient", "Service was bonded successfully.");
							  return;
						  }
						  message = "Connection to Billing service is blocked.";
					  } else {
						  message = "The device doesn't have valid Play Store.";
					  }
					  o4.a_2.f("BillingClient", message);
				  }
			  }
			  // Reached when no service resolves, the first has no ServiceInfo, the package check
			  // fails or bindService returns false; in each case the state drops back to 0 and the
			  // listener gets the unavailable result.
			  billingClient.a = 0;
			  o4.a_2.e("BillingClient", "Billing service unavailable on device.");
			  setupResult = i2.i_2.c;
		  }
		  setupListener.a(setupResult);
	  } else {
		  a0_2.h("billingClient");
		  throw null;
	  }
	}

	public BillingStartListener(BillingActivity activity) {
	  this.activity = activity;
	}
}
