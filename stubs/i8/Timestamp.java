// Stand-in for org.joda.time.DateTime with the app's helpers under another name; the same thing
// as time.Timestamp.
package i8;

public class Timestamp extends time.Timestamp {
    public Timestamp() {
        super();
    }

    public Timestamp(long instant) {
        super(instant);
    }
}
