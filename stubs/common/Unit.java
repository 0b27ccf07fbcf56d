// Stand-in for kotlin.Unit under a renamed package; the code names it only as a type argument
// (kotlin.Unit is final, so this is a separate, empty type).
package common;

public final class Unit {
    private Unit() {
    }
}
