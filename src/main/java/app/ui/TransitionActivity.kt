/*
 * Serves as a base activity that gives subclasses Material container-transform transitions, a
 * per-app language, ad display gated on stored purchase data, and toolbar search and
 * back-navigation setup. The transition name "shared_element_container" ties the transition parts
 * together. startActivityWithTransition tags the tapped view with it, and
 * setupSharedElementTransitions gives the new activity's content root the same name, so the view
 * grows into the next screen. attachBaseContext runs before all of this and sets the default
 * Locale. Later String.format calls that use Locale.getDefault, such as the amount formatting in
 * InputFocusListener, pick it up.
 */
package app.ui

import android.app.ActivityOptions
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.LocaleList
import android.view.View
import android.view.Window
import androidx.appcompat.widget.SearchView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.color.MaterialColors
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.elmera.simplekakeibo.R
import app.ui.listeners.ActionClickListener
import i8.b_2
import java.util.Locale

open class TransitionActivity : h.h_2() {
    /**
     * Window.requestFeature must run before setContentView, so call this before the layout is set;
     * below Lollipop it does nothing.
     */
    fun setupSharedElementTransitions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
            setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
            window.sharedElementsUseOverlay = false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
            findViewById<View>(android.R.id.content).transitionName = "shared_element_container"
            setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())

            // Both transforms use the theme's colorSurface as their container color and target
            // only the content root; entering takes 300 ms and returning takes 250 ms.
            window.sharedElementEnterTransition = MaterialContainerTransform().apply {
                setAllContainerColors(
                    MaterialColors.getColor(findViewById<View>(android.R.id.content), R.attr.colorSurface)
                )
                addTarget(android.R.id.content)
                duration = 300L
            }
            window.sharedElementReturnTransition = MaterialContainerTransform().apply {
                setAllContainerColors(
                    MaterialColors.getColor(findViewById<View>(android.R.id.content), R.attr.colorSurface)
                )
                addTarget(android.R.id.content)
                duration = 250L
            }
        }
    }

    // Ads load only once one period after the stored start time has passed
    // and no purchase together with its token is saved.
    fun showAdIfNotPurchased(adView: AdView) {
        val pref = getSharedPreferences("APP_SETTING", Context.MODE_PRIVATE)
        val adFreeUntil = b_2(BillingStore(this).getStartTime()).u(1).s
        val currentTime = b_2().s
        // Equal times count as still inside the window, so the ad stays hidden. Hiding uses GONE,
        // so the banner takes no layout space.
        if (currentTime > adFreeUntil) {
            val purchased = pref?.getString("BILLING_PURCHASED", "")!!
            if (purchased.isEmpty() || pref?.getString("BILLING_TOKEN", "")!!.isEmpty()) {
                adView.loadAd(AdRequest.Builder().build())
            } else {
                adView.visibility = View.GONE
            }
        } else {
            adView.visibility = View.GONE
        }
    }

    /**
     * Below Lollipop the activity starts with no shared-element animation. The started activity
     * needs the same transition name on its content, as setupSharedElementTransitions sets, for
     * sharedView to grow into it.
     */
    fun startActivityWithTransition(sharedView: View, intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(
                intent, ActivityOptions.makeSceneTransitionAnimation(
                    this, sharedView,
                    "shared_element_container"
                ).toBundle()
            )
        } else {
            startActivity(intent)
        }
    }

    /**
     * Builds an explicit intent with no extras for target, then starts it the same way
     * startActivityWithTransition does.
     */
    fun startActivityWithTransitionTo(sharedView: View, target: Class<*>) {
        val intent = Intent(this, target)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(
                    this, sharedView,
                    "shared_element_container"
                ).toBundle()
            )
        } else {
            startActivity(intent)
        }
    }

    /**
     * Loads the stored language, makes it the process default and writes it into the
     * configuration. From API 25 (N_MR1) a new configuration context is passed on, while API 24
     * and older update the existing resources in place; either way the result is wrapped in
     * AppContextWrapper.
     */
    public override fun attachBaseContext(baseContext: Context) {
        val settings = SettingsRepository(baseContext)
        val locale = settings.getLanguageLocale()
        Locale.setDefault(locale)
        val res = baseContext.resources
        val config = res.configuration
        var context = baseContext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                context = baseContext.createConfigurationContext(config)
            } else {
                @Suppress("DEPRECATION")
                res.updateConfiguration(config, res.displayMetrics)
            }
        } else {
            @Suppress("DEPRECATION")
            config.locale = locale
            @Suppress("DEPRECATION")
            res.updateConfiguration(config, res.displayMetrics)
        }
        super.attachBaseContext(AppContextWrapper(context))
    }

    /**
     * Expects the toolbar menu to already hold action_search with a SearchView action view,
     * otherwise the cast throws. Search metadata comes from this activity's component, and both
     * the view and its inner text field get the same content description for screen readers.
     */
    fun setupSearchView(toolbar: MaterialToolbar, queryListener: SearchView.OnQueryTextListener): SearchView {
        val searchMenu = toolbar.menu.findItem(R.id.action_search)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = searchMenu.actionView as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setOnQueryTextListener(queryListener)
        searchView.contentDescription = getString(R.string.search)
        searchView.findViewById<SearchView.SearchAutoComplete>(
            R.id.search_src_text
        ).contentDescription = getString(R.string.search)
        return searchView
    }

    fun setupToolbarNavigation(toolbar: MaterialToolbar, onClickListener: () -> Unit) {
        // Uses the AppCompat back arrow with the close string as its description, and the lambda
        // is wrapped in ActionClickListener.
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        toolbar.navigationContentDescription = getString(R.string.close)
        toolbar.setNavigationOnClickListener(ActionClickListener(onClickListener))
    }

}
