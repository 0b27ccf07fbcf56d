// Stands in for AppCompat AlertDialog under the obfuscated name the tree uses (androidx.appcompat.app.b_2), with
// its Builder as b_2.a_2. The dialogs the tree's builders make must be b_2 instances, so create() here does what
// AlertDialog.Builder.create() (and, for a MaterialAlertDialogBuilder, its create()) does, for a b_2.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.core.view.ViewCompat;

import com.google.android.material.dialog.InsetDialogOnTouchListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.dialog.MaterialDialogs;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.lang.reflect.Field;

public class b_2 extends AlertDialog {
    protected b_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** getButton(int) */
    public Button c(int whichButton) {
        return getButton(whichButton);
    }

    /**
     * AlertDialog.Builder.create() for a b_2: first the values the tree wrote into the builder's field a
     * (written once, then cleared), then the builder's own params applied to a new b_2.
     */
    public static b_2 build(AlertDialog.Builder builder, h.AlertController.b_2 written) {
        AlertController.AlertParams p = (AlertController.AlertParams) read(AlertDialog.Builder.class, "P", builder);
        int theme = (Integer) read(AlertDialog.Builder.class, "mTheme", builder);
        if (written.f != null) {
            p.mMessage = written.f;
            written.f = null;
        }
        if (written.g != null) {
            p.mPositiveButtonText = written.g;
            written.g = null;
        }
        if (written.h != null) {
            p.mPositiveButtonListener = written.h;
            written.h = null;
        }
        if (written.i != null) {
            p.mNegativeButtonText = written.i;
            written.i = null;
        }
        if (written.j != null) {
            p.mNegativeButtonListener = written.j;
            written.j = null;
        }
        if (written.k != null) {
            p.mCancelable = written.k;
            written.k = null;
        }
        if (written.o != null) {
            p.mView = written.o;
            p.mViewLayoutResId = 0;
            p.mViewSpacingSpecified = false;
            written.o = null;
        }

        b_2 dialog = new b_2(p.mContext, theme);
        p.apply(dialog.mAlert);
        dialog.setCancelable(p.mCancelable);
        if (p.mCancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.setOnCancelListener(p.mOnCancelListener);
        dialog.setOnDismissListener(p.mOnDismissListener);
        if (p.mOnKeyListener != null) {
            dialog.setOnKeyListener(p.mOnKeyListener);
        }

        if (builder instanceof MaterialAlertDialogBuilder) {
            Drawable background = ((MaterialAlertDialogBuilder) builder).getBackground();
            Rect insets = (Rect) read(MaterialAlertDialogBuilder.class, "backgroundInsets", builder);
            Window window = dialog.getWindow();
            View decorView = window.getDecorView();
            if (background instanceof MaterialShapeDrawable) {
                ((MaterialShapeDrawable) background).setElevation(ViewCompat.getElevation(decorView));
            }
            window.setBackgroundDrawable(MaterialDialogs.insetDrawable(background, insets));
            decorView.setOnTouchListener(new InsetDialogOnTouchListener(dialog, insets));
        }
        return dialog;
    }

    private static Object read(Class<?> owner, String name, Object instance) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(instance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** AppCompat AlertDialog.Builder under its obfuscated name, with the obfuscated members the tree calls. */
    public static class a_2 extends AlertDialog.Builder {
        /** The builder's params (P), as far as the tree writes them directly. */
        public final h.AlertController.b_2 a;

        public a_2(Context context) {
            super(context);
            a = new h.AlertController.b_2(getContext());
        }

        @Override
        public AlertDialog create() {
            return b_2.build(this, a);
        }

        /** create() */
        public b_2 a() {
            return (b_2) create();
        }

        /** show() */
        public b_2 b() {
            return (b_2) show();
        }

        /** setNegativeButton(int, listener) */
        public AlertDialog.Builder c(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(textId, listener);
        }

        /** setPositiveButton(int, listener) */
        public AlertDialog.Builder d(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        /** setTitle(int) */
        public AlertDialog.Builder e(int titleId) {
            return setTitle(titleId);
        }

        /** setMessage(CharSequence) */
        public AlertDialog.Builder i(CharSequence message) {
            return setMessage(message);
        }

        /** setTitle(CharSequence) */
        public AlertDialog.Builder j(CharSequence title) {
            return setTitle(title);
        }
    }
}
