// String building split out of the app's own methods: each method is new StringBuilder(s), under
// the names its callers use. The other FormatPatterns/TextBuilders/BuilderFactory names are thin
// subclasses.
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
