package app.expense;

import h3.a0_2;

/**
 * Fields are public and mutable, and hashCode reads every one of them, so do not change an item
 * while it is used as a hash key.
 */
public final class ListItem {
    public Integer category_id;
    public String category_desc;
    public Integer count;
    public Float amount;
    public String title;
    public String footer;
    public boolean sortable;
    public boolean filterable;

    public ListItem() {
        // Mask 255 sets all eight bits. Every object field ends up null, and sortable and
        // filterable both become true rather than the false passed here.
        this(null, null, null, null, null, null, false, false, 255);
    }

    public ListItem(Integer category_id, String category_desc, Integer count, Float amount, String title,
            String footer, boolean sortable, boolean filterable) {
        this.category_id = category_id;
        this.category_desc = category_desc;
        this.count = count;
        this.amount = amount;
        this.title = title;
        this.footer = footer;
        this.sortable = sortable;
        this.filterable = filterable;
    }

    // A set bit in mask replaces the matching argument with its default;
    // category_desc, title and footer always take their default.
    public ListItem(Integer category_id, String category_desc, Integer count, Float amount, String title,
            String footer, boolean sortable, boolean filterable, int mask) {
        // Bit 0x40 forces sortable to true and bit 0x80 forces filterable to true. Bits 2, 0x10
        // and 0x20 have no effect, since those three fields are null either way.
        this((mask & 1) != 0 ? null : category_id, null, (mask & 4) != 0 ? null : count,
                (mask & 8) == 0 ? amount : null, null, null,
                (mask & 0x40) != 0 ? true : sortable, (mask & 0x80) == 0 ? filterable : true);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ListItem)) {
            return false;
        }
        ListItem other = (ListItem) o;
        if (!a0_2.b(category_id, other.category_id)) {
            return false;
        }
        if (!a0_2.b(category_desc, other.category_desc)) {
            return false;
        }
        if (!a0_2.b(count, other.count)) {
            return false;
        }
        if (!a0_2.b(amount, other.amount)) {
            return false;
        }
        if (!a0_2.b(title, other.title)) {
            return false;
        }
        if (!a0_2.b(footer, other.footer)) {
            return false;
        }
        if (sortable != other.sortable) {
            return false;
        }
        return filterable == other.filterable;
    }

    /**
     * Uses the same eight fields as equals, so keep the two in step. Null and false count as 0 and
     * true as 1. The no-arg item hashes to (0 + 1) * 31 + 1 = 32.
     */
    @Override
    public int hashCode() {
        int result = (category_id == null ? 0 : category_id.hashCode()) * 31;
        result = (result + (category_desc == null ? 0 : category_desc.hashCode())) * 31;
        result = (result + (count == null ? 0 : count.hashCode())) * 31;
        result = (result + (amount == null ? 0 : amount.hashCode())) * 31;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        result = (result + (footer == null ? 0 : footer.hashCode())) * 31;
        result = (result + (sortable ? 1 : 0)) * 31;
        return result + (filterable ? 1 : 0);
    }

    @Override
    public String toString() {
        return text.StringBuilders.create("List(category_id=").append(category_id).append(", category_desc=")
                .append(category_desc).append(", count=").append(count).append(", amount=").append(amount)
                .append(", title=").append(title).append(", footer=").append(footer).append(", sortable=")
                .append(sortable).append(", filterable=").append(filterable).append(')').toString();
    }
}
