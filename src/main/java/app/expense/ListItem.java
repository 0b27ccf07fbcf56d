package app.expense;

import java.util.Objects;

/**
 * Fields are public and mutable, and hashCode reads every one of them, so do not change an item
 * while it is used as a hash key. ListItem2 is the income side's name for this class.
 */
public class ListItem {

    /**
     * Stores every argument as given, with no checks, so any nullable field may be null.
     */
    public ListItem(Integer categoryId, String categoryDesc, Integer count, Float amount, String title, String footer, boolean sortable, boolean filterable) {
        this.categoryId = categoryId;
        this.categoryDesc = categoryDesc;
        this.count = count;
        this.amount = amount;
        this.title = title;
        this.footer = footer;
        this.sortable = sortable;
        this.filterable = filterable;
    }

    // Each bit set in mask replaces the matching argument with its default
    public ListItem(Integer categoryId, String categoryDesc, Integer count, Float amount, String title, String footer, boolean sortable, boolean filterable, int mask) {
        // Bit 1 clears categoryId, 4 clears count and 8 clears amount. Bit 0x40 forces sortable
        // true and 0x80 forces filterable true. categoryDesc, title and footer are always null
        // here whatever the mask. Example: mask 0x41 keeps count and amount, drops categoryId and
        // sets sortable true.
        this((mask & 1) != 0 ? null : categoryId, null, (mask & 4) != 0 ? null : count, (mask & 8) == 0 ? amount : null, null, null,
                (mask & 0x40) != 0 ? true : sortable, (mask & 0x80) == 0 ? filterable : true);
    }

    /**
     * Mask 255 sets every bit, giving all nullable fields null and both flags true, not false.
     */
    public ListItem() {
        this(null, null, null, null, null, null, false, false, 255);
    }

    public Integer categoryId;

    public String categoryDesc;

    public Integer count;

    public Float amount;

    public String title;

    public String footer;


    public boolean sortable;

    public boolean filterable;

    // Snake_case getters for ExpenseByCategoryAdapter, which reads item.category_id and item.category_desc.
    public Integer getCategory_id() {
        return categoryId;
    }

    public String getCategory_desc() {
        return categoryDesc;
    }

    // Rows read from the cursor (mask 240) are the entries; the header and total rows are not.
    public boolean isEntry() {
        return sortable;
    }

    /**
     * Compares all eight fields. hashCode below mixes the same fields in the same order, so a
     * field added to one must be added to the other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ListItem)) {
            return false;
        }
        ListItem other = (ListItem) o;
        if (!Objects.equals(categoryId, other.categoryId)) {
            return false;
        }
        if (!Objects.equals(categoryDesc, other.categoryDesc)) {
            return false;
        }
        if (!Objects.equals(count, other.count)) {
            return false;
        }
        if (!Objects.equals(amount, other.amount)) {
            return false;
        }
        if (!Objects.equals(title, other.title)) {
            return false;
        }
        if (!Objects.equals(footer, other.footer)) {
            return false;
        }
        if (sortable != other.sortable) {
            return false;
        }
        return filterable == other.filterable;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, matching Objects.equals treating two nulls as equal.
        int result = categoryId == null ? 0 : categoryId.hashCode();
        result = result * 31 + (categoryDesc == null ? 0 : categoryDesc.hashCode());
        result = result * 31 + (count == null ? 0 : count.hashCode());
        result = result * 31 + (amount == null ? 0 : amount.hashCode());
        result = result * 31 + (title == null ? 0 : title.hashCode());
        result = result * 31 + (footer == null ? 0 : footer.hashCode());
        result = result * 31 + (sortable ? 1 : 0);
        result = result * 31 + (filterable ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labelled "List" with snake_case names, not the class and field names.
        return "List(category_id=" + categoryId + ", category_desc=" + categoryDesc + ", count=" + count
                + ", amount=" + amount + ", title=" + title + ", footer=" + footer + ", sortable=" + sortable
                + ", filterable=" + filterable + ')';
    }
}
