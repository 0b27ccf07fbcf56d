// Stand-in for Play Billing's internal queryPurchases call, not the real library: it finds no
// purchase.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.concurrent.Callable;

public final class c_2 implements Callable<Void> {
    private final PurchasesResponseListener listener;

    public c_2(BillingClientImpl client, String skuType, PurchasesResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.onQueryPurchasesResponse(i2.i_2.k, Collections.emptyList());
        return null;
    }
}
