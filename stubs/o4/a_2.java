// Stand-in for Play Billing's internal logger, not the real library: e = verbose, f = warning.
package o4;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
