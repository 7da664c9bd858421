/*
 * Reloads the cached interstitial whenever one is hidden and schedules retries after failed loads.
 * retryDelay carries over from one failure to the next and resets to one second on each successful
 * load.
 */
package com.brivirel.ads.advertiser.interhelper

import com.brivirel.android.AppContext
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import java.util.concurrent.TimeUnit
import kotlin.math.min

class InterstitialReloadListener : InterstitialAdListener() {

    private var retryDelay: Long = TimeUnit.SECONDS.toMillis(1)

    override fun onAdHidden(ad: MaxAd) {
        InterHelper.logMessage("requesting cached inter reload")
        InterHelper.loadToCache(AppContext.getApplication())
    }

    override fun onAdLoaded(ad: MaxAd) {
        retryDelay = TimeUnit.SECONDS.toMillis(1)
    }


    /**
     * Codes 204 and -1009 return early and schedule nothing. Otherwise successive failures wait 1,
     * 2, 4, 8, 16, 32 and then 60 seconds, because 64 is capped to one minute.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        if (error.code == 204 ||
            error.code == -1009
        ) {
            return
        }
        val delayMillis = retryDelay
        InterHelper.scheduleRetryLoadCachedInter(delayMillis)
        // Progressively increase the retry delay up to 60 seconds
        retryDelay = min(TimeUnit.MINUTES.toMillis(1), 2 * retryDelay)
    }
}
