/*
 * Acts as the single entry point for app open ads. It reads the ad unit key from the optimizer
 * config, registers one fan-out listener on the SDK ad, and lets callers load, check and show the
 * ad. SDK callbacks reach the fan-out listener, which forwards them to registered listeners,
 * including the loader that handles retries and reloads. The same listener reports requests,
 * impressions, clicks, closes, errors and revenue to analytics under the current series. init must
 * succeed with a non-null key before hasAd can return true, so showing before that only starts a
 * load.
 */
package com.applovin.appopen

import android.app.Activity
import android.content.Context
import androidx.annotation.MainThread
import com.brivirel.ads.OptimizerHub
import com.brivirel.ads.advertiser.AnalyticsTracker
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.bigfoot.model.series.Series
import com.brivirel.bigfoot.model.series.SeriesType
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.google.firebase.b
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

internal object AppOpenAdManager {

    const val TAG = "AppOpenAdManager"

    private var isInitialized = false
    /**
     * Analytics series attached to every tracked event; it is replaced on each ad request, so the
     * events of one request share an id.
     */
    private var interSeries: Series = createAdsSeries()

    private val listener = MaxOpenAppAdListenerExt()
    /**
     * The loader keeps the key read when this object initializes, while appOpenKey itself is
     * re-read from config on every access.
     */
    private val loader = AppOpenAdLoader(appOpenKey)

    init {
        addListener(loader)
    }

    private fun createAdsSeries() = Series(UUID.randomUUID().toString(), SeriesType.ADS)

    private val appOpenKey: String?
        get() = OptimizerHub.instance.configImpl.appOpenConfig.key

    private val currentActivity: Activity?
        get() = SessionTracker.getInstance().currentActivity

    fun hasAd(): Boolean {
        val ak = appOpenKey
        // Returns false when there is no current activity; the check itself may create the SDK ad
        // object for this key.
        return isInitialized && ak != null && OptimizedAppOpenAds.hasAppOpenAd(
            ak,
            currentActivity ?: return false
        )
    }

    @MainThread
    fun init(context: Context) {
        // Listeners are registered only once, and only when a key exists; with a null key init
        // stays pending and the load below only logs.
        if (!isInitialized) {
            val appOpenKey = appOpenKey

            if (appOpenKey != null) {
                OptimizedAppOpenAds.setAppOpenAdListener(listener, appOpenKey, context)
                OptimizedAppOpenAds.setAppOpenAdRevenueListener(listener, appOpenKey, context)
                OptimizedAppOpenAds.setAppOpenAdRequestListener(listener, appOpenKey, context)
                isInitialized = true
            }
        }
        // Runs on every call, so a repeated init still preloads when no ad is ready.
        if (!hasAd()) {
            loader.loadAppOpenAd()
        }
    }

    fun addListener(listener: MaxAdListener) {
        this.listener.add(listener)
    }

    fun loadOpenAppAd() {
        if (!hasAd()) {
            loader.loadAppOpenAd()
        }
    }

    fun removeListener(listener: MaxAdListener) {
        this.listener.remove(listener)
    }

    fun showOpenAppAd() {
        // Needs a resumed activity, not just the current one, so nothing is shown or loaded while
        // the app is in the background.
        val activity = SessionTracker.getInstance().getResumedActivity()
        if (null == activity) {
            log("unable to start open app add while app is in background")
            return
        }

        val ak = appOpenKey

        if (hasAd() && ak != null) {
            OptimizedAppOpenAds.showAppOpenAd(ak, activity)
        } else {
            // With no ready ad a load starts instead, and the caller has to show again later.
            loader.loadAppOpenAd()
        }
    }

    fun updateConfig(config: AppOpenManagerConfig) {
        loader.config = config
    }

    private fun log(message: String) {
        Timber.tag(TAG)
        Timber.i(message)
    }


    class MaxOpenAppAdListenerExt : MaxAdListener, MaxAdRevenueListener,
        MaxAdRequestListener {
        /**
         * Copy-on-write iteration lets listeners be added or removed during dispatch without
         * ConcurrentModificationException; adding the same listener twice is ignored.
         */
        private val listeners: MutableSet<MaxAdListener> =
            CopyOnWriteArraySet()

        fun add(l: MaxAdListener): Boolean {
            return listeners.add(l)
        }

        fun remove(l: MaxAdListener): Boolean {
            return listeners.remove(l)
        }

        override fun onAdLoaded(ad: MaxAd) {
            log("onAdLoaded(adUnitId='${ad.adUnitId}')")
            listeners.forEach { it.onAdLoaded(ad) }
        }

        override fun onAdRequestStarted(adUnitId: String) {
            log("onAdLoaded(adUnitId='${appOpenKey}')")
            // Not forwarded to listeners; it only starts a new series and tracks the request.
            interSeries = createAdsSeries()
            AnalyticsTracker.getInstance()
                .trackAppOpenRequest(appOpenKey, interSeries)
        }

        override fun onAdRevenuePaid(ad: MaxAd) {
            val activity = currentActivity
            // Revenue is dropped when there is no current activity.
            if (activity != null) {
                val revenue = b.revenuePayload(ad, activity)
                AnalyticsTracker.getInstance().trackRevenue(revenue, interSeries)
            }
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            log("onAdLoadFailed(adUnitId='$adUnitId', errorCode='${error.code}')")
            // Listeners, including the loader that schedules retries, run before the error is
            // tracked.
            listeners.forEach { it.onAdLoadFailed(adUnitId, error) }
            AnalyticsTracker.getInstance()
                .trackAppOpenError(adUnitId, error.code, error.message, interSeries)
        }

        override fun onAdDisplayed(ad: MaxAd) {
            log("onAdDisplayed(adUnitId='${ad.adUnitId}')")
            listeners.forEach { it.onAdDisplayed(ad) }
            AnalyticsTracker.getInstance()
                .trackAppOpenImp(ad.networkName, ad.adUnitId, interSeries)
        }

        override fun onAdHidden(ad: MaxAd) {
            log("onAdHidden(adUnitId='${ad.adUnitId}')")
            listeners.forEach { it.onAdHidden(ad) }
            AnalyticsTracker.getInstance()
                .trackAppOpenClose(ad.networkName, ad.adUnitId, interSeries)
        }

        override fun onAdClicked(ad: MaxAd) {
            log("onAdClicked(adUnitId='${ad.adUnitId}')")
            listeners.forEach { it.onAdClicked(ad) }
            AnalyticsTracker.getInstance()
                .trackAppOpenClick(ad.networkName, ad.adUnitId, interSeries)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            log("onAdDisplayFailed(adUnitId='${ad.adUnitId}', errorCode='${error.code}')")
            // Display failures are forwarded to listeners but not tracked in analytics.
            listeners.forEach { it.onAdDisplayFailed(ad, error) }
        }
    }
}
