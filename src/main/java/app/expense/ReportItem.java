package app.expense;

import java.util.Objects;

/**
 * ReportItem2 is the income side's name for this class.
 */
public class ReportItem {

    /**
     * Stores every argument as given. All fields are nullable.
     */
    public ReportItem(String item_name, Float amount, Integer count, String title, String footer) {
        this.itemName = item_name;
        this.name = item_name;
        this.amount = amount;
        this.count = count;
        this.title = title;
        this.footer = footer;
    }

    // Each bit set in mask replaces the matching argument with its default
    public ReportItem(String item_name, Float amount, Integer count, String title, String footer, int mask) {
        // Bits 1, 2, 4, 8 and 16 clear item_name, amount, count, title and footer. Example: mask 29
        // keeps only amount.
        this((mask & 1) != 0 ? null : item_name, (mask & 2) != 0 ? null : amount, (mask & 4) != 0 ? null : count, (mask & 8) != 0 ? null : title, (mask & 16) != 0 ? null : footer);
    }

    public ReportItem() {
        // Mask 31 clears every field, so all five are null.
        this(null, null, null, null, null, 31);
    }

    public String itemName;
    // The same value as itemName, under the name the report menu reads; set only here.
    public String name;
    public Float amount;
    public Integer count;
    public String title;
    public String footer;

    /**
     * Compares all five fields. hashCode uses the same fields in the same order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReportItem)) {
            return false;
        }
        ReportItem other = (ReportItem) o;
        if (!Objects.equals(itemName, other.itemName)) {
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
        // Null fields contribute 0, matching Objects.equals treating two nulls as equal.
        int result = itemName == null ? 0 : itemName.hashCode();
        result = result * 31 + (amount == null ? 0 : amount.hashCode());
        result = result * 31 + (count == null ? 0 : count.hashCode());
        result = result * 31 + (title == null ? 0 : title.hashCode());
        result = result * 31 + (footer == null ? 0 : footer.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ReportItem(item_name=" + itemName + ", amount=" + amount + ", count=" + count
                + ", title=" + title + ", footer=" + footer + ')';
    }
}
