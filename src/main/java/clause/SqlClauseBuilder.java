// String building for the report and income queries: appends four parts to the builder.
// app.builder.SqlClauseBuilder, sqlclause.SqlClauseBuilder and app.util.StringAppender are thin
// subclasses.
package clause;

public class SqlClauseBuilder {
    protected SqlClauseBuilder() {
    }

    public static StringBuilder append(StringBuilder builder, String s1, String s2, String s3, String s4) {
        return builder.append(s1).append(s2).append(s3).append(s4);
    }

    public static StringBuilder appendAll(StringBuilder builder, String s1, String s2, String s3, String s4) {
        return append(builder, s1, s2, s3, s4);
    }

    public static StringBuilder appendParts(StringBuilder builder, String s1, String s2, String s3, String s4) {
        return append(builder, s1, s2, s3, s4);
    }
}
