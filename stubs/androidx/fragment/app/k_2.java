// Stands in for AndroidX Fragment under the obfuscated name the tree uses (androidx.fragment.app.k_2): the real
// Fragment, with its obfuscated members handed on. Subclasses build their view in I, which onCreateView calls.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class k_2 extends Fragment {
    /** onCreateView: the tree's fragments override this one. */
    public View I(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return I(inflater, container, savedInstanceState);
    }

    /** requireActivity(); the app's activities are all x0.f_2 (see there). */
    public final x0.f_2 V() {
        return (x0.f_2) requireActivity();
    }

    /** requireContext() */
    public final Context W() {
        return requireContext();
    }

    /** getActivity() */
    public final FragmentActivity h() {
        return getActivity();
    }

    /** getString(int) */
    public final String z(int resId) {
        return getString(resId);
    }

    /** getString(int, Object...) */
    public final String A(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }
}
