// Stand-in for kotlin.Unit under a renamed package. The code uses it as the return type of a plain
// static method, so INSTANCE is this class's own single value (kotlin.Unit is final).
package app.core;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
