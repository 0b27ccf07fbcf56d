/*
 * Builds a titled box. It inflates its own layout, takes the title view and the body from that
 * layout, and applies a title and an orientation read from XML attributes. Once that inflated
 * content is in place, each child added later is detached and moved into the body instead.
 */
package com.elmera.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import attrs.Styleables
import com.google.android.material.textview.MaterialTextView
import com.elmera.simplekakeibo.R

@SuppressLint("CustomViewStyleable")
class GroupBox(context: Context, attributeSet: AttributeSet?) : LinearLayoutCompat(context, attributeSet, 0) {
    private val tag = "GroupBox"

    enum class Orientation { horizontal, vertical }

    private lateinit var titleView: com.google.android.material.textview.MaterialTextView
    private lateinit var body: LinearLayoutCompat

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_groupbox, this,true)

        body = findViewById(R.id.body)
        titleView = findViewById(R.id.textTitle)

        attributeSet?.let {
            with(context.obtainStyledAttributes(it, Styleables.groupBox, 0, 0)) {
                try {
                    // index 1: title, index 0: orientation
                    titleView.text = if (getString(1).isNullOrEmpty()) context.getString(R.string.app_name) else getString(1)
                    val oridinal = getInt(0, -1)
                    // A missing attribute reads as -1 and gives vertical, while 0 gives
                    // horizontal.
                    val orientation = if (oridinal >= 0) Orientation.values()[oridinal] else Orientation.vertical

                    // Ordinals 0 and 1 match LinearLayout's HORIZONTAL and VERTICAL values, so the
                    // enum order must stay as declared.
                    body.orientation = orientation.ordinal
                    invalidate()
                    requestLayout()
                } finally {
                    // Recycling in finally returns the typed array even if reading an attribute
                    // throws.
                    recycle()
                }
            }
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // The first child is the inflated layout itself, so only later children are moved.
        if (childCount > 1) {
            (child?.parent as ViewGroup).removeView(child)
            body.addView(child)
        }
    }

    override fun onViewRemoved(child: View?) {
        Log.d(tag, "View removed:$child")
        super.onViewRemoved(child)
    }
}
