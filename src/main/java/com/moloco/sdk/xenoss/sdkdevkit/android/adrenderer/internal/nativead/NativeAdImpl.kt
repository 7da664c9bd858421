/*
 * Adapts a NativeAdLoader to the NativeAd interface: load and isLoaded pass straight to the
 * loader, while asset, privacy and click handling read the loader's parsed response and prepared
 * assets. Links are opened through externalLinkHandler, and link and impression tracking go
 * through a NativeAdTracker built lazily from that response. Until the response exists, clicks
 * return false, no privacy button is required and tracking does nothing.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

import android.app.Activity

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

import kotlin.time.Duration

internal class NativeAdImpl(
    activity: Activity,
    adm: String,
    scope: CoroutineScope,
    private val externalLinkHandler: ExternalLinkHandler,
    private val impressionTrackingUrlTransformer: (String) -> String,
) : NativeAd {
    private val adLoader = NativeAdLoader(activity = activity, adm = adm, scope = scope)
    private var tracker: NativeAdTracker? = null

    /**
     * The tracker is built only once a response exists; a null result means nothing is tracked,
     * and a later call tries again.
     */
    private fun getTracker(): NativeAdTracker? {
        if (tracker == null) {
            val response = adLoader.nativeOrtbResponse ?: return null
            tracker = NativeAdTracker(
                impressionTrackerUrls = response.impressionTrackerUrls,
                eventTrackers = response.eventTrackers,
                urlTransformer = impressionTrackingUrlTransformer,
            )
        }
        return tracker
    }

    override val preparedAssets: PreparedNativeAssets?
        get() = adLoader.preparedNativeAssets

    override val privacyButtonRequired: Boolean
        get() = adLoader.nativeOrtbResponse?.privacyUrl != null

    override fun handleAssetClick(assetId: Int?): Boolean {
        // An asset id whose asset failed or has no link falls back to the response-level link;
        // with neither, the click is reported as not handled.
        val linkToHandle = assetId?.let {
            adLoader.preparedNativeAssets?.allNonFailedAssets?.get(it)?.originAsset?.link
        }
            ?: adLoader.nativeOrtbResponse?.link
            ?: return false
        externalLinkHandler(linkToHandle.url)
        getTracker()?.trackLink(linkToHandle)
        return true
    }

    override fun handlePrivacyClick() {
        adLoader.nativeOrtbResponse?.privacyUrl?.let {
            externalLinkHandler(it)
        }

    }

    override val isLoaded: StateFlow<Boolean>
        get() = adLoader.isLoaded

    override fun load(timeout: Duration, listener: AdLoad.Listener?) {
        adLoader.load(timeout, listener)
    }

    override fun trackImpression() {
        getTracker()?.trackImpressions()
    }
}
