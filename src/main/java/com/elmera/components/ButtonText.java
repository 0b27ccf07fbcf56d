/*
 * Compound view that shows a title next to an icon button, both taken from a layout it inflates
 * into itself and kept in public fields. The constructor reads the styled attributes once to set
 * the title text, icon text, optional icon font and the container's enabled state. Attributes that
 * are missing or empty fall back to the app name and a settings icon string. Later, setEnabled and
 * setOnClick act on the inflated children rather than on this layout.
 */
package com.elmera.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;

import attrs.Styleables;
import app.ui.listeners.DelegatingClickListener;
import com.google.android.material.textview.MaterialTextView;
import com.elmera.simplekakeibo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressLint("CustomViewStyleable")
public final class ButtonText extends LinearLayoutCompat {
   public LinearLayoutCompat container;
   public MaterialTextView titleText;
   public AppCompatButton iconButton;

   public ButtonText(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      LayoutInflater.from(context).inflate(R.layout.layout_buttontext, this, true);
      View view = this.findViewById(R.id.mainContainer);
      // The cast requires the layout to contain views with these ids and types; a mismatch fails
      // here with a ClassCastException.
      this.container = (LinearLayoutCompat)view;
      view = this.findViewById(R.id.textTitle);
      this.titleText = (MaterialTextView)view;
      view = this.findViewById(R.id.textIcon);
      this.iconButton = (AppCompatButton)view;
      // Without an attribute set nothing is styled, so the inflated layout's own texts and states
      // stay as they are.
      if (attrs != null) {
         TypedArray a = context.obtainStyledAttributes(attrs, Styleables.BUTTON_TEXT, 0, 0);

         try {
            // Without a title attribute the app name is shown
            String titleText = a.getString(3);
            if (titleText == null || titleText.length() == 0) {
               titleText = context.getString(R.string.app_name);
            } else {
               // Reads the same index again, which gives the same non-empty string already held.
               titleText = a.getString(3);
            }

            this.titleText.setText(titleText);
            String iconStr = a.getString(1);
            if (iconStr == null || iconStr.length() == 0) {
               iconStr = context.getString(R.string.iconic_settings);
            } else {
               iconStr = a.getString(1);
            }

            this.iconButton.setText(iconStr);
            String iconTypeface = a.getString(2);
            // The font is replaced only when the attribute is present and non-empty; otherwise the
            // button keeps the layout's typeface.
            if (iconTypeface != null && iconTypeface.length() != 0) {
               Typeface typeface;
               // TypedArray.getFont exists only from API 26; older devices look up the resource id
               // through ResourcesCompat, using the iconic font when the attribute holds no id.
               if (Build.VERSION.SDK_INT >= 26) {
                  typeface = a.getFont(2);
               } else {
                  Context viewContext = this.getContext();
                  typeface = ResourcesCompat.getFont(viewContext, a.getResourceId(2, R.font.iconic));
               }

               this.iconButton.setTypeface(typeface);
            }

            // Defaults to enabled, and only the container gets this state here; title and icon
            // keep the layout's state until setEnabled is called.
            Boolean enabled = a.getBoolean(0, true);
            ViewGroup group = this.container;
            group.setEnabled(enabled.booleanValue());
            this.invalidate();
            this.requestLayout();
         } finally {
            // Recycling in finally returns the TypedArray to the pool even when a lookup throws.
            a.recycle();
         }
      }

   }

   @Override
   public void setEnabled(boolean enabled) {
      this.container.setEnabled(enabled);
      this.titleText.setEnabled(enabled);
      this.iconButton.setEnabled(enabled);
   }

   public final void setOnClick(Function1<? super View, Unit> callback) {
      // The listener is set on the inner container, so clicks outside it do not reach the
      // callback.
      this.container.setOnClickListener(new DelegatingClickListener(v -> callback.invoke((View) v), 0));
   }
}
