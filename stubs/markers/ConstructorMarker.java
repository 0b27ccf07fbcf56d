// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker (the unused last parameter of Kotlin's
// synthetic default-argument constructors; always passed as null).
package markers;

public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
