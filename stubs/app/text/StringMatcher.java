// Stand-in for kotlin.text.StringsKt under a renamed name: replace(s, old, new, ignoreCase, mask)
// = replace$default.
package app.text;

import kotlin.text.StringsKt;

public final class StringMatcher {
    private StringMatcher() {
    }

    public static String replace(String s, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return StringsKt.replace(s, oldValue, newValue, (mask & 4) != 0 ? false : ignoreCase);
    }
}
