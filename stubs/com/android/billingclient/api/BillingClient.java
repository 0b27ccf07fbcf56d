// Stand-in for Play Billing's BillingClient, not the real library. BillingClientImpl is the only
// client.
package com.android.billingclient.api;

import android.app.Activity;

public abstract class BillingClient extends a_2 {
    public abstract billing.BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);
}
