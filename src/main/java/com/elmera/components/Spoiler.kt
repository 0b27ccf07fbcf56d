package com.elmera.components

import android.content.Context
import android.os.Build
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import attrs.Styleables
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.elmera.simplekakeibo.R
import z5.g_2
import z5.h_2

class Spoiler(context: Context, attributeSet: AttributeSet?) : LinearLayoutCompat(context, attributeSet, 0) {


    private val tag = "Spoiler"

    private var titleText: String = ""
    private var footerText: String = ""
    private var buttonFooterText: String? = null
    // 1 after expand(), 2 after collapse()
    var state: Int = 1
    private var footerVisible: Boolean = true
    lateinit var buttonCollapse: AppCompatButton
    private lateinit var buttonFooter: AppCompatButton
    private lateinit var buttonStartAnimation: ShapeableImageView
    private lateinit var textTitle: MaterialTextView
    private lateinit var textFooter: MaterialTextView
    private lateinit var bodyContainer: LinearLayoutCompat
    private lateinit var mainContainer: LinearLayoutCompat
    private lateinit var titleContainer: ConstraintLayout
    private lateinit var footerContainer: ConstraintLayout
    private lateinit var topDivider: View
    private lateinit var endDivider: View

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_spoiler, this, true)

        buttonCollapse = findViewById(R.id.buttonCollapse)
        buttonFooter = findViewById(R.id.buttonFooter)
        buttonStartAnimation = findViewById(R.id.buttonStartAnimation)
        textTitle = findViewById(R.id.textTitle)
        textFooter = findViewById(R.id.textFooter)
        bodyContainer = findViewById(R.id.bodyContainer)
        mainContainer = findViewById(R.id.mainContainer)
        titleContainer = findViewById(R.id.titleContainer)
        footerContainer = findViewById(R.id.footerContainer)
        endDivider = findViewById(R.id.endDivider)
        topDivider = findViewById(R.id.topDivider)

        attributeSet?.let {

            with(context.obtainStyledAttributes(it, Styleables.spoiler, 0, 0)) {
                try {

                    // A text attribute left out gives an empty text.
                    titleText = getString(6) ?: ""
                    footerText = getString(0) ?: ""
                    footerVisible = getBoolean(4, true)


                    // the state attribute is stored as its ordinal + 1
                    val oridinal = getInt(5, -1)
                    // Example: attribute ordinal 0 gives state 1, ordinal 1 gives state 2, and a
                    // missing attribute (-1) gives 1.
                    state = if (oridinal >= 0) oridinal + 1 else 1
                    textTitle.text = titleText
                    textFooter.text = footerText


                    // change activation state
                    if (state == 1) {
                        collapse()
                        endDivider.visibility = GONE
                        topDivider.visibility = GONE
                    } else {
                        expand()
                    }

                    // if Title Typeface given
                    if (!getString(7).isNullOrEmpty()) {
                        // TypedArray.getFont needs API 26. Below that, the resource id is resolved
                        // through ResourcesCompat, with R.font.iconic as the fallback id.
                        textTitle.typeface =
                            if (Build.VERSION.SDK_INT >= 26) {
                            // use getFont()
                            getFont(7)
                        } else {
                            // use ResourcesCompat.getFont
                            ResourcesCompat.getFont(context, getResourceId(7, R.font.iconic))
                        }
                    }

                    // if Footer Text Typeface given
                    if (!getString(3).isNullOrEmpty()) {
                        textFooter.typeface =
                            if (Build.VERSION.SDK_INT >= 26) {
                            // use getFont()
                            getFont(3)
                        } else {
                            // use ResourcesCompat.getFont
                            ResourcesCompat.getFont(context, getResourceId(3, R.font.iconic))
                        }
                    }


                    // if button Text Typeface given
                    if (!getString(1).isNullOrEmpty()) {
                        buttonFooter.typeface =
                            if (Build.VERSION.SDK_INT >= 26) {
                                // use getFont()
                                getFont(1)
                            } else {
                                // use ResourcesCompat.getFont
                                ResourcesCompat.getFont(context, getResourceId(1, R.font.iconic))
                            }
                    }

                    // A missing or blank label hides the footer button. A non-blank label shows
                    // it.
                    buttonFooterText = getString(2)
                    if (buttonFooterText.isNullOrBlank()) {
                        buttonFooter.visibility = GONE
                    } else {
                        buttonFooter.visibility = VISIBLE
                        buttonFooter.text = buttonFooterText
                    }

                    invalidate()
                    requestLayout()
                } finally {
                    recycle()
                }
            }
        }

        // State 1 means expanded, so a click collapses it; any other state expands it. The title
        // row below toggles the same way.
        buttonCollapse.setOnClickListener { if (state == 1) collapse() else expand() }
        titleContainer.setOnClickListener { if (state == 1) collapse() else expand() }

        // Runs after the attributes are read so footerContainer and endDivider match
        // footerVisible. With no attributeSet, it is true by default.
        setFooterVisible(footerVisible)

    }

    /**
     * Use this method to collapse the Spoiler field so *children are invisible*
     */
    @Suppress("unused")
    fun collapse() {
        state = 2
        // Rotates buttonCollapse about its own centre from 0 to -90 degrees over 200 ms. Because
        // fillAfter is set, the arrow stays at -90 after the animation ends. expand() runs the
        // reverse, -90 to 0.
        val rotate = RotateAnimation(
            0f,
            -90f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = 200
        rotate.fillAfter = true
        buttonCollapse.startAnimation(rotate)

        // beginDelayedTransition must be called before the visibility changes below, so the
        // transition records the state before and after the change.
        if (Build.VERSION.SDK_INT >= 21) {
            val t = h_2()

            t.D = bodyContainer.getChildAt(0)
            t.E = buttonStartAnimation
            // Only buttonStartAnimation is added as a target of this transition.
            t.addTarget(t.E)
            t.B = 3
            t.C = MIN_INDEX
            t.F =
                h_2.c_2(
                    0f,
                    1f
                )
            t.pathMotion = g_2()
            t.A = 0

            TransitionManager.beginDelayedTransition(mainContainer, t)

        }

        bodyContainer.visibility = GONE
        endDivider.visibility = GONE
        // While the footer is shown, topDivider stays visible to separate the title from the
        // footer.
        if (!footerVisible) {
            topDivider.visibility = GONE
        }
        requestLayout()
        invalidate()
    }


    /**
     * Use this method to expand the Spoiler field so *children are visible*
     */
    @Suppress("unused")
    fun expand() {
        state = 1
        val rotate = RotateAnimation(
            -90f,
            0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = 200
        rotate.fillAfter = true
        buttonCollapse.startAnimation(rotate)
        // Unlike collapse(), no transition is started here. Only the arrow rotation animates.
        bodyContainer.visibility = VISIBLE
        topDivider.visibility = VISIBLE
        // endDivider sits between the body and the footer, so it is shown only when the footer is
        // visible.
        endDivider.visibility = if (!footerVisible) GONE else VISIBLE
        requestLayout()
        invalidate()
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // The inflated spoiler layout is child 0. Later children are moved into bodyContainer, so
        // they collapse and expand with the body.
        if (childCount > 1) {
            (child?.parent as ViewGroup).removeView(child)
            bodyContainer.addView(child)
        }
    }

    override fun onViewRemoved(child: View?) {
        Log.d(tag, "View removed:$child")
        super.onViewRemoved(child)
    }

    /**
     * Use this method to set text footer via Spoiler field
     */
    @Suppress("unused")
    fun setTextFooter(title: CharSequence) {
        textFooter.text = title
    }

    /**
     * Use this method to set text footer via Spoiler field from a string resource id
     */
    fun setTextFooter(id: Int) {
        textFooter.setText(id)
    }

    /**
     * Use this method to set text title via Spoiler field
     */
    @Suppress("unused")
    fun setTextTitle(title: String) {
        textTitle.text = title
    }

    /**
     * Use this method to set button Footer visibility
     */
    @Suppress("unused")
    fun setButtonFooterVisibility(visibility: Boolean) {
        if (visibility) {
            buttonFooter.visibility = VISIBLE
        } else {
            buttonFooter.visibility = GONE
        }

    }

    /**
     * Use this method to replace the body content with the given view
     */
    @Suppress("unused")
    fun setView(view: View) {
        // Removes every existing body child first, so the body always ends up holding only the
        // given view.
        bodyContainer.removeAllViews()
        bodyContainer.addView(view)
    }

    /**
     * Use this method to set the Footer Visibility
     */
    @Suppress("unused")
    fun setFooterVisible(visible: Boolean) {
        footerVisible = visible
        val visibility = if (visible) VISIBLE else GONE
        footerContainer.visibility = visibility
        endDivider.visibility = visibility
    }

    /**
     * Use this method to set the Footer on click listener
     */
    fun setOnFooterClick(footerOnClick: (View) -> Unit) {
        // The lambda is wrapped in a click listener that is set on the whole footer row, not only
        // on the text.
        footerContainer.setOnClickListener { footerOnClick(it) }
    }

    /**
     * Use this method to set the Footer button on click listener
     */
    fun setButtonFooterClick(footerOnClick: (View) -> Unit) {
        // Setting a listener also makes the button visible, even if it was hidden because its
        // label was blank.
        buttonFooter.visibility = VISIBLE
        buttonFooter.setOnClickListener { footerOnClick(it) }
    }


    /**
     * Use this method to set the text Footer color
     */
    @Suppress("unused")
    fun setTextFooterColor(color: Int) {
        textFooter.setTextColor(color)
    }

    /**
     * Use this method to set the text Title color
     */
    fun setTextTitleColor(color: Int) {
        textTitle.setTextColor(color)
    }

    /**
     * Use this method to set the text footer Button
     */
    @Suppress("unused")
    fun setButtonTextFooter(title: CharSequence) {
        // Setting text always shows the button, including when the text is empty.
        buttonFooter.visibility = VISIBLE
        buttonFooter.text = title
    }

    /** Lays the card out again after its body changed (e.g. a chart switched type). */
    fun refresh() {
        bodyContainer.requestLayout()
        bodyContainer.invalidate()
    }


    companion object {
        const val MIN_INDEX = 0
    }
}
