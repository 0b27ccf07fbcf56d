/*
 * A compound view that shows a left and a right pair of texts, one large and one small, with each
 * pair inside its own tappable container. The constructor inflates the layout, then finds the four
 * text views and two containers. If XML attributes are given, it then reads texts and colors from
 * them and applies them. The public setters work on the child views directly and leave the stored
 * text and color fields untouched, so those fields keep only what the constructor read.
 */
package com.elmera.simplekakeibo.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.elmera.simplekakeibo.R;

import attrs.SpoilerBodyAttrs;

import app.ui.listeners.DelegatingClickListener;

import app.ui.listeners.FooterClickListener;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import o7.g_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import w7.b_2;

import java.util.Objects;

public final class SpoilerBody extends LinearLayoutCompat {

  /**
   * Holds the text read from XML, or "" when there are no attributes or the attribute is absent;
   * later setTextLeft calls do not update it.
   */
  @NotNull
  public String leftText;

  @NotNull
  public String rightText;

  @NotNull
  public String leftSmallText;

  @NotNull
  public String rightSmallText;

  /**
   * The -1 start value, read as an ARGB int, is opaque white; it stays in the field when attrs is
   * null, but it is never applied to the view.
   */
  public int leftColor;

  public int rightColor;

  public int leftSmallColor;

  public int rightSmallColor;

  /**
   * Assigned once in the constructor from the inflated layout, so it is non-null for every method
   * after construction.
   */
  @NotNull
  public MaterialTextView textLeft;

  @NotNull
  public MaterialTextView textRight;

  @NotNull
  public MaterialTextView textLeftSmall;

  @NotNull
  public MaterialTextView textRightSmall;

  @NotNull
  public ConstraintLayout containerLeft;

  @NotNull
  public ConstraintLayout containerRight;

  public SpoilerBody(@NotNull Context context, @Nullable AttributeSet attrs) {
    // A default style attribute of 0 means only the attrs set and the theme supply values.
    super(context, attrs, 0);
    this.leftText = "";
    this.rightText = "";
    this.leftSmallText = "";
    this.rightSmallText = "";
    this.leftColor = -1;
    this.rightColor = -1;
    this.leftSmallColor = -1;
    this.rightSmallColor = -1;
    Intrinsics.checkNotNullParameter(context, "context");
    // With attachToRoot true, the inflated children become children of this view, which is why the
    // findViewById calls after it can succeed.
    LayoutInflater.from(context).inflate(R.layout.layout_spoiler_body, this, true);
    View view = this.findViewById(R.id.textLeft);
    Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.textLeft)");
    this.textLeft = (MaterialTextView)view;
    view = this.findViewById(R.id.textRight);
    Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.textRight)");
    this.textRight = (MaterialTextView)view;
    view = this.findViewById(R.id.textLeftSmall);
    Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.textLeftSmall)");
    this.textLeftSmall = (MaterialTextView)view;
    view = this.findViewById(R.id.textRightSmall);
    Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.textRightSmall)");
    this.textRightSmall = (MaterialTextView)view;
    view = this.findViewById(R.id.containerLeft);
    Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.containerLeft)");
    this.containerLeft = (ConstraintLayout)view;
    view = this.findViewById(R.id.containerRight);
    Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.containerRight)");
    this.containerRight = (ConstraintLayout)view;
    // attrs is null when the view is built in code; the children then keep whatever the layout
    // file gives them.
    if (attrs != null) {
      // Texts and colors come from the view's custom XML attributes.
      TypedArray typedArray = context.obtainStyledAttributes(attrs, SpoilerBodyAttrs.styleable, 0, 0);

      try {
        // Indices are positions in SpoilerBodyAttrs.styleable: 0-3 are the left text, color, small
        // color and small text, and 4-7 are the same for the right. Reordering the styleable array
        // breaks this mapping. A text attribute left out gives an empty text.
        this.leftText = Objects.toString(typedArray.getString(0), "");
        this.rightText = Objects.toString(typedArray.getString(4), "");
        this.leftSmallText = Objects.toString(typedArray.getString(3), "");
        this.rightSmallText = Objects.toString(typedArray.getString(7), "");
        this.textLeft.setText(this.leftText);
        this.textRight.setText(this.rightText);
        this.textLeftSmall.setText(this.leftSmallText);
        this.textRightSmall.setText(this.rightSmallText);
        // Colors that are left out fall back to resource colors: success for the left main text,
        // danger for the right, and the description color for both small texts.
        this.leftColor = typedArray.getColor(1, ContextCompat.getColor(this.getContext(), R.color.bs_success));
        this.rightColor = typedArray.getColor(5, ContextCompat.getColor(this.getContext(), R.color.bs_danger));
        this.leftSmallColor = typedArray.getColor(2, ContextCompat.getColor(this.getContext(), R.color.description_color));
        this.rightSmallColor = typedArray.getColor(6, ContextCompat.getColor(this.getContext(), R.color.description_color));
        this.textLeft.setTextColor(this.leftColor);
        this.textRight.setTextColor(this.rightColor);
        this.textLeftSmall.setTextColor(this.leftSmallColor);
        this.textRightSmall.setTextColor(this.rightSmallColor);
        // Asks for a redraw and a new measure pass, since changed texts can change the view's
        // size.
        this.invalidate();
        this.requestLayout();
      } finally {
        // Runs in finally, so the TypedArray is returned even if reading an attribute throws.
        typedArray.recycle();
      }
    }

  }

  /**
   * Only changes what is shown; the leftText field keeps its constructor value.
   */
  public final void setTextLeft(@NotNull CharSequence text) {
    Intrinsics.checkNotNullParameter(text, "text");
    this.textLeft.setText(text);
  }

  /**
   * Sets the listener on the whole left container, not just the text, and replaces any listener
   * set before.
   */
  public final void setTextLeftClick(@NotNull b_2<? super View, g_2> onClick) {
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    this.containerLeft.setOnClickListener(new DelegatingClickListener(onClick, 2));
  }

  /**
   * color is a packed ARGB int, not a resource id; the leftColor field is not updated.
   */
  public final void setTextLeftColor(int color) {
    this.textLeft.setTextColor(color);
  }

  public final void setTextLeftSmall(@NotNull CharSequence text) {
    Intrinsics.checkNotNullParameter(text, "text");
    this.textLeftSmall.setText(text);
  }

  public final void setTextLeftSmallColor(int color) {
    this.textLeftSmall.setTextColor(color);
  }

  public final void setTextRight(@NotNull CharSequence text) {
    Intrinsics.checkNotNullParameter(text, "text");
    this.textRight.setText(text);
  }

  /**
   * The right side wraps onClick in FooterClickListener, while the left side uses
   * DelegatingClickListener.
   */
  public final void setTextRightClick(@NotNull b_2<? super View, g_2> onClick) {
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    this.containerRight.setOnClickListener(new FooterClickListener(onClick, 1));
  }

  public final void setTextRightColor(int color) {
    this.textRight.setTextColor(color);
  }

  public final void setTextRightSmall(@NotNull CharSequence text) {
    Intrinsics.checkNotNullParameter(text, "text");
    this.textRightSmall.setText(text);
  }

  public final void setTextRightSmallColor(int color) {
    this.textRightSmall.setTextColor(color);
  }
}
