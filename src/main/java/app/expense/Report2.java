package app.expense;

/**
 * The income side's name for Report. A type of its own, so the report listeners can overload on
 * Report and Report2.
 */
public class Report2 extends Report {

    public Report2(Integer categoryId, Float amount, Integer count, String title, String footer) {
        super(categoryId, amount, count, title, footer);
    }

    public Report2(Integer categoryId, Float amount, Integer count, String title, String footer, int mask) {
        super(categoryId, amount, count, title, footer, mask);
    }
}
