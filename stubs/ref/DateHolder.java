// Stand-in for kotlin.jvm.internal.Ref.ObjectRef<String> under a renamed name; the same thing as
// holder.DateHolder.
package ref;

public class DateHolder extends holder.DateHolder {
}
