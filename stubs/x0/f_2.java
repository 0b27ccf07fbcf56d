// Stands in for AndroidX FragmentActivity under the obfuscated name the tree uses (x0.f_2). It extends
// AppCompatActivity (itself a FragmentActivity) so that it can sit between AppCompatActivity and h.h_2: every
// activity of the app is then an f_2.
package x0;

import androidx.appcompat.app.AppCompatActivity;

public class f_2 extends AppCompatActivity {
    /** The back dispatcher under its obfuscated field name: x.a() = getOnBackPressedDispatcher().onBackPressed(). */
    public final Back x = new Back();

    /** OnBackPressedDispatcher as the tree reaches it through the field x. */
    public final class Back {
        /** onBackPressed() */
        public void a() {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
