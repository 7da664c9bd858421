/*
 * Requests loads for a single app open ad unit and schedules retries after failures. It reacts to
 * the SDK callbacks the manager forwards to it as a registered listener. A loading flag rejects
 * overlapping requests. The flag stays set while a retry waits on the handler, and is cleared on
 * success, when retries run out, or by the retry task just before it reloads. A hidden ad or a
 * failed display triggers a fresh load so the next ad gets prepared.
 */
package com.applovin.appopen

import android.os.Handler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import timber.log.Timber

internal class AppOpenAdLoader(private val appOpenKey: String?) : AppOpenManagerListener() {

    companion object {
        private const val TAG = "AppOpenAdLoader"
    }

    private var isAppOpenAdLoading = false
    var config: AppOpenManagerConfig = AppOpenManagerConfig()
        set(value) {
            log("updateConfig retryCount = ${value.retryCount} retryInterval = ${value.retryInterval} mode = ${value.mode}")
            field = value

            resetCount()
        }

    private var attemptCount = 1
    /**
     * Counts loads in the current failure streak, starting at 1 for the first request; with
     * config.retryCount 3 this allows the first load plus two retries.
     */
    private var retryCount = 1

    /**
     * Handler() binds to the looper of the thread that constructs this loader, and retryRunnable
     * runs there.
     */
    private val handler = Handler()
    private val retryRunnable = Runnable {
        retryCount++
        log("Retry loading. Retry count $retryCount")
        // Cleared here so the reload below is not rejected by the in-progress check.
        isAppOpenAdLoading = false
        loadAppOpenAd()
    }

    private fun log(message: String) {
        Timber.tag(TAG)
        Timber.i(message)
    }

    private fun resetCount() {
        log("reset retry count")
        retryCount = 1
    }

    fun loadAppOpenAd() {
        log("loadAppOpenAd isAppOpenAdLoading = $isAppOpenAdLoading")
        if (isAppOpenAdLoading) {
            log("Won't load ad, awaiting existing loading request to complete")
        } else {
            val appOpenAdUnit = appOpenKey
            if (appOpenAdUnit != null) {
                isAppOpenAdLoading = true
                log("call OptimizedAppOpenAds.loadAppOpenAd")
                OptimizedAppOpenAds.loadAppOpenAd(appOpenAdUnit)
            } else {
                log("no open app aad unit found")
            }
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        loadAppOpenAd()
    }

    override fun onAdHidden(ad: MaxAd) {
        loadAppOpenAd()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // An error occurred while loading an ad
        super.onAdLoadFailed(adUnitId, error)

        // Since retryCount is at least 1, this branch needs config.retryCount of 2 or more, so the
        // division below never divides by zero. With defaults, RetrySequential waits 30000 ms each
        // time and RetryInInterval waits 30000 / 3 = 10000 ms.
        if (retryCount < config.retryCount) {
            val delayMillis = when (config.mode) {
                AppOpenRetryMode.RetrySequential -> {
                    config.retryInterval
                }
                AppOpenRetryMode.RetryInInterval -> {
                    config.retryInterval / config.retryCount
                }
            }
            log("Plan to retry after ${delayMillis / 1000} sec. Retry count $retryCount")
            handler.postDelayed(retryRunnable, delayMillis)
        } else {
            log("No more try counts. Stop trying")
            isAppOpenAdLoading = false
            resetCount()
            attemptCount++
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        super.onAdLoaded(ad)
        attemptCount++
        handler.removeCallbacks(retryRunnable)
        resetCount()
        isAppOpenAdLoading = false
        log("Stop retrying. Reset retry count to $retryCount")
    }
}
