// String building for the income queries: start(s1, s2, s3) =
// new StringBuilder().append(s1).append(s2).append(s3).
package query;

public final class SqlPrefixBuilder {
    private SqlPrefixBuilder() {
    }

    public static StringBuilder start(String s1, String s2, String s3) {
        return new StringBuilder().append(s1).append(s2).append(s3);
    }
}
