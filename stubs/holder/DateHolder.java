// Stand-in for kotlin.jvm.internal.Ref.ObjectRef<String> under a renamed name: the Java code reads
// the string as the field text, Kotlin code as value or element. ref.DateHolder and
// util.DateHolder are thin subclasses.
package holder;

public class DateHolder {
    public String text;

    public String getValue() {
        return text;
    }

    public void setValue(String value) {
        text = value;
    }

    public String getElement() {
        return text;
    }

    public void setElement(String element) {
        text = element;
    }
}
