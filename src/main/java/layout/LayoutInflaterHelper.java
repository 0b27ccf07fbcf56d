// Inflates a list row for the adapters:
// LayoutInflater.from(parent.getContext()).inflate(res, root, attach).
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutInflaterHelper {
    public static View inflate(ViewGroup parent, int res, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(res, root, attach);
    }
}
