// Stand-in for Play Billing's PurchasesUpdatedListener, not the real library; the method carries the
// name the tree's implementation (callback2.CallbackHandler) uses for onPurchasesUpdated.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void handlePurchaseUpdate(i2.d_2 billingResult, List<Purchase> purchases);
}
