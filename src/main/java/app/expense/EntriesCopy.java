/*
 * Holds a long date and a j_2 entry compared by value, the date with != and the entry with
 * Objects.equals, which treats two null entries as equal.
 */
package app.expense;

import java.util.Objects;

import n2.j_2;

public final class EntriesCopy {

    public EntriesCopy(long date, j_2 entry) {
        this.date = date;
        this.entry = entry;
    }

    public long date;
    public j_2 entry;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EntriesCopy)) {
            return false;
        }
        EntriesCopy other = (EntriesCopy) o;
        if (date != other.date) {
            return false;
        }
        return Objects.equals(entry, other.entry);
    }

    @Override
    public int hashCode() {
        // Date 4 contributes 124 to the hash: 4 XOR 0 is 4, times 31.
        return entry.hashCode() + (int) (date ^ (date >>> 32)) * 31;
    }

    @Override
    public String toString() {
        return "Entries(date=" + date + ", entry=" + entry + ')';
    }
}
