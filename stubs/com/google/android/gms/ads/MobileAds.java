// Stand-in for Google Mobile Ads' MobileAds (play-services-ads), not the real library: there is no
// SDK to start, so initialize reports completion to the listener at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, e3.c_2 listener) {
        listener.a(new e3.b_2());
    }
}
