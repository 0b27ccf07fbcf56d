// Stand-in for Play Billing's internal PURCHASES_UPDATED receiver, not the real library:
// b = registered, c = the holder it belongs to. Purchase updates of this stand-in come from
// BillingClientImpl.launchBillingFlow, never from a broadcast.
package i2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.y_2;

public final class l_2 extends BroadcastReceiver {
    public boolean b;
    public final y_2 c;

    public l_2(y_2 holder) {
        c = holder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
