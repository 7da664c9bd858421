package com.brivirel.ads.advertiser.interhelper

import com.brivirel.ads.OptimizerHub
import com.brivirel.android.sessiontracker.SessionTracker

/**
 * Reacts to session tracker event codes for [InterstitialManager]: toggles auto continue
 * and destroys an interstitial that is still showing.
 */
internal class InterstitialLoaderSessionTrackerDisposable(
    private val loader: InterstitialManager
) : (Int) -> Unit {

    override fun invoke(eventCode: Int) {
        when (eventCode) {
            101 -> loader.autoContinue = true
            200 -> loader.autoContinue = false
            202 -> {
                val ad = loader.interstitialAd
                val loadedAd = loader.loadedAd

                // Only an ad that is still showing is torn down; if none is showing, this event
                // has no effect.
                if (ad != null && ad.isShowing) {
                    InterstitialManager.log("destroy showing Interstitial")
                    // References are cleared and the listener removed before destroy(), so
                    // destroy() cannot call back into loader. onAdHidden is then called directly,
                    // and only if a loaded ad exists.
                    loader.interstitialAd = null
                    loader.loadedAd = null
                    ad.removeAdListener(loader)

                    loadedAd?.let(loader::onAdHidden)

                    //directly destroy ad without callback
                    @Suppress("DEPRECATION")
                    ad.destroy()

                    // finish the current activity if it belongs to the ad activities set
                    val currentActName =
                        SessionTracker.getInstance().currentActivity?.localClassName
                    // The activity is finished only when its local class name is the simple name of
                    // one of OptimizerHub.instance.networks.
                    if (currentActName != null && OptimizerHub.instance.networks.any { it.simpleName == currentActName }) {
                        SessionTracker.getInstance().currentActivity?.finish()
                    }
                }
            }
            else -> Unit
        }
    }
}
