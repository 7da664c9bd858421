/*
 * Listens to MAX interstitial callbacks and asks InterHelper to prepare a new interstitial, once
 * right after an ad is hidden and once after each retryable load failure. Failed loads wait a
 * delay that doubles on each failure and is reset when a load succeeds.
 */
package com.brivirel.ads.advertiser.interhelper

import com.brivirel.ads.EmptyMaxAdListener
import com.brivirel.android.AppContext
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CachedInterstitialReloader : EmptyMaxAdListener() {

    /**
     * Wait before the next retry; it starts at one second and goes back to one second in
     * onAdLoaded.
     */
    var retryDelayMillis = TimeUnit.SECONDS.toMillis(1)

    override fun onAdLoaded(ad: MaxAd) {
        retryDelayMillis = TimeUnit.SECONDS.toMillis(1)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // Codes 204 and -1009 schedule nothing and leave the retry delay unchanged.
        when (error.code) {
            204,
            -1009 -> {
                //don't retry
            }
            else -> {
                // Captured before the doubling below, so the launched job waits the current delay
                // rather than the next one.
                val delayMillis = retryDelayMillis
                InterHelper.reloadJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(delayMillis)
                    InterHelper.INSTANCE.prepareInterstitial(AppContext.app)
                }

                // Doubles up to one minute, so successive failures wait 1, 2, 4, 8, 16 and 32
                // seconds, then 60 seconds because 64 is capped.
                retryDelayMillis =
                    retryDelayMillis
                        .times(2)
                        .coerceAtMost(
                            TimeUnit.MINUTES.toMillis(1)
                        )
            }
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        InterHelper.log("requesting cached inter reload")
        InterHelper.INSTANCE.prepareInterstitial(AppContext.app)
    }
}
