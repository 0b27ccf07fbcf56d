// Stand-in for kotlin.jvm.internal.Ref, for the holders the Java code makes under renamed names
// (the real Ref.FloatRef and Ref.BooleanRef are final): x7.f_2 and app.functions.FloatHolder are
// FloatRefs, app.functions.ClickFlag is a BooleanRef. The Java code reads the value as the field
// value, Kotlin code as element.
package app.functions;

public final class Ref {
    private Ref() {
    }

    public static class FloatRef {
        public float value;

        public float getElement() {
            return value;
        }

        public void setElement(float element) {
            value = element;
        }
    }

    public static class BooleanRef {
        public boolean value;

        public boolean getElement() {
            return value;
        }

        public void setElement(boolean element) {
            value = element;
        }
    }
}
