/*
 * An ImageButton that remembers the visibility last set through setVisibility, so code can change
 * what is shown without losing that choice.
 */
package app.sheet;

import android.annotation.SuppressLint;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView") public class VisibilityImageButton extends ImageButton {
    public int userSetVisibility;

    @Override public void setVisibility(int visibility) {
        applyVisibility(visibility, true);
    }

    /**
     * Pass false to change only what is shown, leaving getUserSetVisibility unchanged.
     */
    public final void applyVisibility(int visibility, boolean changeStored) {
        super.setVisibility(visibility);
        if (changeStored) {
            userSetVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return userSetVisibility;
    }

    protected VisibilityImageButton() {
        super(null);
    }
}
