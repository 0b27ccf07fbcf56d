/*
 * Holds a zero constant; class initialization also looks up the UTF-8 charset.
 */
package ads;

import java.nio.charset.Charset;

public final class CharsetConstants {
    public static final int bottom;

    public CharsetConstants() {}

    static {
        bottom = 0;
    	Charset.forName("UTF-8");
    }
}
