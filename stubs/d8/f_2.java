// Stand-in for kotlin.text.StringsKt under its obfuscated name: o(s, suffix, ignoreCase, mask) =
// endsWith$default, y(s) = trim(s).
package d8;

import kotlin.text.StringsKt;

public final class f_2 {
    private f_2() {
    }

    public static boolean o(String s, String suffix, boolean ignoreCase, int mask) {
        return StringsKt.endsWith(s, suffix, (mask & 2) != 0 ? false : ignoreCase);
    }

    public static CharSequence y(CharSequence s) {
        return StringsKt.trim(s);
    }
}
