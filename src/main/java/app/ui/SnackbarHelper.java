/*
 * Builds a Material Snackbar whose background colour follows a status and whose message and action
 * text are white. It finds a host view by climbing from the Activity's content view, creates the
 * snackbar there and returns it without showing it, so the caller must call show.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.elmera.simplekakeibo.R;

import app.content.ColorResolver;
import kotlin.jvm.internal.Intrinsics;

public final class SnackbarHelper {

  public final Context context;

  public SnackbarHelper(final Context context) {
    Intrinsics.checkNotNullParameter(context, "base");
    this.context = context;
  }

  /**
   * Declared order matters: showStatusSnackbar maps ordinals 0 to 3 to red, green, orange and
   * black.
   */
  public enum SnackbarStatus {
    ERROR,
    SUCCESS,
    WARNING,
    DEFAULT
  }

  public final Snackbar showStatusSnackbar(final String text, final SnackbarStatus status, final int duration) {
    Intrinsics.checkNotNullParameter(text, "text");
    Intrinsics.checkNotNullParameter(status, "status");

    // context must be an Activity, or this cast throws ClassCastException.
    var view = ((Activity) this.context).findViewById(android.R.id.content);

    // Walk up to the nearest CoordinatorLayout or the content FrameLayout to host the snackbar.
    ViewGroup parent = null;
    // A CoordinatorLayout, or the FrameLayout with the content id, ends the climb at once; any
    // other FrameLayout is remembered and the climb goes on, so the outermost one wins if neither
    // stop is reached.
    do {
      if (view instanceof CoordinatorLayout) {
        parent = (ViewGroup) view;
        break;
      }
      if (view instanceof FrameLayout) {
        if (view.getId() == android.R.id.content) {
          parent = (ViewGroup) view;
          break;
        }
        parent = (ViewGroup) view;
      }
      if (view != null) {
        final var rootParent = view.getParent();
        // A parent that is not a View, such as the view root, ends the loop.
        view = rootParent instanceof View ? (View) rootParent : null;
      }
    } while (view != null);

    // Reached only when no CoordinatorLayout or FrameLayout was found on the way up.
    if (parent == null) {
      throw new IllegalArgumentException(
          "No suitable parent found from the given view. Please provide a valid view.");
    }

    // Inflation and styling below use the host view's context, not the helper's.
    Context context = parent.getContext();

    LayoutInflater inflater = LayoutInflater.from(context);

    TypedArray a = context.obtainStyledAttributes(new int[] {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle});
    int snackbarLayoutResId = a.getResourceId(0, -1);
    int snackbarActionResId = a.getResourceId(1, -1);
    a.recycle();
    final boolean useCustomLayout = snackbarLayoutResId != -1 && snackbarActionResId != -1;
    final int snackbarLayout =
        useCustomLayout
            ? R.layout.mtrl_layout_snackbar_include
            : R.layout.design_layout_snackbar_include;
    final var content =
        (SnackbarContentLayout) inflater.inflate(snackbarLayout, parent, false);

    // Created on the host parent found above; the duration passed here is set again below.
    final var snackbar = Snackbar.make(context, parent, text, duration);

    // set the text to the snackbar
    ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setText(text);

    // set the duration of the snackbar
    snackbar.setDuration(duration);

    // set the background color of the snackbar
    final var snackbarView = snackbar.getView();
    Intrinsics.checkNotNullExpressionValue(snackbarView, "snackbar.view");

    // Colours are platform android.R.color values, resolved against the snackbar view's context.
    switch (status.ordinal()) {
      case 0: // ERROR
        snackbarView.setBackgroundColor(ColorResolver.getColor(snackbarView.getContext(),
                android.R.color.holo_red_dark));
          break;
      case 1: // SUCCESS
        snackbarView.setBackgroundColor(ColorResolver.getColor(snackbarView.getContext(),
                android.R.color.holo_green_dark));
        break;
      case 2: // WARNING

        snackbarView.setBackgroundColor(ColorResolver.getColor(snackbarView.getContext(),
                android.R.color.holo_orange_dark));
        break;
      case 3: // DEFAULT
        snackbarView.setBackgroundColor(ColorResolver.getColor(snackbarView.getContext(),
                android.R.color.black));
        break;
    }

    // set the text and action color to white.
    ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(-1);
    ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView()
            .setTextColor(-1);

    return snackbar;
  }
}
