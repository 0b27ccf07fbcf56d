package clause;

public final class SqlClauseBuilder {

    /**
     * Appends the four parts to the builder in order.
     */
    public static void append(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }
}
