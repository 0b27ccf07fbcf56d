// Stand-in for org.joda.time.base.AbstractDateTime under its obfuscated name:
// k(pattern) = toString(pattern).
package j8;

import org.joda.time.DateTime;

public abstract class a_2 {
    /** The real Joda date-time this wrapper stands for. */
    public abstract DateTime toDateTime();

    public String k(String pattern) {
        return toDateTime().toString(pattern);
    }
}
