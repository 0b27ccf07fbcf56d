// Stand-in for Play Billing's BillingClientImpl under its obfuscated name, not the real library:
// the connection state that the tree's copy of startConnection reads and writes.
// a = state (0 disconnected, 1 connecting, 2 connected, 3 closed), a() = isReady(), b = library
// version, d = holder of the context (t) and the PURCHASES_UPDATED receiver (u), e = context,
// g = service connection. There is no billing service: the client is connected from the start.
package com.android.billingclient.api;

import android.content.Context;
import android.content.ServiceConnection;

import androidx.appcompat.widget.y_2;

public abstract class b_2 extends BillingClient {
    public int a = 2;
    public final String b;
    public final y_2 d = new y_2();
    public final Context e;
    public ServiceConnection g;

    b_2(String version, Context context) {
        b = version;
        e = context;
        d.t = context;
        d.u = new i2.l_2(d);
    }

    public boolean a() {
        return a == 2;
    }
}
