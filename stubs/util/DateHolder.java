// Stand-in for kotlin.jvm.internal.Ref.ObjectRef<String> under a renamed name; the same thing as
// holder.DateHolder (a ref.DateHolder, so it goes where that name is expected).
package util;

public class DateHolder extends ref.DateHolder {
}
