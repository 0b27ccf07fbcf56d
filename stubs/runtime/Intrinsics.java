// Stand-in for kotlin.jvm.internal.Intrinsics under a renamed package; all members are in h3.a0_2.
package runtime;

public final class Intrinsics extends h3.a0_2 {
    private Intrinsics() {
    }
}
