// Stand-in for org.joda.time.LocalTime under its obfuscated name (new n_2() = the current local
// time; the real class is final, so this holds one).
package i8;

import org.joda.time.LocalTime;

public final class n_2 {
    public final LocalTime time;

    public n_2() {
        this.time = new LocalTime();
    }
}
