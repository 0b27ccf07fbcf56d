// Stand-in for kotlin.jvm.internal.Intrinsics under its obfuscated name (R8 renamed the members).
// Also carries the readable member names, so h3.Intrinsics, runtime.Intrinsics and
// app.internal.Intrinsics are thin subclasses of this class.
package h3;

import kotlin.jvm.internal.Intrinsics;

public class a0_2 {
    protected a0_2() {
    }

    /** areEqual */
    public static boolean b(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** checkNotNull */
    public static void c(Object object) {
        Intrinsics.checkNotNull(object);
    }

    /** checkNotNullExpressionValue */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter */
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** stringPlus */
    public static String g(String self, Object other) {
        return Intrinsics.stringPlus(self, other);
    }

    /** throwUninitializedPropertyAccessException */
    public static void h(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object object) {
        Intrinsics.checkNotNull(object);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static String stringPlus(String self, Object other) {
        return Intrinsics.stringPlus(self, other);
    }
}
