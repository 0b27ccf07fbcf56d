// Stand-in for an R8 outline of string concatenation: join(text, value, separator) =
// text + value + separator.
package app.ui;

public final class JoinHelper {
    private JoinHelper() {
    }

    public static String join(String text, Object value, char separator) {
        return text + value + separator;
    }
}
