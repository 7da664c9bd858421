/*
 * Shows a swipeable feature introduction with page dots and a get-started button, then hands off
 * to either the next screen or the premium flow. onCreate applies insets, logs that the
 * introduction was shown, wires the pager and binds the button. A tap goes through the companion
 * handler, which checks premium status. Premium users continue to the next screen, while others
 * get the premium flow, and the activity finishes in both cases.
 */
package com.brivirel.scanner.launch.featureIntroduction

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brivirel.scanner.ViewIds
import com.brivirel.scanner.analytics.Analytics
import com.brivirel.scanner.analytics.event.FeatureIntroductionShownEvent
import com.brivirel.scanner.analytics.event.OpenScanEvent
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.applyInsets
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.premium.PremiumManager
import com.brivirel.scanner.utils.MultiScanUtils
import com.brivirel.scanner.utils.ViewUtils
import com.brivirel.sos.view.RoundedTextView
import me.relex.circleindicator.CircleIndicator3
import org.koin.android.ext.android.getKoin

class MultiScanFeatureIntroductionActivity : AppCompatActivity() {

    /**
     * The Koin lookup is deferred until getPremiumManager is first called, which happens only on a
     * get-started tap.
     */
    val premiumLazy = lazy { getKoin().get<PremiumManager>() }
    val premiumStartHelper = GetPremiumStartHelper(if__2())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multiscan_feature_introduction)

        applyWindowInsets()

        logIntroductionShown()
        setupViewPager()
        bindGetStartedButton()
    }

    fun setupViewPager() {
        findViewById<ViewPager2>(ViewIds.introViewPager).run {
            // Overscroll is disabled on the pager's inner RecyclerView, its first child, to remove
            // the edge glow when swiping past the first or last page.
            adapter = IntroPagerAdapter()
            (getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            // The indicator is attached after the adapter is assigned, so it binds to a pager that
            // already has its pages.
            this@MultiScanFeatureIntroductionActivity.findViewById<CircleIndicator3>(ViewIds.dots).setViewPager(this)
        }
    }

    fun bindGetStartedButton() {
        findViewById<RoundedTextView>(ViewIds.getStartedTextView).setOnClickListener {
            onGetStartedClick(this, it)
        }
    }

    fun openNextScreen() {
        // The target intent is resolved first, and the open-scan event is logged only when
        // MultiScanUtils allows it.
        val nextIntent = MultiScanUtils.getNextIntent(this)
        if (MultiScanUtils.shouldLogOpenScan(this)) {
            logOpenScanEvent()
        }
        startActivityAndFinish(nextIntent)
    }

    /**
     * Finishing after the launch removes the introduction from the back stack, so Back does not
     * return to it.
     */
    fun startActivityAndFinish(intent: Intent) {
        startActivity(intent)
        finish()
    }

    fun logOpenScanEvent() {
        Analytics.tracker.logEvent(OpenScanEvent(OpenScanEvent.Screen.FeatureIntroduction))
    }

    fun logIntroductionShown() {
        Analytics.tracker.logEvent(FeatureIntroductionShownEvent())
    }

    fun applyWindowInsets() {
        ViewUtils.applyWindowInsets(findViewById<ConstraintLayout>(ViewIds.rootConstraintLayout))
        findViewById<RoundedTextView>(ViewIds.getStartedTextView).applyInsets()
    }

    companion object {

        /**
         * Both branches end with the activity finishing, either through startActivityAndFinish or
         * directly after launching the premium flow.
         */
        fun onGetStartedClick(activity: MultiScanFeatureIntroductionActivity, view: View) {
            if (activity.getPremiumManager().isPremium()) {
                activity.openNextScreen()
            } else {
                activity.premiumStartHelper.launch(PremiumSource.FeatureIntroduction)
                activity.finish()
            }
        }
    }

    fun getPremiumManager() = premiumLazy.value
}
