// Stand-in for org.joda.time.DateTime under its obfuscated name (the real class is final, so this
// wraps one). Members: s = getMillis(), k(pattern) = toString(pattern), o() = dayOfMonth(),
// w() = weekOfWeekyear(), x() = year(), p/q/r/t(n) = minusDays/Months/Weeks/Years(n),
// u(n) = plusDays(n), v(n) = plusHours(n), C(localTime) = withTime(localTime).
// The property (DateTime.Property): a() = get(), c() = getAsText(),
// h() = getMaximumValue(), j() = withMaximumValue(), k() = withMinimumValue().
package i8;

import org.joda.time.DateTime;

public class b_2 extends j8.c_2 {
    public b_2() {
        super(new DateTime());
    }

    public b_2(long instant) {
        super(new DateTime(instant));
    }

    public b_2(Object instant) {
        super(toJoda(instant));
    }

    /** dayOfMonth() */
    public Property o() {
        return new Property(toDateTime().dayOfMonth());
    }

    /** weekOfWeekyear() */
    public Property w() {
        return new Property(toDateTime().weekOfWeekyear());
    }

    /** year() */
    public Property x() {
        return new Property(toDateTime().year());
    }

    /** minusDays */
    public b_2 p(int days) {
        return new b_2(toDateTime().minusDays(days));
    }

    /** minusMonths */
    public b_2 q(int months) {
        return new b_2(toDateTime().minusMonths(months));
    }

    /** minusWeeks */
    public b_2 r(int weeks) {
        return new b_2(toDateTime().minusWeeks(weeks));
    }

    /** minusYears */
    public b_2 t(int years) {
        return new b_2(toDateTime().minusYears(years));
    }

    /** plusDays */
    public b_2 u(int days) {
        return new b_2(toDateTime().plusDays(days));
    }

    /** plusHours */
    public b_2 v(int hours) {
        return new b_2(toDateTime().plusHours(hours));
    }

    /** withTime(LocalTime) */
    public b_2 C(n_2 localTime) {
        return new b_2(toDateTime().withTime(localTime.time));
    }

    /** Stand-in for org.joda.time.DateTime.Property. */
    public static final class Property {
        private final DateTime.Property property;

        Property(DateTime.Property property) {
            this.property = property;
        }

        /** get() */
        public int a() {
            return property.get();
        }

        /** getAsText() */
        public String c() {
            return property.getAsText();
        }

        /** getMaximumValue() */
        public int h() {
            return property.getMaximumValue();
        }

        /** withMaximumValue() */
        public b_2 j() {
            return new b_2(property.withMaximumValue());
        }

        /** withMinimumValue() */
        public b_2 k() {
            return new b_2(property.withMinimumValue());
        }
    }
}
