// Stand-in for an R8 outline of the Kotlin compiler's string building: each method is
// new StringBuilder(s). The other FormatPatterns/StringBuilders/TextBuilders/BuilderFactory names
// are thin subclasses.
package text;

public class FormatPatterns {
    protected FormatPatterns() {
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder builderOf(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder create(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder builder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder of(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder build(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder start(String s) {
        return new StringBuilder(s);
    }
}
