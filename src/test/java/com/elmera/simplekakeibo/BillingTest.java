/*
 * Drives the remove-ads purchase flow and the main screen's ad banner, checking views and the
 * shared "APP_SETTING" preferences. upgrade() goes from MainActivity's menu to BillingActivity and
 * presses the upgrade dialog's positive button, which ends on the payment-aborted status. The paid
 * case therefore hands a purchase directly to a CallbackHandler built on that activity and
 * confirms the stored keys. The banner cases move FIRST_START_TIME two days back before building a
 * new MainActivity. All tests share one preferences file through the application context, so the
 * order of writes and rebuilds matters.
 */
package com.elmera.simplekakeibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import callback2.CallbackHandler;

/** Issue 15: the purchase screen on the billing stand-in, and the banner rule. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE; the app's BILLING_PURCHASED, BILLING_TOKEN and FIRST_START_TIME keys
     * are read and written here.
     */
    private final SharedPreferences settings = context.getSharedPreferences("APP_SETTING", 0);

    @Test
    public void upgradeEndsUnpaidOnTheStandIn() {
        BillingActivity billing = upgrade();
        assertEquals(billing.getString(R.string.payment_aborted), ((TextView) billing.findViewById(R.id.textStatus)).getText().toString());
        // contains() rather than a value check, so even an empty stored value would fail the test.
        assertFalse(settings.contains("BILLING_PURCHASED"));
        assertFalse(settings.contains("BILLING_TOKEN"));
    }

    @Test
    public void aPaidPurchaseIsStoredAndHidesTheBanner() throws Exception {
        BillingActivity billing = upgrade();
        // The stand-in ends every payment unpaid, so the paid purchase is handed, as the real client
        // would answer, to the listener BillingActivity gives its client.
        PurchasesUpdatedListener listener = new CallbackHandler(billing);
        // The purchaseToken here must match the BILLING_TOKEN asserted below.
        Purchase purchase = new Purchase("{\"productId\":\"pro\",\"purchaseToken\":\"test-token-pro\",\"purchaseState\":0,\"acknowledged\":false}");
        listener.handlePurchaseUpdate(i2.i_2.k, Collections.singletonList(purchase));
        // Runs the posted work so the "purchased" dialog exists before getLatestDialog is called.
        ShadowLooper.idleMainLooper();
        // The "purchased" dialog's OK stores the purchase.
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // The default "" makes an absent key fail the check as well.
        assertFalse(settings.getString("BILLING_PURCHASED", "").isEmpty());
        assertEquals("test-token-pro", settings.getString("BILLING_TOKEN", ""));
        // 2 * 86400000L is two days in milliseconds; the L keeps the product in long. commit()
        // writes synchronously before the next MainActivity reads it.
        settings.edit().putLong("FIRST_START_TIME", System.currentTimeMillis() - 2 * 86400000L).commit();
        // Built after both the purchase and the old start time, so only the purchase can keep the
        // banner hidden; the next test shows the old start time alone makes it visible.
        AdView banner = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.bannerAds);
        assertEquals(View.GONE, banner.getVisibility());
        // isLoading false means no ad request was started.
        assertFalse(banner.isLoading());
    }

    @Test
    public void theBannerWaitsADayThenLoads() {
        // Before the start time is moved back, the banner stays hidden.
        AdView banner = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.bannerAds);
        assertEquals(View.GONE, banner.getVisibility());
        settings.edit().putLong("FIRST_START_TIME", System.currentTimeMillis() - 2 * 86400000L).commit();
        banner = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.bannerAds);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A fresh MainActivity now shows the banner and has started an ad request.
        assertTrue(banner.isLoading());
    }

    // From the main menu's remove-ads item, through the upgrade dialog's Upgrade button.
    private BillingActivity upgrade() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MaterialToolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_remove_ads, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Built from the recorded intent so BillingActivity gets the same extras the menu sent.
        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
        // The latest dialog at this point is the upgrade dialog shown during BillingActivity
        // setup.
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        return billing;
    }

    /**
     * Idles the main looper after the click so the button's posted work finishes before the caller
     * asserts.
     */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
