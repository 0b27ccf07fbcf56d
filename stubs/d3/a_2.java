// Stand-in for kotlin.comparisons.ComparisonsKt under its obfuscated name: a(x, y) = compareValues.
package d3;

public final class a_2 {
    private a_2() {
    }

    public static <T extends Comparable<?>> int a(T first, T second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(first, second);
    }
}
