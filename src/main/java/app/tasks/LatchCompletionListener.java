/*
 * Listener with two uses, chosen by constructor. With a byte[] argument it holds a CountDownLatch
 * of count 1 that either task outcome releases. With an x4_2 it holds that object for the f6_2
 * callback B.
 */
package app.tasks;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;

import r4.f6_2;
import r4.x4_2;

public final class LatchCompletionListener implements OnSuccessListener, OnFailureListener, f6_2 {
    /**
     * Typed as Object because it holds either form. Calling a method meant for the other form
     * throws ClassCastException.
     */
    public final Object latch;
    
    public LatchCompletionListener(byte[] unused) {
        this.latch = new CountDownLatch(1);
    }
    
    public LatchCompletionListener(x4_2 logger) {
        this.latch = logger;
    }
    
    @Override
    public void B(final String s, final String s2, final Bundle bundle) {
        if (!TextUtils.isEmpty(s)) {
            ((x4_2) this.latch).getClass();
            com.google.android.gms.measurement.internal.d_2.h();
            throw null;
        }
        ((x4_2) this.latch).k("auto", "_err", bundle);
    }
    
    /**
     * Both onFailure and onSuccess count the latch from 1 to 0, which wakes the thread blocked in
     * Tasks.await2.
     */
    @Override
    public void onFailure(final Exception ex) {
        ((CountDownLatch) this.latch).countDown();
    }
    
    @Override
    public void onSuccess(final Object o) {
        ((CountDownLatch) this.latch).countDown();
    }
}
