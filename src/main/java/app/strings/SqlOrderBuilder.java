// String building for the report queries: appends three parts and returns the text.
// sqlorder.SqlOrderBuilder and app.util.BuilderFinisher are thin subclasses.
package app.strings;

public class SqlOrderBuilder {
    protected SqlOrderBuilder() {
    }

    public static String appendAndBuild(StringBuilder builder, String s1, String s2, String s3) {
        return builder.append(s1).append(s2).append(s3).toString();
    }

    public static String finish(StringBuilder builder, String s1, String s2, String s3) {
        return appendAndBuild(builder, s1, s2, s3);
    }
}
