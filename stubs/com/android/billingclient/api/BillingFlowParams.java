// Stand-in for Play Billing's BillingFlowParams, not the real library. The product to buy is not
// kept: this stand-in's purchase flow ends unpaid whatever the product.
package com.android.billingclient.api;

public final class BillingFlowParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
