// String building split out of the app's query code: a(s1..s5) =
// new StringBuilder().append(s1)...append(s5).
package h3;

public final class z_2 {
    private z_2() {
    }

    public static StringBuilder a(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5);
    }
}
