// Stand-in for kotlin.jvm.internal.Ref.FloatRef under its obfuscated name. The Java code reads the
// float as the field value (app.functions.FloatHolder); Kotlin code reads it as s or element.
package x7;

public class f_2 {
    public float value;

    public float getS() {
        return value;
    }

    public void setS(float s) {
        value = s;
    }

    public float getElement() {
        return value;
    }

    public void setElement(float element) {
        value = element;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
