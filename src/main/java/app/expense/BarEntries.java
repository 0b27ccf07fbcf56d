/*
 * Pairs a long date with a c_2 entry; instances are equal when the dates match and the entries are
 * equal by Objects.equals.
 */
package app.expense;

import java.util.Objects;

import n2.c_2;

public final class BarEntries {

    public BarEntries(long date, c_2 entry) {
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
        if (!(o instanceof BarEntries)) {
            return false;
        }
        BarEntries other = (BarEntries) o;
        if (date != other.date) {
            return false;
        }
        return Objects.equals(entry, other.entry);
    }

    @Override
    public int hashCode() {
        // Folds the date's two 32-bit halves by XOR, multiplies by 31 and adds the entry's hash;
        // date 1 gives 31 plus that hash.
        return entry.hashCode() + (int) (date ^ (date >>> 32)) * 31;
    }

    @Override
    public String toString() {
        return "BarEntries(date=" + date + ", entry=" + entry + ')';
    }
}
