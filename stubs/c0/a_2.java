// Stand-in for kotlin.ResultKt under its obfuscated name: d(result) = throwOnFailure(result).
package c0;

public final class a_2 {
    private a_2() {
    }

    public static void d(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
