// Stand-in for kotlin.jvm.internal.Ref.BooleanRef under a renamed name: field value = element
// (see app.functions.Ref).
package app.functions;

public class ClickFlag extends Ref.BooleanRef {
}
