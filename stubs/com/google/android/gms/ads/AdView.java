// Stand-in for Google Mobile Ads' AdView (play-services-ads), not the real library: a plain
// FrameLayout that loads nothing, so layouts can hold the banner and showAdIfNotPurchased can run.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean loading;

    /** Loads nothing: the banner stays empty (isLoading() tells that a request was made). */
    public void loadAd(AdRequest request) {
        loading = true;
    }

    public boolean isLoading() {
        return loading;
    }
}
