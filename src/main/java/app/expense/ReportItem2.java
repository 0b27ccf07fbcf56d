package app.expense;

/**
 * The income side's name for ReportItem. A type of its own, so ItemReportMenuListener can overload on
 * ReportItem and ReportItem2.
 */
public class ReportItem2 extends ReportItem {

    public ReportItem2(String itemName, Float amount, Integer count, String title, String footer) {
        super(itemName, amount, count, title, footer);
    }

    public ReportItem2(String itemName, Float amount, Integer count, String title, String footer, int mask) {
        super(itemName, amount, count, title, footer, mask);
    }
}
