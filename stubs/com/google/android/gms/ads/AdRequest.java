// Stand-in for Google Mobile Ads' AdRequest and its Builder (play-services-ads), not the real
// library: a request that carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
