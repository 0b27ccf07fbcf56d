// Stand-in for kotlin.jvm.internal.Ref.BooleanRef under a renamed name: field value = element
// (Kotlin code may read it as element).
package app.functions;

public class ClickFlag {
    public boolean value;

    public boolean getElement() {
        return value;
    }

    public void setElement(boolean element) {
        value = element;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
