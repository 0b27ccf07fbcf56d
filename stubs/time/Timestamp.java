// Stand-in for org.joda.time.DateTime under a readable name, with the app's helpers (millis,
// fulldate, format, startOfMonth, startOfDay, ...). It is an i8.b_2 (the obfuscated DateTime) as well.
package time;

import org.joda.time.DateTime;

/**
 * Wraps one immutable Joda DateTime; each date step builds a new Timestamp around Joda's result,
 * and millis repeats the inherited s.
 */
public class Timestamp extends i8.b_2 {
    public final long millis;

    public Timestamp() {
        super();
        this.millis = s;
    }

    public Timestamp(long instant) {
        super(instant);
        this.millis = s;
    }

    /** Like DateTime(Object): null is now; a Long, Date or DateTime is that instant. */
    public Timestamp(Object instant) {
        // Joda's DateTime(Object) throws for a wrapper type it has no converter for, but here an
        // a_2 gives the DateTime it wraps.
        super(instant);
        this.millis = s;
    }

    public long getFulldate() {
        return millis;
    }

    public int getYear() {
        return toDateTime().getYear();
    }

    public int getMonthOfYear() {
        return toDateTime().getMonthOfYear();
    }

    public int getMonth() {
        return toDateTime().getMonthOfYear();
    }

    public String format(String pattern) {
        return toDateTime().toString(pattern);
    }

    public String formatNow(String pattern) {
        return toDateTime().toString(pattern);
    }

    public String toString(String pattern) {
        return toDateTime().toString(pattern);
    }

    public Timestamp startOfMonth() {
        return new Timestamp(toDateTime().dayOfMonth().withMinimumValue());
    }

    public Timestamp startOfDay() {
        return new Timestamp(toDateTime().withTimeAtStartOfDay());
    }

    public Timestamp minusDays(int days) {
        return new Timestamp(toDateTime().minusDays(days));
    }

    public Timestamp minusWeeks(int weeks) {
        return new Timestamp(toDateTime().minusWeeks(weeks));
    }

    public Timestamp minusMonths(int months) {
        return new Timestamp(toDateTime().minusMonths(months));
    }

    public Timestamp minusYears(int years) {
        return new Timestamp(toDateTime().minusYears(years));
    }

    public Timestamp withDate(int year, int monthOfYear, int dayOfMonth) {
        return new Timestamp(toDateTime().withDate(year, monthOfYear, dayOfMonth));
    }

    public DayOfMonth dayOfMonth() {
        return new DayOfMonth(toDateTime().dayOfMonth());
    }

    /** Stand-in for DateTime.Property of the day of month. */
    public static final class DayOfMonth {
        private final DateTime.Property property;

        DayOfMonth(DateTime.Property property) {
            this.property = property;
        }

        public Timestamp withMinimumValue() {
            return new Timestamp(property.withMinimumValue());
        }
    }
}
