// Stand-in for org.joda.time.DateTime under its obfuscated name (the real class is final, so this
// wraps one). Members: o() = dayOfMonth(), w() = weekOfWeekyear(), u(n) = plusDays(n).
// The property (DateTime.Property): h() = getMaximumValue().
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

    /** plusDays */
    public b_2 u(int days) {
        return new b_2(toDateTime().plusDays(days));
    }

    /** Stand-in for org.joda.time.DateTime.Property. */
    public static final class Property {
        private final DateTime.Property property;

        Property(DateTime.Property property) {
            this.property = property;
        }

        /** getMaximumValue() */
        public int h() {
            return property.getMaximumValue();
        }

    }
}
