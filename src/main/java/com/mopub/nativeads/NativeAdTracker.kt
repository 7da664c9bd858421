/*
 * Reports native ad clicks and impressions to the analytics tracker in the background. Each report
 * passes the wrapped base ad's class name and the tracking URLs read by reflection from NativeAd's
 * tracker sets. Each track call launches its own coroutine in this object's scope and returns at
 * once.
 */
package com.mopub.nativeads

import com.brivirel.ads.advertiser.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.AdLog
import unnamed.ReflectionHelper
import kotlin.coroutines.CoroutineContext

object NativeAdTracker : CoroutineScope {
    /**
     * The default dispatcher keeps reflection and reporting off the caller's thread, and the
     * supervisor job stops one failed report from cancelling the scope's other reports.
     */
    private val trackingContext: CoroutineContext = Dispatchers.Default + SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = trackingContext

    fun getBaseAdClassName(ad: NativeAd): String = ad.baseNativeAd.javaClass.name

    fun getImpressionTrackers(ad: NativeAd): List<String> = getTrackers(ad, "mImpressionTrackers")

    fun getClickTrackers(ad: NativeAd): List<String> = getTrackers(ad, "mClickTrackers")

    // Reads the tracker set stored in the given NativeAd field; empty on any failure
    fun getTrackers(ad: NativeAd, fieldName: String): List<String> {
        return runCatching {
            // The field must hold a Set of strings; a null or other value fails the cast and takes
            // the failure path, and the list keeps the set's iteration order.
            ReflectionHelper.getFieldValue(NativeAd::class.java, fieldName, ad).let {
                (it as Set<String>).toList()
            }
        }.onFailure { throwable ->
            AdLog.error(TAG, throwable.message, throwable)
        }.getOrDefault(emptyList())
    }

    fun trackClick(ad: NativeAd) {
        // Trackers are read when the coroutine runs, not when trackClick is called.
        launch {
            AnalyticsTracker.getInstance().trackNativeClick(getBaseAdClassName(ad), getClickTrackers(ad))
        }
    }

    fun trackImpression(ad: NativeAd) {
        launch {
            AnalyticsTracker.getInstance().trackNativeImp(getBaseAdClassName(ad), getImpressionTrackers(ad))
        }
    }

    private const val TAG = "NativeAdTracker"
}
