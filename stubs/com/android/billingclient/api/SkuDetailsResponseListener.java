// Stand-in for Play Billing's SkuDetailsResponseListener (answer of querySkuDetails), not the real
// library; onResult is the name the tree calls it by.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onResult(i2.d_2 billingResult, List<SkuDetails> skuDetailsList);
}
