/*
 * Maps session tracker events onto the loader. Events 101 and 200 set or clear its sessionStarted
 * flag, and event 202 tears down an interstitial that is still showing.
 */
package com.brivirel.ads.advertiser.interhelper

import com.brivirel.ads.AdsOptimizerConfig
import com.brivirel.android.sessiontracker.SessionTracker

/**
 * Callback to receive update about session state of current application
 */
internal class SessionTrackerCallback(private val loader: InterstitialLoader) : (Int) -> Unit {
    override fun invoke(event: Int) {
        when (event) {
            101 -> loader.sessionStarted = true
            200 -> loader.sessionStarted = false
            202 -> {
                loader.apply {
                    // The local copies keep the ad references usable after the loader's fields are
                    // set to null below.
                    val interstitial = interstitial
                    val loadedAd = loadedAd
                    if (interstitial != null && interstitial.isShowing) {
                        InterstitialLoader.log("destroy showing Interstitial")
                        this.interstitial = null
                        this.loadedAd = null
                        // The loader is detached as listener and its fields are cleared before
                        // onAdHidden is called directly, so that call sees no current
                        // interstitial. The ad is destroyed only afterwards.
                        interstitial.removeAdListener(this)
                        loadedAd?.let { this.onAdHidden(it) }
                        interstitial.destroy()

                        val activity = SessionTracker.getInstance().currentActivity
                        // The foreground activity is finished only when its localClassName is
                        // listed in excludedActivities.
                        if (activity != null && AdsOptimizerConfig.excludedActivities.contains(activity.localClassName)) {
                            SessionTracker.getInstance().currentActivity?.finish()
                        }
                    }
                }
            }
        }
    }
}
