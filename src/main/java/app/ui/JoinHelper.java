// String concatenation for the income queries: join(text, value, separator) =
// text + value + separator.
package app.ui;

public final class JoinHelper {
    private JoinHelper() {
    }

    public static String join(String text, Object value, char separator) {
        return text + value + separator;
    }
}
