package app.expense;

import h3.a0_2;

public final class Report {
    public Integer category_id;
    public Float amount;
    public Integer count;
    public String title;
    public String footer;

    public Report() {
        // Mask 31 sets bits 1 through 16. Every field of the no-arg Report is null, so it hashes
        // to 0.
        this(null, null, null, null, null, 31);
    }

    public Report(Integer category_id, Float amount, Integer count, String title, String footer) {
        this.category_id = category_id;
        this.amount = amount;
        this.count = count;
        this.title = title;
        this.footer = footer;
    }

    // A set bit in mask replaces the matching argument with its default;
    // title and footer always take their default.
    public Report(Integer category_id, Float amount, Integer count, String title, String footer, int mask) {
        // Only bits 1, 2 and 4 matter, because title and footer are null either way. For example,
        // mask 2 keeps category_id and count and drops amount.
        this((mask & 1) != 0 ? null : category_id, (mask & 2) != 0 ? null : amount,
                (mask & 4) != 0 ? null : count, null, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Report)) {
            return false;
        }
        Report other = (Report) o;
        if (!a0_2.b(category_id, other.category_id)) {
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
        int result = (category_id == null ? 0 : category_id.hashCode()) * 31;
        result = (result + (amount == null ? 0 : amount.hashCode())) * 31;
        result = (result + (count == null ? 0 : count.hashCode())) * 31;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        return result + (footer != null ? footer.hashCode() : 0);
    }

    @Override
    public String toString() {
        return text.StringBuilders.create("Report(category_id=").append(category_id).append(", amount=")
                .append(amount).append(", count=").append(count).append(", title=").append(title)
                .append(", footer=").append(footer).append(')').toString();
    }
}
