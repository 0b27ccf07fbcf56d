// Stand-in for Play Billing's Purchase, not the real library: c = the purchase's JSON, a() =
// getPurchaseToken(), its "purchaseToken".
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    public Purchase(String originalJson) throws JSONException {
        this.c = new JSONObject(originalJson);
    }

    public String a() {
        return c.optString("purchaseToken");
    }
}
