// Stands in for Material BottomSheetDialog under the obfuscated name the tree uses
// (com.google.android.material.bottomsheet.a_2): the real dialog, with its obfuscated members handed on.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;

public class a_2 extends BottomSheetDialog implements h.q_2 {
    /** dismissWithAnimation: read back by cancel(), as the real dialog reads its own flag. */
    public boolean y;

    public a_2(Context context) {
        super(context);
    }

    /** getDelegate() */
    public final Delegate a() {
        return new Delegate(getDelegate());
    }

    /** getBehavior() */
    public final BottomSheetBehavior<FrameLayout> d() {
        return getBehavior();
    }

    /** AppCompatDelegate as the tree calls it through a(): f = findViewById. */
    public static final class Delegate {
        private final AppCompatDelegate delegate;

        Delegate(AppCompatDelegate delegate) {
            this.delegate = delegate;
        }

        /** findViewById(int) */
        public <T extends View> T f(int id) {
            return delegate.findViewById(id);
        }
    }

    @Override
    public void cancel() {
        setDismissWithAnimation(y);
        super.cancel();
    }
}
