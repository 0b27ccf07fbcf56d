package attrs;

import com.elmera.simplekakeibo.R;

/**
 * Attribute set of SpoilerBody (res/values/attrs.xml): 0 left text, 1 left colour, 2 left small colour,
 * 3 left small text, 4 right text, 5 right colour, 6 right small colour, 7 right small text.
 */
public final class SpoilerBodyAttrs {
    public static final int[] styleable = R.styleable.SpoilerBody;

    private SpoilerBodyAttrs() {
    }
}
