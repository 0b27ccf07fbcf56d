/*
 * Carries one report row of category id, amount, count, title and footer, all nullable boxed
 * values, compared and hashed over every field, so rows with the same contents match in sets and
 * as map keys.
 */
package app.expense;

import java.util.Objects;

/**
 * Report2 is the income side's name for this class.
 */
public class Report {
    public Report(Integer category_id, Float amount, Integer count, String title, String footer) {
        this.categoryId = category_id;
        this.amount = amount;
        this.count = count;
        this.title = title;
        this.footer = footer;
    }

    // Each bit set in mask replaces the matching argument with its default
    public Report(Integer category_id, Float amount, Integer count, String title, String footer, int mask) {
        // Only bits 1, 2 and 4 are read, clearing category_id, amount and count; title and footer
        // are always passed as null whatever the mask. Example: mask 6 keeps only category_id.
        this((mask & 1) != 0 ? null : category_id, (mask & 2) != 0 ? null : amount, (mask & 4) != 0 ? null : count, null, null);
    }

    /**
     * Mask 31 clears all three masked fields, so every field starts null.
     */
    public Report() {
        this(null, null, null, null, null, 31);
    }

    public Integer categoryId;
    public Float amount;
    public Integer count;
    public String title;
    public String footer;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Report)) {
            return false;
        }
        Report other = (Report) o;
        if (!Objects.equals(categoryId, other.categoryId)) {
            return false;
        }
        if (!Objects.equals(amount, other.amount)) {
            return false;
        }
        if (!Objects.equals(count, other.count)) {
            return false;
        }
        if (!Objects.equals(title, other.title)) {
            return false;
        }
        return Objects.equals(footer, other.footer);
    }

    @Override
    public int hashCode() {
        // Each null field counts as 0 in the 31-multiplier chain, so an all-null Report hashes to
        // 0.
        int result = categoryId == null ? 0 : categoryId.hashCode();
        result = result * 31 + (amount == null ? 0 : amount.hashCode());
        result = result * 31 + (count == null ? 0 : count.hashCode());
        result = result * 31 + (title == null ? 0 : title.hashCode());
        result = result * 31 + (footer == null ? 0 : footer.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Report(category_id=" + categoryId + ", amount=" + amount + ", count=" + count
                + ", title=" + title + ", footer=" + footer + ')';
    }
}
