// Stand-in for kotlin.comparisons.ComparisonsKt under a renamed name: compareValues(x, y).
package sort;

public final class ComparatorUtil {
    private ComparatorUtil() {
    }

    public static <T extends Comparable<?>> int compareValues(T first, T second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(first, second);
    }
}
