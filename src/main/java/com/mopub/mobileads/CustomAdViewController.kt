/*
 * Extends the ad view controller so clicks and impressions go to the analytics tracker with the
 * base ad class name and the tracking URLs of the latest ad response. Both response entry points
 * cache that response before delegating. The ad type given at construction picks the banner or
 * interstitial tracker call, and interstitial calls also pass a map from the ad's local extras.
 */
package com.mopub.mobileads

import android.content.Context
import com.brivirel.ads.advertiser.AnalyticsTracker
import com.mopub.network.AdResponse
import unnamed.AdLog

class CustomAdViewController(private val adType: AdType, context: Context, moPubAd: MoPubAd)
    : AdViewController(context, moPubAd) {

    private var biddingDataProvider: A9BiddingDataProvider? = null
    private var adResponse: AdResponse? = null

    /**
     * Stores the provider for later const_ calls and returns this controller so the call can be
     * chained.
     */
    fun with(keyWordsProvider: A9BiddingDataProvider): AdViewController {
        this.biddingDataProvider = keyWordsProvider
        return this
    }

    // Applies the bidding keywords before the base implementation runs
    override fun const_(): String? {
        biddingDataProvider?.apply {
            // Sets the controller's own keywords, since the interface declares no such member; a
            // null result is assigned too, and without a provider the keywords stay unchanged.
            keywords = getKeyWords()
        }
        return super.const_()
    }

    // Click is forwarded to the base implementation only when the tracker accepts it
    override fun extends_() {
        val recordClick: Boolean = when (adType) {
            AdType.BANNER -> {
                // With no cached response the tracker gets an empty URL list rather than null.
                AnalyticsTracker.getInstance().trackBannerClick(baseAdClassName, adResponse?.clickTrackingUrls.orEmpty())
            }
            AdType.INTERSTITIAL -> {
                AnalyticsTracker.getInstance().trackInterClick(
                    baseAdClassName,
                    adResponse?.clickTrackingUrls.orEmpty(),
                    interstitialExtras,
                )
            }
        }
        if (recordClick) {
            super.extends_()
        }
    }

    override fun onAdImpression() {
        when (adType) {
            AdType.BANNER -> {
                AnalyticsTracker.getInstance().trackBannerImp(baseAdClassName, adResponse?.impressionTrackingUrls.orEmpty())
            }
            AdType.INTERSTITIAL -> {
                AnalyticsTracker.getInstance().trackInterImp(
                    baseAdClassName,
                    adResponse?.impressionTrackingUrls.orEmpty(),
                    interstitialExtras
                )
            }
        }
        super.onAdImpression()
    }

    override fun setAdResponse(adResponse: AdResponse?) {
        // Caching before delegating keeps later click and impression reports on this response's
        // URLs.
        this.adResponse = adResponse
        super.setAdResponse(adResponse)
    }

    override fun throws_(adResponse: AdResponse?) {
        this.adResponse = adResponse
        super.throws_(adResponse)
    }

    val interstitialExtras: Map<String, Any>?
        get() {
            return runCatching {
                // A missing or non-map extra yields an empty map; null is returned only when an
                // exception is thrown, after it is logged.
                moPubAd?.localExtras?.get(KEY_INTERSTITIAL_EXTRA).let { extra ->
                    extra as? Map<String, Any> ?: emptyMap()
                }
            }.onFailure { throwable ->
                AdLog.error(TAG, throwable.message, throwable)
            }.getOrNull()
        }

    companion object {
        const val KEY_INTERSTITIAL_EXTRA = "interstitialExtraContext"
        private const val TAG = "CustomAdViewController"
    }
}
