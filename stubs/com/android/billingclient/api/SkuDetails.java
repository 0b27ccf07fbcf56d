// Stand-in for Play Billing's SkuDetails, not the real library: a product the query found. It holds
// nothing, as the tree only hands it on to BillingFlowParams.
package com.android.billingclient.api;

public final class SkuDetails {
}
