/*
 * Shows a month's report as swipeable pages: the PERIOD and GROUP extras from the launching intent
 * feed a ReportPagerAdapter on the ViewPager2, and TabLayoutMediator ties those pages to the tab
 * strip. Transitions are prepared before the activity is created, and the banner is checked again
 * on each resume.
 */
package com.elmera.simplekakeibo

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.adapter.ReportPagerAdapter
import app.ui.TransitionActivity
import callback2.CallbackHandler
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * A month's report (ReportActivity's PERIOD and GROUP): an income tab and an expense tab, each
 * listing the month's sums by item or by category.
 */
class ReportResultActivity : TransitionActivity() {

    private val toolbar by lazy { findViewById<MaterialToolbar>(R.id.toolbar) }
    private val tabLayout by lazy { findViewById<TabLayout>(R.id.tabLayout) }
    private val viewPager by lazy { findViewById<ViewPager2>(R.id.viewPager) }
    private val bannerAds by lazy { findViewById<AdView>(R.id.bannerAds) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Comes before super.onCreate and setContentView, because window content transitions have
        // to be requested before the content is set.
        setupSharedElementTransitions()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_result)
        setupToolbarNavigation(toolbar) { onBackPressedDispatcher.onBackPressed() }
        // A missing PERIOD falls back to the current time, so the report opens on the present
        // moment's period.
        val period = intent.getLongExtra("PERIOD", System.currentTimeMillis())
        // A missing GROUP defaults to the localized item label, so the sums are grouped by item.
        val group = intent.getStringExtra("GROUP") ?: getString(R.string.item)
        viewPager.adapter = ReportPagerAdapter(period, group, this)
        // attach() has to follow the adapter assignment, because the mediator reads the adapter
        // when it attaches; CallbackHandler sets each tab from its position.
        TabLayoutMediator(tabLayout, viewPager, CallbackHandler(this)).attach()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once in onCreate, so the banner follows the purchase
        // state each time the screen returns to the foreground.
        showAdIfNotPurchased(bannerAds)
    }
}
