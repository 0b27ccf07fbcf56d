// Stand-in for kotlin.Lazy under a renamed package; the same thing as o7.b_2.
package app.core;

public interface Lazy<T> extends o7.b_2<T> {
}
