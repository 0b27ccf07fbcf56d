package com.elmera.components

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ContentFrameLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.transition.platform.MaterialArcMotion
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.elmera.simplekakeibo.R
import app.ui.listeners.AnimationChainListener
import app.ui.listeners.AnimationHelper
import app.ui.listeners.DialogScaleInListener
import app.ui.listeners.DialogShowListener
import animations.AnimationLoader
import tasks.ContentViewRunnable

/**
 * Alert dialog builder that shows animated normal, success, error,
 * warning and progress states inside one layout.
 */

open class SweetAlertDialog : h5.b_2 {
    private val logTag = "SweetAlertDialog"
    @JvmField
    var dialogType: DialogType

    // 1 selects the circular progress indicator
    private var progressType = 1

    /**
     * @return - get dialog Alert object
     */
    lateinit var dialog: AlertDialog
        private set

    private val context: Context



    constructor(base: Context) : super(base) {
        this.context = base
        dialogType = DialogType.DEFAULT
        // Inflated without a parent, so the root's layout params are ignored until setView()
        // attaches it.
        rootView =
            LayoutInflater.from(getContext()).inflate(R.layout.layout_sweetalert, null)
        loadingView = rootView.findViewById(R.id.mview) as View
        normalView = rootView.findViewById(R.id.mview_normal) as View
        loadingTitle = loadingView.findViewById(R.id.dialog_loading_title) as MaterialTextView
        loadingContent = loadingView.findViewById(R.id.dialog_loading_content) as MaterialTextView
        titleView = normalView.findViewById(R.id.dialog_title) as MaterialTextView
        bodyText = normalView.findViewById(R.id.dialog_body) as MaterialTextView
        circularProgress =
            loadingView.findViewById(R.id.progress_circular) as CircularProgressIndicator
        linearProgress =
            loadingView.findViewById(R.id.progress_linear) as LinearProgressIndicator
        successTick = loadingView.findViewById(R.id.success_tick) as SuccessTickView
        maskLeft = loadingView.findViewById(R.id.mask_left) as View
        maskRight = loadingView.findViewById(R.id.mask_right) as View
        bowRotateAnimation = AnimationLoader(
            8
        ).load(
            getContext(), R.anim.alert_success_bow_roate
        )!!
        // Each loaded resource must be an AnimationSet where it is cast, otherwise construction
        // throws ClassCastException.
        maskLayoutAnimation =
            AnimationLoader(8).load(
                getContext(), R.anim.alert_success_mask_layout
            ) as AnimationSet
        successFrame = loadingView.findViewById(R.id.success_frame) as FrameLayout
        warningFrame = loadingView.findViewById(R.id.warning_frame) as FrameLayout
        errorFrame = loadingView.findViewById(R.id.error_frame) as FrameLayout
        errorX = loadingView.findViewById(R.id.error_x) as ImageView
        modalInAnimation = AnimationLoader(
            8
        ).load(
            getContext(), R.anim.alert_modal_in
        ) as AnimationSet
        modalOutAnimation =
            AnimationLoader(8).load(
                getContext(), R.anim.alert_modal_out
            ) as AnimationSet
        errorFrameInAnimation = AnimationLoader(
            8
        ).load(
            getContext(), R.anim.alert_error_frame_in
        )!!
        errorXInAnimation = AnimationLoader(
            8
        ).load(
            getContext(), R.anim.alert_error_x_in
        ) as AnimationSet
        scaleInAnimation =
            AnimationLoader(8).load(
                getContext(), R.anim.alert_scale_in
            ) as AnimationSet
        successAnimation =
            AnimationLoader(8).load(
                getContext(), R.anim.alert_modal_in
            ) as AnimationSet
        modalInAnimationAlt = modalInAnimation
    }

    override fun create(): AlertDialog {
        hideAllViews()
        when (dialogType) {
            DialogType.NORMAL -> {
                // use the sweet alert layout as dialog view
                setView(rootView)
                // setView() resets dialogType to DEFAULT, so every branch reassigns the type after
                // setView(rootView); dropping that line would leave the dialog typed DEFAULT.
                dialogType= DialogType.NORMAL
                super.setCancelable(true)
                loadingView.visibility = View.GONE
                normalView.visibility = View.VISIBLE
                showNormal()
            }
            DialogType.SUCCESS -> {
                // use the sweet alert layout and show the success state
                setView(rootView)
                dialogType= DialogType.SUCCESS
                successFrame.visibility = View.VISIBLE
                // The super calls bypass this class's overrides, so the builder's own title and
                // message are cleared while the layout's text views keep the text. Only the layout
                // then shows it.
                super.setTitle(null)
                super.setMessage(null)
                loadingView.visibility = View.VISIBLE
                normalView.visibility = View.GONE
                showSuccess()
            }
            DialogType.ERROR -> {
                setView(rootView)
                dialogType= DialogType.ERROR
                errorFrame.visibility = View.VISIBLE
                super.setTitle(null)
                super.setMessage(null)
                loadingView.visibility = View.VISIBLE
                normalView.visibility = View.GONE
                showError()
            }
            DialogType.WARNING -> {
                setView(rootView)
                dialogType= DialogType.WARNING
                warningFrame.visibility = View.VISIBLE
                super.setTitle(null)
                super.setMessage(null)
                loadingView.visibility = View.VISIBLE
                normalView.visibility = View.GONE
                showWarning()
            }
            DialogType.PROGRESS -> {
                setView(rootView)
                dialogType= DialogType.PROGRESS
                circularProgress.visibility = View.VISIBLE
                super.setTitle(null)
                super.setMessage(null)
                // A progress dialog cannot be dismissed with back; NORMAL, by contrast, forces
                // cancelable on.
                super.setCancelable(false)
                loadingView.visibility = View.VISIBLE
                normalView.visibility = View.GONE
                showProgress()
            }
            else -> {
                // default dialog without the sweet alert layout
                dialogType= DialogType.DEFAULT
                loadingView.visibility = View.GONE
                normalView.visibility = View.GONE
            }
        }
        dialog = super.create()
        // Window features have to be requested before the window gets its content, which for an
        // AlertDialog happens on first show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog
                .window
                ?.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        }
        dialog.setOnShowListener(DialogShowListener(this))
        return dialog
    }

    /**
     * Creates an [AlertDialog] with the arguments supplied to this builder and
     * [#show()][AlertDialog.show]'s the dialog.
     *
     *
     * origin method of AlertDialog.Builder dialog
     */
    override  fun show(): AlertDialog {
        // The dialog is built only on the first call. Later calls reuse it, so builder changes
        // made after that only reach it through the setters that also write the layout views.
        if (!this::dialog.isInitialized) {
            dialog = super.create()
            create()
            Log.d(logTag, "Type:$dialogType")
        }
        // Failures from show() are swallowed, and the state views and modal-in animation below are
        // still applied.
        try {
            dialog.show()
        } catch (e: Exception) {
        }
        when (dialogType) {
            DialogType.NORMAL -> showNormal()
            DialogType.SUCCESS -> showSuccess()
            DialogType.ERROR -> showError()
            DialogType.WARNING -> showWarning()
            DialogType.PROGRESS -> showProgress()
            else -> {
                loadingView.visibility = View.GONE
                normalView.visibility = View.GONE
            }
        }
        // The window's content frame is the animation target; a dialog without a window or content
        // frame throws here.
        anchorView = dialog.window?.decorView?.findViewById(android.R.id.content)
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.View")
        anchorView!!.startAnimation(modalInAnimation)
        return dialog
    }

    /**
     * Creates and shows the dialog, optionally growing it out of [view]
     * with a container transform.
     */
    fun showWithTransition(view: View, animate: Boolean = false): AlertDialog {
        // create() initialises dialog, so the following show() reuses that instance instead of
        // building again.
        create()
        dialog = show()
        // The context passed to the constructor must be an Activity, otherwise this cast throws
        // ClassCastException.
        contentRoot = (context as Activity).findViewById(android.R.id.content)
        sharedView = view
        if (animate) {
            val layout = dialog.window?.decorView
                ?.findViewById<ContentFrameLayout>(android.R.id.content) as View
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val transform = z5.h_2()
                transform.startView = sharedView
                transform.endView = layout
                transform.setPathMotion(MaterialArcMotion())
                transform.B = 3
                transform.C = 0
                transform.F = MaterialContainerTransform.ProgressThresholds(0.0f, 1.0f)
                transform.setInterpolator(FastOutSlowInInterpolator())
                transform.addTarget(transform.endView)
                transform.A = 0
                // The transition runs on the activity's content root, morphing from the given view
                // into the dialog's content frame.
                TransitionManager.beginDelayedTransition(contentRoot, transform)
            }
            val contentView = dialog.window?.decorView?.findViewById<View>(android.R.id.content)
            if (contentView != null) {
                // Runs on the main looper 300 ms after showing, which lets the container transform
                // start first.
                Handler(Looper.getMainLooper()).postDelayed(
                    ContentViewRunnable(contentView, this),
                    300L
                )
            }
        }
        // The buttons keep the click handler AlertDialog installed, which runs the builder's
        // listener and dismisses the dialog.
        return dialog
    }

    /**
     * Creates and shows a dialog that cannot be cancelled, optionally
     * scaling its content in.
     */
    fun showWithScale(animate: Boolean = false): AlertDialog {
        create()
        val shownDialog = show()
        // Both flags are forced off, overriding any setCancelable() given to the builder.
        shownDialog.setCanceledOnTouchOutside(false)
        shownDialog.setCancelable(false)
        if (animate) {
            val contentView = shownDialog.window?.decorView?.findViewById<View>(android.R.id.content)
            if (contentView != null) {
                contentView.startAnimation(scaleInAnimation)
                // The listener is attached right after start, which still catches the start and
                // end callbacks because the animation begins on the next drawn frame.
                scaleInAnimation.setAnimationListener(DialogScaleInListener(contentView, this))
            }
        }
        // The buttons keep AlertDialog's handler, so a tap runs the builder's listener and
        // dismisses the dialog, which back and outside taps cannot.
        return dialog
    }

    /**
     * Switches the dialog to [type], creating it first if needed.
     */
    fun changeDialogType(type: DialogType): AlertDialog {
        // An existing dialog is not rebuilt; only the visible state changes, and cancelable stays
        // as create() left it.
        dialogType = type
        if (!this::dialog.isInitialized) {
            dialog = create()
        }
        when (dialogType) {
            DialogType.SUCCESS -> showSuccess()
            DialogType.ERROR -> showError()
            DialogType.WARNING -> showWarning()
            DialogType.PROGRESS -> showProgress()
            else -> showNormal()
        }
        return dialog
    }

    /**
     * Set title of the dialog
     *
     * @param titleId - resource id of the string that should be placed for the text of the title
     * @return this object
     */
    override fun setTitle(titleId: Int): MaterialAlertDialogBuilder {
        // An unknown resource id throws Resources.NotFoundException before anything is changed.
        loadingTitle.text = getContext().getString(titleId)
        titleView.text = getContext().getString(titleId)
        return super.setTitle(titleId)
    }

    /**
     * Set message of the dialog
     *
     * @param messageId - resource id of the string that should be placed for the text of the label
     * in the dialogType
     * @return this object
     */
    override fun setMessage(messageId: Int): MaterialAlertDialogBuilder {
        loadingContent.text = getContext().getString(messageId)
        bodyText.text = getContext().getString(messageId)
        return super.setMessage(messageId)
    }

    /**
     * @param message - content text to be placed
     * @return this object
     */
    override fun setMessage(message: CharSequence?): MaterialAlertDialogBuilder {
        // A null message clears it, as in setTitle.
        loadingContent.text = message
        bodyText.text = message
        return super.setMessage(message)
    }

    /**
     * @param title - title text to be placed
     * @return this object
     */
    override fun setTitle(title: CharSequence?): MaterialAlertDialogBuilder {
        loadingTitle.text = title
        titleView.text = title
        return super.setTitle(title)
    }

    //for custom view
    override fun setView(view: View?): MaterialAlertDialogBuilder {
        // Any custom view, including rootView from create(), turns the dialog DEFAULT. Callers
        // must set the type again afterwards.
        dialogType= DialogType.DEFAULT
        return super.setView(view)
    }

    /**
     * Hide all views of dialogType
     */
    fun hideAllViews() {
        // Clears frames and running animations so switching state does not leave the previous
        // state's animation playing. loadingView and normalView are left for the caller.
        circularProgress.visibility = View.GONE
        linearProgress.visibility = View.GONE
        successFrame.visibility = View.GONE
        errorFrame.visibility = View.GONE
        warningFrame.visibility = View.GONE
        maskLeft.clearAnimation()
        maskRight.clearAnimation()
        successTick.clearAnimation()
        errorFrame.clearAnimation()
        errorX.clearAnimation()
    }

    /**
     * Show the error type butDialog
     */
    fun showError() {
        hideAllViews()
        loadingView.visibility = View.VISIBLE
        normalView.visibility = View.GONE
        errorFrame.visibility = View.VISIBLE
        errorFrame.startAnimation(errorFrameInAnimation)
        errorX.startAnimation(errorXInAnimation)
    }

    /**
     * Show the normal type butDialog
     */
    fun showNormal() {
        hideAllViews()
        loadingView.visibility = View.GONE
        normalView.visibility = View.VISIBLE
    }

    /**
     * Show the progress type butDialog
     */
    fun showProgress() {
        hideAllViews()
        loadingView.visibility = View.VISIBLE
        normalView.visibility = View.GONE
        // progressType holds the progress type's ordinal plus one
        when (progressType) {
            // 1 selects circular; any other value selects linear.
            1 -> {       //for circular progress
                circularProgress.visibility = View.VISIBLE
                linearProgress.visibility = View.GONE
            }
            else -> {       //for linear progress
                circularProgress.visibility = View.GONE
                linearProgress.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Show the success type butDialog
     */
    fun showSuccess() {
        hideAllViews()
        loadingView.visibility = View.VISIBLE
        normalView.visibility = View.GONE
        successFrame.visibility = View.VISIBLE
        // The mask set must hold at least two child animations, or indexing throws.
        maskLeft.startAnimation(maskLayoutAnimation.animations[0])
        maskRight.startAnimation(maskLayoutAnimation.animations[1])
        maskRight.startAnimation(bowRotateAnimation)
        // errorXInAnimation is one shared instance, also used by the error X and the warning
        // frame.
        successFrame.startAnimation(errorXInAnimation)
        successTick.animateTick()
    }

    /**
     * Show warning type butDialog
     */
    fun showWarning() {
        hideAllViews()
        loadingView.visibility = View.VISIBLE
        normalView.visibility = View.GONE
        warningFrame.visibility = View.VISIBLE
        warningFrame.startAnimation(errorXInAnimation)
    }

    /** The created dialog, as DialogShowListener reads it. */
    val mDialog: AlertDialog
        get() = dialog

    /** The modal-in set that chained listeners start once a first animation ends. */
    @JvmField
    val modalInAnimationAlt: AnimationSet

    /** setTitle(int) */
    @JvmName("setTitleTextRes")
    fun setTitleText(titleId: Int) = setTitle(titleId)

    /** setMessage(int) */
    @JvmName("setContentTextRes")
    fun setContentText(messageId: Int) = setMessage(messageId)

    /** setMessage(CharSequence) */
    fun setContentText(message: String) = setMessage(message)

    /** setPositiveButton(int, listener) */
    fun setConfirmButton(textId: Int, listener: DialogInterface.OnClickListener?) = setPositiveButton(textId, listener)

    /** setNegativeButton(int, listener) */
    fun setCancelButton(textId: Int, listener: DialogInterface.OnClickListener?) = setNegativeButton(textId, listener)

    /** showWithTransition(view) */
    fun show(view: View): AlertDialog = showWithTransition(view)

    /** showWithScale(true) */
    fun showWithAnimation(): AlertDialog = showWithScale(true)

    /** The dialog type under its other name. */
    fun setAlertType(type: AlertType) {
        dialogType = DialogType.valueOf(type.name)
    }

    /** create() */
    fun build(): AlertDialog = create()

    /** The title as a string resource id (setTitle(int)). */
    var titleText: Int = 0
        set(value) {
            field = value
            setTitle(value)
        }

    /** The message as a string resource id (setMessage(int)). */
    var contentText: Int = 0
        set(value) {
            field = value
            setMessage(value)
        }

    /** DialogType under the name some callers use. */
    enum class AlertType {
        NORMAL, SUCCESS, ERROR, WARNING, PROGRESS, DEFAULT
    }

    /**
     * Visual state of the dialog.
     */
    enum class DialogType {
        NORMAL, SUCCESS, ERROR, WARNING, PROGRESS, DEFAULT
    }

    private val rootView: View
    private val normalView: View
    private val loadingView: View
    private val loadingTitle: MaterialTextView
    val loadingContent: MaterialTextView
    private val titleView: MaterialTextView
    private val bodyText: MaterialTextView
    private val circularProgress: CircularProgressIndicator
    private val linearProgress: LinearProgressIndicator
    private val successTick: SuccessTickView
    private val maskLeft: View
    private val maskRight: View
    private val bowRotateAnimation: Animation
    private val maskLayoutAnimation: AnimationSet
    private val successFrame: FrameLayout
    private val warningFrame: FrameLayout
    private val errorFrame: FrameLayout
    private val errorX: ImageView
    private val modalInAnimation: AnimationSet
    private val modalOutAnimation: AnimationSet
    private val errorFrameInAnimation: Animation
    private val errorXInAnimation: AnimationSet
    private val scaleInAnimation: AnimationSet
    val successAnimation: AnimationSet
    private  var anchorView: View? = null
    private var contentRoot: ViewGroup? = null
    private var sharedView: View? = null

    companion object {
        @JvmField
        val COMPANION: Companion = this

        /** showDialog with Kotlin's default-argument mask, as Java callers call it (bit 2: animate defaults to false). */
        fun `showDialog$default`(companion: Companion, dialog: AlertDialog, animate: Boolean, mask: Int): AlertDialog =
            companion.showDialog(dialog, if (mask and 2 != 0) false else animate)

        fun showDialog(
            dialog: AlertDialog, animate: Boolean = false
        ): AlertDialog {
            dialog.show()
            if (animate) {
                val anchorView = dialog.window?.decorView?.findViewById<View>(android.R.id.content)
                val scaleInAnimation = AnimationHelper.createAnimation(
                    dialog,
                    "context",
                    AnimationLoader(8),
                    R.anim.alert_scale_in
                ) as AnimationSet
                val modalInAnimation = AnimationHelper.createAnimation(
                    dialog,
                    "context",
                    AnimationLoader(8),
                    R.anim.alert_modal_in
                ) as AnimationSet

                // The scale-in plays first; its listener is handed the modal-in set.
                if (anchorView != null) {
                    anchorView.startAnimation(scaleInAnimation)
                    scaleInAnimation.setAnimationListener(AnimationChainListener(anchorView, modalInAnimation))
                }
            }
            // The buttons keep AlertDialog's handler, as in the instance methods: a tap runs the
            // listener the dialog was built with and dismisses it.
            // Applied after show(), so the dialog becomes non-cancellable regardless of how it was
            // built.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }
    }
}
