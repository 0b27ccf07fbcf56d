// Stand-in for kotlin.jvm.internal.Ref.FloatRef under its obfuscated name: Kotlin code reads the
// float as s (app.functions.FloatHolder is the same thing; see app.functions.Ref).
package x7;

public class f_2 extends app.functions.Ref.FloatRef {
    public float getS() {
        return value;
    }

    public void setS(float s) {
        value = s;
    }
}
