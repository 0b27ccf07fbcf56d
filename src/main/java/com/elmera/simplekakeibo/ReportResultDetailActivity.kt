package com.elmera.simplekakeibo

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.adapter.ReportPagerAdapter
import app.ui.TransitionActivity
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * A chart point's detail, opened from the main screen's chart markers with PERIOD, TITLE and
 * DATA_CATEGORY: that day's (or week's) sums by category, an income tab and an expense tab.
 */
class ReportResultDetailActivity : TransitionActivity() {

    /**
     * The period kind of a detail. Its name is also the action the expense and income lists
     * handle: Daily (a day), Weekly (a week), Report (a month).
     */
    enum class ReportDetailType {
        Daily, Weekly, Report;

        companion object {
            /** The names the report fragments use. */
            @JvmField val DETAIL_DAILY = Daily
            @JvmField val DETAIL_MONTHLY = Report
        }
    }

    private val toolbar by lazy { findViewById<MaterialToolbar>(R.id.toolbar) }
    private val tabLayout by lazy { findViewById<TabLayout>(R.id.tabLayout) }
    private val viewPager by lazy { findViewById<ViewPager2>(R.id.viewPager) }
    private val bannerAds by lazy { findViewById<AdView>(R.id.bannerAds) }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupSharedElementTransitions()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_result_detail)
        setupToolbarNavigation(toolbar) { onBackPressedDispatcher.onBackPressed() }
        toolbar.title = intent.getStringExtra("TITLE")
        val period = intent.getLongExtra("PERIOD", System.currentTimeMillis())
        val type = intent.getSerializableExtra("DATA_CATEGORY") as? ReportDetailType ?: ReportDetailType.Daily
        viewPager.adapter = ReportPagerAdapter(period, type, this)
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.income else R.string.expense)
        }.attach()
    }

    override fun onResume() {
        super.onResume()
        showAdIfNotPurchased(bannerAds)
    }
}
