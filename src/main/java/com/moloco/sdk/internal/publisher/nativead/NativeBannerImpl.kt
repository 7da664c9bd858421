/*
 * Wraps a generic BannerImpl, adds it as the only child view and forwards the listener, load,
 * destroy, load state and visibility state to it. The creation lambda passed to BannerImpl builds
 * the renderer's native banner from each bid, using the views, link handler and ORTB requirements
 * carried in NativeParams. The wrapped BannerImpl holds all ad state, and this class keeps none of
 * its own.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.annotation.SuppressLint
import android.app.Activity
import com.moloco.sdk.internal.publisher.BannerImpl
import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.NativeBanner
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.flow.StateFlow

@SuppressLint("ViewConstructor")
internal class NativeBannerImpl(
    activity: Activity,
    appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
    customUserEventBuilderService: CustomUserEventBuilderService,
    placementName: String,
    verifyBannerVisible: Boolean,
    nativeParams: NativeParams,
) : NativeBanner(activity) {

    /**
     * BannerImpl calls createBanner for each bid it receives. The bid's price is read into a local
     * before the renderer is built, so the updateAdm callback uses the price of the bid that made
     * this banner and passes it to substituteAuctionPrice together with the raw markup.
     */
    private val bannerImpl: BannerImpl<NativeAdShowListener> = BannerImpl(
        activity = activity,
        appLifecycleTrackerService = appLifecycleTrackerService,
        customUserEventBuilderService = customUserEventBuilderService,
        placementName = placementName,
        verifyBannerVisible = verifyBannerVisible,
        createBanner = { act, cues, bid ->
            val receivedPrice = bid.price
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeBanner(
                activity = act,
                customUserEventBuilderService = cues,
                adm = bid.adm,
                nativeAdViewProvider = nativeParams.nativeAdViewProvider,
                externalLinkHandler = nativeParams.externalLinkHandler,
                updateAdm = { rawAdm -> substituteAuctionPrice(rawAdm, receivedPrice) },
            )
        },
        createShowListener = ::createNativeBannerAdShowListener,
    )

    /**
     * The listener is not stored here; reads and writes go straight to the wrapped BannerImpl, so
     * the value is the one it last saw.
     */
    override var adShowListener: BannerAdShowListener?
        get() = bannerImpl.adShowListener
        set(value) { bannerImpl.adShowListener = value }

    /**
     * Loading is done only by BannerImpl.
     */
    override fun load(placementId: String, adLoadListener: AdLoad.Listener?) {
        bannerImpl.load(placementId, adLoadListener)
    }

    override fun destroy() {
        // BannerImpl is destroyed first, while it is still attached, and only then detached from
        // this view.
        bannerImpl.destroy()
        removeView(bannerImpl)
    }

    /**
     * Both load state and visibility are read live from BannerImpl on each access rather than
     * cached.
     */
    override val isLoaded: Boolean
        get() = bannerImpl.isLoaded

    override val isViewShown: StateFlow<Boolean>
        get() = bannerImpl.isViewShown

    /**
     * Fixed at construction from NativeParams, so it never changes for this instance.
     */
    override val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements =
        nativeParams.nativeAdOrtbRequestRequirements

    init {
        // The value -1 is ViewGroup.LayoutParams.MATCH_PARENT, so BannerImpl fills this view in
        // both width and height.
        addView(bannerImpl, -1, -1)
    }

    /**
     * Groups what the native renderer and the request need, so the constructor takes one object
     * instead of three.
     */
    class NativeParams(
        val nativeAdViewProvider: NativeAdViewProvider,
        val externalLinkHandler: ExternalLinkHandler,
        val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements,
    )
}
