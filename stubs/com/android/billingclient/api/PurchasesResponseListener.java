// Stand-in for Play Billing's PurchasesResponseListener (answer of queryPurchases), not the real
// library.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(i2.d_2 billingResult, List<Purchase> purchases);
}
