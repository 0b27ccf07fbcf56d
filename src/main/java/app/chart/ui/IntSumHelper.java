package app.chart.ui;

/**
 * Adds a row's count to a running total. The count must be non-null. The four names are the same
 * sum under the names its callers use.
 */
public final class IntSumHelper {

    public static int add(Integer count, int total) {
        return count.intValue() + total;
    }

    public static int addCount(Integer count, int total) {
        return add(count, total);
    }

    public static int sum(Integer count, int total) {
        return add(count, total);
    }

    public static int addTo(Integer count, int total) {
        return add(count, total);
    }
}
