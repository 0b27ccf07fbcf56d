/*
 * Supplies the two pages of a report pager and picks the fragment class for each page from how the
 * adapter was built. Each constructor fixes mode and stores its payload: a ReportDetailType for
 * mode 0, or a group label String for mode 1. Every page fragment is given itemId.
 */
package app.adapter;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmera.simplekakeibo.R;
import com.elmera.simplekakeibo.ReportResultDetailActivity;

import app.report.IncomeCategoryReportFragment;
import app.report.ExpenseReportFragment;
import app.report.IncomeReportFragment;
import app.report.IncomeItemReportFragment;
import app.report.ExpenseCategoryReportFragment;
import app.report.ExpenseItemReportFragment;

public final class ReportPagerAdapter extends FragmentStateAdapter {
    /**
     * 0 when built with a ReportDetailType and 1 when built with a String; createFragment switches
     * on it.
     */
    public final int mode;
    public final long itemId;
    /**
     * Typed as Object because its class depends on mode; createFragment casts it back only in mode
     * 0.
     */
    public final Object payload;
    /** Reads the localized group label of mode 1. */
    private final FragmentActivity activity;

    public ReportPagerAdapter(final long itemId, final String payload, final FragmentActivity activity) {
        super(activity);
        this.mode = 1;
        this.activity = activity;
        this.payload = payload;
        this.itemId = itemId;
    }
    
    public ReportPagerAdapter(final long itemId, final ReportResultDetailActivity.ReportDetailType reportType, final FragmentActivity activity) {
        super(activity);
        this.mode = 0;
        this.activity = activity;
        this.itemId = itemId;
        this.payload = reportType;
    }
    
    @Override
    public int getItemCount() {
        // Fixed at two pages, so createFragment only receives positions 0 and 1.
        return 2;
    }

    /**
     * Page 0 is income, page 1 expense. Mode 0 (a chart point's detail) lists by category for its
     * ReportDetailType; mode 1 (a month's report) by category when the group is the category label,
     * else by item.
     */
    @Override
    public Fragment createFragment(final int position) {
        if (this.mode == 0) {
            final ReportResultDetailActivity.ReportDetailType type = (ReportResultDetailActivity.ReportDetailType) this.payload;
            return position == 0 ? new IncomeReportFragment(this.itemId, type) : new ExpenseReportFragment(this.itemId, type);
        }
        // Compared with the label from the activity's resources. A null or different payload gives
        // the item-based fragments.
        final boolean byCategory = this.activity.getString(R.string.category).equals(this.payload);
        if (position == 0) {
            return byCategory ? new IncomeCategoryReportFragment(this.itemId) : new IncomeItemReportFragment(this.itemId);
        }
        return byCategory ? new ExpenseCategoryReportFragment(this.itemId) : new ExpenseItemReportFragment(this.itemId);
    }
}
