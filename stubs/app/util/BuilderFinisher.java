// Stand-in for an R8 outline of string building (appends three parts, returns the text); the
// same thing as app.strings.SqlOrderBuilder.
package app.util;

public final class BuilderFinisher extends app.strings.SqlOrderBuilder {
    private BuilderFinisher() {
    }
}
