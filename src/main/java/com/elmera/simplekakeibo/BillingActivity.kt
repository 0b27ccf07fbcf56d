/*
 * BillingActivity runs an in-app upgrade flow. On create it builds a billing client and shows an
 * upgrade dialog. Billing results then switch the screen between a loading frame, an error frame
 * and a success frame. queryPurchases and handlePurchase share one pattern: a readiness check, an
 * input check, then a call to client.e with a callable, a 30000 ms timeout and a timeout handler
 * built on the same listener. A non-null return leaves the listener to be answered later; every
 * other branch hands the listener a result right away. The view methods used by the billing
 * listeners come down to showError and showSuccess.
 */
package com.elmera.simplekakeibo

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.c_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.elmera.components.SuccessTickView
import com.elmera.components.SweetAlertDialog
import anim.AnimationLoader
import app.ui.PrefKeys
import app.ui.TransitionActivity
import billing.AcknowledgeCallable
import billing.AcknowledgeParams
import billing.AcknowledgeTimeout
import billing.BillingResult
import billing.BillingResults
import billing.QueryPurchasesTimeout
import billingutil.BillingLogger
import billingutil.ImmutableListImpl
import callback2.CallbackHandler
import callback2.DetailTabConfigurator
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ClickHandler
import dialogs.AlertDialogBuilder
import app.filter.BillingStartListener
import handlers.DialogBackListener
import app.filter.PurchaseResponseListener

class BillingActivity : TransitionActivity() {
    @JvmField val logTag = "BillingActivity"
    /**
     * Holds the same string as logTag.
     */
    @JvmField val tag = logTag
    /**
     * Assigned only in onCreate, so calling queryPurchases or handlePurchase before onCreate
     * throws UninitializedPropertyAccessException. Both methods cast it to BillingClientImpl,
     * which is the type onCreate creates.
     */
    lateinit var billingClient: BillingClient
    /**
     * The lazy views are looked up on first access, so they must not be read before setContentView
     * in onCreate.
     */
    val textStatus: MaterialTextView by lazy { findViewById(R.id.textStatus) }
    val alertDialogBuilder: AlertDialogBuilder by lazy { AlertDialogBuilder(this) }
    val prefKeys by lazy { PrefKeys(this) }
    val frameError: FrameLayout by lazy { findViewById(R.id.error_frame) }
    private val frameLoader: FrameLayout by lazy { findViewById(R.id.loading_frame) }
    private val frameSuccess: FrameLayout by lazy { findViewById(R.id.success_frame) }
    val loadingTitle: MaterialTextView by lazy { findViewById(R.id.text_title) }
    private val backButton: MaterialButton by lazy { findViewById(R.id.back_button) }
    val successDialog: SweetAlertDialog by lazy {
        SweetAlertDialog(this).apply {
            dialogType = SweetAlertDialog.DialogType.SUCCESS
        }
    }
    /**
     * Each animation is loaded once and cast to the type its view needs, then reused on every
     * later showError or showSuccess call.
     */
    private val errorFrameInAnimation: Animation by lazy {
        AnimationLoader(8).loadAnimation(
            this,
            R.anim.alert_error_frame_in
        ) as Animation
    }
    private val errorXInAnimation: AnimationSet by lazy {
        AnimationLoader(8).loadAnimation(
            this,
            R.anim.alert_error_x_in
        ) as AnimationSet
    }
    private val bowRotateAnimation: Animation by lazy {
        AnimationLoader(8).loadAnimation(
            this,
            R.anim.alert_success_bow_roate
        ) as Animation
    }
    private val maskLayoutAnimation: AnimationSet by lazy {
        AnimationLoader(8).loadAnimation(
            this,
            R.anim.alert_success_mask_layout
        ) as AnimationSet
    }

    companion object {
        /**
         * All four constants are zero.
         */
        const val DEFAULT_VALUE = 0
        const val REQUEST_CODE = 0
        const val DEFAULT_CODE = 0
        const val DEFAULT_FLAG = 0

        /** setLoading with its argument defaulted (false) where bit 1 of mask is set. */
        @JvmStatic
        fun `setLoading$default`(activity: BillingActivity, loading: Boolean, mask: Int) {
            // Example: mask 1 with loading true calls setLoading(false), which shows the success
            // view; mask 0 passes loading through unchanged.
            activity.setLoading(if (mask and 1 != 0) false else loading)
        }

        /**
         * Being in the companion, this function can still reach the activity's private frames and
         * animations. Every caller in this file passes recreate as true, which shows the restart
         * button.
         */
        fun showSuccess(activity: BillingActivity, recreate: Boolean = false) {
            val maskRight = activity.findViewById<View>(R.id.mask_right)
            val tickView = activity.findViewById<SuccessTickView>(R.id.success_tick)
            val backButton = activity.findViewById<MaterialButton>(R.id.back_button)
            val restartButton = activity.findViewById<MaterialButton>(R.id.restart_button)
            // Only one button is made visible, and the other keeps whatever visibility it already
            // had.
            if (recreate) {
                restartButton.visibility = View.VISIBLE
            } else {
                backButton.visibility = View.VISIBLE
            }
            activity.frameSuccess.visibility = View.VISIBLE
            activity.frameError.visibility = View.GONE
            activity.frameLoader.visibility = View.GONE
            tickView.animateTick()
            maskRight.startAnimation(activity.maskLayoutAnimation)
        }
    }

    fun queryPurchases() {
        val skuType = "inapp"
        val listener =
            DetailTabConfigurator(activity = this)
        // If client.a() is false the result is clientNotReady and no query is sent.
        val client = billingClient as BillingClientImpl
        val result: BillingResult
        if (!client.a()) {
            result = BillingResults.clientNotReady
        } else if (TextUtils.isEmpty(skuType)) {
            BillingLogger.warn("BillingClient", "Please provide a valid SKU type.")
            result = BillingResults.invalidSkuType
        } else if (client.e(
                c_2(client, skuType, listener),
                30000L,
                QueryPurchasesTimeout(listener),
                client.b()
            ) != null
        ) {
            return
        } else {
            // This branch is reached only when client.e returned null, and the result then comes
            // from client.d().
            result = client.d()
        }
        // Every branch that did not return ends here, with the result and an empty purchase list.
        listener.onQueryPurchasesResponse(result, ImmutableListImpl.EMPTY)
    }

    fun handlePurchase(purchase: Purchase) {
        Log.d(logTag, "handlePurchase")
        // Only purchases outside state 4 that are not acknowledged yet get acknowledged
        val needsAcknowledge = when (purchase.c.optInt("purchaseState", 1)) {
            4 -> false
            else ->
                !purchase.c.optBoolean("acknowledged", true)
        }
        if (needsAcknowledge) {
            // A missing token throws before the client is touched.
            val token = purchase.a() ?: throw IllegalArgumentException("Purchase token must be set")
            val params = AcknowledgeParams()
            params.purchaseToken = token
            val listener =
                PurchaseResponseListener(this, purchase)
            val client = billingClient as BillingClientImpl
            val result: BillingResult
            if (!client.a()) {
                result = BillingResults.clientNotReady
            } else if (TextUtils.isEmpty(params.purchaseToken)) {
                BillingLogger.warn("BillingClient", "Please provide a valid purchase token.")
                result = BillingResults.invalidPurchaseToken
            } else {
                // The client.k check comes only after the token check. When it fails,
                // featureNotSupported is reported instead of sending the request.
                if (!client.k) {
                    result = BillingResults.featureNotSupported
                } else if (client.e(
                        AcknowledgeCallable(client, params, listener),
                        30000L,
                        AcknowledgeTimeout(listener),
                        client.b()
                    ) != null
                ) {
                    return
                } else {
                    result = client.d()
                }
            }
            // If no acknowledge is needed, nothing below runs and the screen is left unchanged.
            listener.handleBillingResult(result)
        }
    }

    /**
     * The restart button is not touched here, so it stays visible if an earlier success had shown
     * it.
     */
    fun showError() {
        val errorX = findViewById<ImageView>(R.id.error_x)
        val backButton = findViewById<MaterialButton>(R.id.back_button)
        frameSuccess.visibility = View.GONE
        frameError.visibility = View.VISIBLE
        frameLoader.visibility = View.GONE
        backButton.visibility = View.VISIBLE
        frameError.startAnimation(errorFrameInAnimation)
        errorX.startAnimation(errorXInAnimation)
    }

    fun getStatusView(): MaterialTextView = textStatus

    fun getAlertBuilder(): AlertDialogBuilder = alertDialogBuilder

    /** The store answered without the product or went away: the error view. */
    fun hideLoading() {
        showError()
    }

    /** Loading shows the loader; done (the purchase acknowledged) shows the success view. */
    fun setLoading(loading: Boolean) {
        // Showing the loader does not hide an error or success frame that is already visible.
        if (loading) {
            frameLoader.visibility = View.VISIBLE
        } else {
            showSuccess(this, true)
        }
    }

    fun handlePurchaseCanceled() {
        showError()
    }

    /** Already owned: reads the owned purchase back from the store. */
    fun markPurchased() {
        queryPurchases()
    }

    fun refreshViews() {
        showSuccess(this, true)
    }

    /**
     * setupSharedElementTransitions is called before super.onCreate, and setContentView before
     * backButton is first read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setupSharedElementTransitions()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing)
        backButton.setOnClickListener(ClickHandler(this))
        findViewById<MaterialButton>(R.id.restart_button).setOnClickListener(
            ActionClickListener(
                this
            )
        )
        val callback =
            CallbackHandler(this)
        // billingClient is assigned here, before the dialog is shown, so listeners that run after
        // onCreate find it set.
        billingClient = BillingClientImpl(null, true, this, callback)
        AlertDialogBuilder(this).apply {
            setTitle(R.string.upgrade)
            params.f = params.a.getText(R.string.upgrade_message)
            setPositiveButton(
                R.string.upgrade,
                BillingStartListener(this@BillingActivity)
            )
            val backText = getString(R.string.back)
            val dismissListener =
                DialogBackListener(activity = this@BillingActivity)
            params.i = backText
            params.j = dismissListener
            params.k = false
            // The dialog is built and shown on every onCreate, including when the activity is
            // recreated.
            create()
            show()
        }
    }
}
