// Stand-in for kotlin.Unit under a renamed package. kotlin.Unit is final, so this class only
// hands out the real value: a is kotlin.Unit.INSTANCE.
package lang;

public final class Unit {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
