// Stand-in for kotlin.jvm.internal.Ref.FloatRef under a renamed name; the same thing as x7.f_2.
package app.functions;

public class FloatHolder extends x7.f_2 {
}
