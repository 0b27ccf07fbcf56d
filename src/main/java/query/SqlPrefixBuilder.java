package query;

public final class SqlPrefixBuilder {

    /**
     * Starts a builder holding the three parts in order.
     */
    public static StringBuilder start(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
}
