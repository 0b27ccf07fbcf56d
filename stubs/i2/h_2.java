// Stand-in for Play Billing's internal connection to the billing service, not the real library.
package i2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import billing.BillingStateListener;
import com.android.billingclient.api.b_2;

public final class h_2 implements ServiceConnection {
    private final b_2 client;
    private final BillingStateListener listener;

    public h_2(b_2 client, BillingStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Ignores the binder; Play Billing first queries the service for billing support.
        client.a = 2;
        listener.a(i_2.k);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
        listener.onBillingServiceDisconnected();
    }
}
