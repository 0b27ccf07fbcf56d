// Stand-in for kotlin.Unit under its obfuscated name. kotlin.Unit is final, so this class only
// hands out the real value: o7.g_2.a is kotlin.Unit.INSTANCE.
package o7;

public final class g_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private g_2() {
    }
}
