// Stand-in for kotlin.jvm.internal.Ref.ObjectRef under its obfuscated name: field s = element.
package x7;

public final class g_2<T> {
    public T s;
}
