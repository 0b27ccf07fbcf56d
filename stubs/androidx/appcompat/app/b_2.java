// The obfuscated name the tree gives AppCompat's AlertDialog (androidx.appcompat.app.b_2). Java cannot alias a
// class, so the Java callers name AlertDialog itself for the dialog (Kotlin callers import it as b_2); this class
// only carries AlertDialog.Builder under its obfuscated name b_2.a_2.
package androidx.appcompat.app;

import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    /** AppCompat AlertDialog.Builder under its obfuscated name, with the obfuscated members the tree calls. */
    public static class a_2 extends AlertDialog.Builder {
        /** The builder's params (P), as far as the tree writes them directly. */
        public final h.AlertController.b_2 a;

        public a_2(Context context) {
            super(context);
            a = new h.AlertController.b_2(getContext());
        }

        /** What the tree wrote into a goes to the builder's setters, then the builder's own create(). */
        @Override
        public AlertDialog create() {
            a.handOn(this);
            return super.create();
        }

        /** create() */
        public AlertDialog a() {
            return create();
        }

        /** show() */
        public AlertDialog b() {
            return show();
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
