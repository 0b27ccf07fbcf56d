// Stand-in for Play Billing's BillingClientImpl, not the real library. There is no Play Store to
// pay: the client is connected from the start, every product query finds the product, every
// purchase query finds no purchase, acknowledging succeeds, and every purchase flow ends unpaid
// (USER_CANCELED). Answers come later on the main thread, as the real client's do.
// a() / isReady(), b() / getHandler(), d() / getDefaultResult(), e(...) / executeAsync(...) are
// the obfuscated and readable names of the same members; k = acknowledging is supported.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import billing.BillingResponseCodes;
import billing.BillingResult;

public final class BillingClientImpl extends b_2 {
    public boolean k = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    public BillingClientImpl(String version, boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        super(version, context);
        purchasesUpdatedListener = listener;
    }

    public boolean isReady() {
        return a();
    }

    public Handler b() {
        return handler;
    }

    public Handler getHandler() {
        return b();
    }

    public BillingResult d() {
        return a == 0 || a == 3 ? BillingResponseCodes.SERVICE_DISCONNECTED : new BillingResult(6);
    }

    public BillingResult getDefaultResult() {
        return d();
    }

    /**
     * Runs the call on the handler and returns its future. The call always answers, so the timeout
     * is never scheduled. A failure inside the call is thrown, not kept in the future.
     */
    public <T> Future<T> e(Callable<T> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<T> task = new FutureTask<T>(call) {
            @Override
            protected void setException(Throwable t) {
                throw t instanceof RuntimeException ? (RuntimeException) t : new IllegalStateException(t);
            }
        };
        handler.post(task);
        return task;
    }

    public <T> Future<T> executeAsync(Callable<T> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        return e(call, timeoutMillis, onTimeout, handler);
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        handler.post(() -> purchasesUpdatedListener.handlePurchaseUpdate(new BillingResult(1), null));
        return i2.i_2.k;
    }
}
