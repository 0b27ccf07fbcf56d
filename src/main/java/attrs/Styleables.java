package attrs;

import com.elmera.simplekakeibo.R;

/**
 * Attribute sets of the custom views (res/values/attrs.xml); each view reads its TypedArray by index.
 */
public final class Styleables {
    /** ButtonText: 0 enabled, 1 icon text, 2 icon font, 3 title. */
    public static final int[] BUTTON_TEXT = R.styleable.ButtonText;
    /** Rotate3DAnimation: 0 from degrees, 1 pivot x, 2 pivot y, 3 axis, 4 to degrees. */
    public static final int[] ROTATE_3D_ANIMATION = R.styleable.Rotate3DAnimation;
    /** GroupBox: 0 orientation, 1 title. */
    public static final int[] groupBox = R.styleable.GroupBox;
    /**
     * Spoiler: 0 footer text, 1 footer button font, 2 footer button text, 3 footer font,
     * 4 footer visible, 5 state, 6 title, 7 title font.
     */
    public static final int[] spoiler = R.styleable.Spoiler;

    private Styleables() {
    }
}
