// Stands in for AndroidX AppCompatDialog under the obfuscated name the tree uses (h.q_2). The tree only reads
// a BottomSheetDialog into it and dismisses it, so it is the interface that
// com.google.android.material.bottomsheet.a_2 adds to the real dialog.
package h;

public interface q_2 {
    void dismiss();
}
