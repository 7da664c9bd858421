/*
 * Receives AppLovin MAX interstitial callbacks and acts on them only while displayListener is set;
 * with it null, every callback does nothing. Load and display failures are wrapped in an Exception
 * carrying the MaxError message and passed to InterstitialFailureHandler.logFailure. Hiding
 * re-enables session activations and refreshes the handler's rules, and the other events only log
 * under the AppMessages4G Timber tag.
 */
package com.brivirel.ads

import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.display.InterstitialFailureHandler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

import timber.log.Timber

class InterstitialAdListener(): MaxAdListener {


    /**
     * Gate for every callback; nothing in this class assigns it, so events have no effect until it
     * is set elsewhere.
     */
    var displayListener: InterstitialFailureHandler? = null

    override fun onAdLoaded(maxAd: MaxAd) {
        if (displayListener != null) {
            Timber.tag("AppMessages4G").d("Interstitial loaded")
        }
    }

    override fun onAdLoadFailed(idUnitId: String, maxError: MaxError) {
        if (displayListener != null) {
            InterstitialFailureHandler.logFailure(Exception(maxError.message))
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        if (displayListener != null) {
            Timber.tag("AppMessages4G").d("Interstitial shown")
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        // Copied to a local so the smart cast to non-null holds, since a mutable property could
        // change between the check and its use.
        val displayListener = this.displayListener
        if (displayListener != null) {
            Timber.tag("AppMessages4G").d("Interstitial shown")
            // Re-enables session activations once the interstitial closes, then records the action
            // as shown in its rule context.
            SessionManager.setActivationsEnabled(true)
            val actionDisplay = displayListener.handler
            actionDisplay.updateRules(actionDisplay.actionContext.ruleContext)
        }
    }

    override fun onAdClicked(ad: MaxAd) {
        if (displayListener != null) {
            Timber.tag("AppMessages4G").d("Interstitial clicked")
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, maxError: MaxError) {
        if (displayListener != null) {
            InterstitialFailureHandler.logFailure(Exception(maxError.message))
        }
    }
}
