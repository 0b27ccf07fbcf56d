package app.adapter;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.elmera.simplekakeibo.ReportResultDetailActivity;

public final class ReportPagerAdapter extends FragmentStateAdapter {
    public final int mode;
    public final long itemId;
    /**
     * Holds a ReportDetailType in mode 0 and a String in mode 1. Casts must follow mode.
     */
    public final Object payload;

    public ReportPagerAdapter(final long itemId, final String payload, final x0.f_2 activity) {
        super(activity);
        this.mode = 1;
        this.payload = payload;
        this.itemId = itemId;
    }
    
    public ReportPagerAdapter(final long itemId, final ReportResultDetailActivity.ReportDetailType reportType, final x0.f_2 activity) {
        super(activity);
        this.mode = 0;
        this.itemId = itemId;
        this.payload = reportType;
    }
    
    @Override
    public int getItemCount() {
        // Always 2, whichever constructor was used.
        return 2;
    }
}
