/*
 * Holds a long date and a c_2 entry with value equality: equal dates and entries equal by
 * Objects.equals make two instances equal.
 */
package app.expense;

import java.util.Objects;

import n2.c_2;

public final class BarEntriesCopy {

    public BarEntriesCopy(long date, c_2 entry) {
        this.date = date;
        this.entry = entry;
    }

    public long date;
    public c_2 entry;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BarEntriesCopy)) {
            return false;
        }
        BarEntriesCopy other = (BarEntriesCopy) o;
        if (date != other.date) {
            return false;
        }
        return Objects.equals(entry, other.entry);
    }

    @Override
    public int hashCode() {
        // The date is folded to an int by XOR of its high and low halves, times 31, plus the
        // entry's hash; date 2 adds 62.
        return entry.hashCode() + (int) (date ^ (date >>> 32)) * 31;
    }

    @Override
    public String toString() {
        return "BarEntries(date=" + date + ", entry=" + entry + ')';
    }
}
