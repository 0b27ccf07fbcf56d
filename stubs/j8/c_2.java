// Stand-in for org.joda.time.base.BaseDateTime under its obfuscated name: field s = the millis
// (iMillis). Holds the real, immutable org.joda.time.DateTime.
package j8;

import org.joda.time.DateTime;

public abstract class c_2 extends a_2 {
    public final long s;
    private final DateTime dateTime;

    protected c_2(DateTime dateTime) {
        this.dateTime = dateTime;
        this.s = dateTime.getMillis();
    }

    /** Makes a DateTime the way Joda's DateTime(Object) does; a wrapper counts as its own value. */
    protected static DateTime toJoda(Object instant) {
        if (instant instanceof DateTime) {
            return (DateTime) instant;
        }
        if (instant instanceof a_2) {
            return ((a_2) instant).toDateTime();
        }
        return new DateTime(instant);
    }

    @Override
    public DateTime toDateTime() {
        return dateTime;
    }
}
