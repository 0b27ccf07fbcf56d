// Stand-in for kotlin.Unit under a renamed package. kotlin.Unit is final, so this class only
// hands out the real value: INSTANCE is kotlin.Unit.INSTANCE.
package o7;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
