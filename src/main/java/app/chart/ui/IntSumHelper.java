// Int sums for the queries and report fragments: each method is count + total (count unboxed),
// under the names its callers use.
package app.chart.ui;

public final class IntSumHelper {
    private IntSumHelper() {
    }

    public static int add(Integer count, int total) {
        return count.intValue() + total;
    }

    public static int addCount(Integer count, int total) {
        return count.intValue() + total;
    }

    public static int sum(Integer count, int total) {
        return count.intValue() + total;
    }

    public static int addTo(Integer count, int total) {
        return count.intValue() + total;
    }
}
