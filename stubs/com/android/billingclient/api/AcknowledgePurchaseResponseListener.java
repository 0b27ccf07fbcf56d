// Stand-in for Play Billing's AcknowledgePurchaseResponseListener, not the real library; the method
// carries the name the tree's implementation (app.filter.PurchaseResponseListener) uses.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void handleBillingResult(i2.d_2 billingResult);
}
