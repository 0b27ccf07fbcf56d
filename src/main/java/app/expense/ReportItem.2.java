package app.expense;

import h3.a0_2;

public final class ReportItem {
    public String item_name;
    public Float amount;
    public Integer count;
    public String title;
    public String footer;

    /**
     * Mask 31 sets bits 1 through 16. Every field of the no-arg ReportItem is null, so it hashes
     * to 0.
     */
    public ReportItem() {
        this(null, null, null, null, null, 31);
    }

    public ReportItem(String item_name, Float amount, Integer count, String title, String footer) {
        this.item_name = item_name;
        this.amount = amount;
        this.count = count;
        this.title = title;
        this.footer = footer;
    }

    // A set bit in mask replaces the matching argument with its default;
    // title and footer always take their default.
    public ReportItem(String item_name, Float amount, Integer count, String title, String footer, int mask) {
        // Only bits 1, 2 and 4 matter, because title and footer are null either way. For example,
        // mask 4 keeps item_name and amount and drops count.
        this((mask & 1) != 0 ? null : item_name, (mask & 2) != 0 ? null : amount,
                (mask & 4) != 0 ? null : count, null, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReportItem)) {
            return false;
        }
        ReportItem other = (ReportItem) o;
        if (!a0_2.b(item_name, other.item_name)) {
            return false;
        }
        if (!a0_2.b(amount, other.amount)) {
            return false;
        }
        if (!a0_2.b(count, other.count)) {
            return false;
        }
        if (!a0_2.b(title, other.title)) {
            return false;
        }
        if (!a0_2.b(footer, other.footer)) {
            return false;
        }
        return true;
    }

    /**
     * Covers the same five fields as equals, in the same order. A new field must be added here, in
     * equals and in toString.
     */
    @Override
    public int hashCode() {
        int result = (item_name == null ? 0 : item_name.hashCode()) * 31;
        result = (result + (amount == null ? 0 : amount.hashCode())) * 31;
        result = (result + (count == null ? 0 : count.hashCode())) * 31;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        return result + (footer != null ? footer.hashCode() : 0);
    }

    @Override
    public String toString() {
        return text.StringBuilders.create("ReportItem(item_name=").append(item_name).append(", amount=")
                .append(amount).append(", count=").append(count).append(", title=").append(title)
                .append(", footer=").append(footer).append(')').toString();
    }
}
