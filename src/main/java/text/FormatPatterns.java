package text;

/**
 * Starts a builder with the given text, e.g. "%,." before the decimal places are appended. The
 * four names are the same start under the names its callers use.
 */
public final class FormatPatterns {

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return create(start);
    }

    public static StringBuilder builderOf(String start) {
        return create(start);
    }

    public static StringBuilder builder(String start) {
        return create(start);
    }
}
