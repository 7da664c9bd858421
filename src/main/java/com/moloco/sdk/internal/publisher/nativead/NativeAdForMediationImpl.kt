/*
 * Wraps a mediated native ad whose bid markup is loaded through an AdLoad helper; that helper's
 * callback builds a new NativeAd on its own main-thread scope. Texts, icon, main image, rating and
 * video are then read from the ad's prepared assets as nullable properties, which are null until a
 * load has succeeded. Each new bid first calls destroyAd, so the video controller, ad scope, show
 * tracker and event data are always replaced together. Click and impression calls go to the
 * NativeAd and then to the interaction listener and show tracker, and destroy cancels loading and
 * releases all of this state.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.app.Activity
import android.view.View
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.ortb.model.SdkEvents
import com.moloco.sdk.internal.publisher.BUrlData
import com.moloco.sdk.internal.publisher.BannerAdShowListenerTracker
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.provideMainImage
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.provideCTAText
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.provideDescription
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.provideIcon
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.provideRating
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.provideSponsored
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.provideTitle
import com.moloco.sdk.internal.services.AnalyticsApplicationLifecycleTracker
import com.moloco.sdk.internal.services.AudioService
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdController
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

internal class NativeAdForMediationImpl(
    private val activity: Activity,
    private val appLifecycleTrackerService: AnalyticsApplicationLifecycleTracker,
    private val customUserEventBuilderService: CustomUserEventBuilderService,
    private val audioService: AudioService,
    private val placementName: String,
    private val externalLinkHandler: ExternalLinkHandler,
    override val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements,
) : NativeAdForMediation {

    /**
     * This scope lives as long as the object and is only cancelled by destroy; each rendered ad
     * gets its own separate scope.
     */
    private val adLoadScope = MainScope()

    /**
     * The callback receives the parsed Bid and must return the renderer's AdLoad, which is the
     * NativeAd built from that bid.
     */
    private val adLoader =
        com.moloco.sdk.internal.publisher.AdLoad(adLoadScope, placementName) { recreateWelvavikNativeAd(it) }

    override var interactionListener: NativeAdForMediation.InteractionListener? = null

    private var nativeAd: NativeAd? = null
    private var nativeAdScope: CoroutineScope? = null
    private var adShowListenerTracker: BannerAdShowListener? = null
    private var sdkEvents: SdkEvents? = null
    private var bUrlData: BUrlData? = null

    override val isLoaded: Boolean by adLoader::isLoaded

    override fun load(adMarkup: String, listener: AdLoad.Listener?) {
        adLoader.load(adMarkup, listener)
    }

    override fun destroy() {
        // The load scope is cancelled before the ad state is cleared, which stops work still
        // running on that scope.
        adLoadScope.cancel(null)
        destroyAd()
        interactionListener = null
    }

    private fun recreateWelvavikNativeAd(bid: Bid): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad {
        // Releasing the previous ad first means its scope, video view and controller are gone
        // before the new ad's state is stored.
        destroyAd()
        val nativeAdScope = MainScope()
        this.nativeAdScope = nativeAdScope

        // The price is captured once, and the NativeAd applies substituteAuctionPrice with it to
        // the strings it passes in.
        val price = bid.price
        val newAd = NativeAd(
            activity,
            bid.adm,
            nativeAdScope,
            externalLinkHandler,
            substituteAuctionPrice = { it.substituteAuctionPrice(price) },
        )

        nativeAd = newAd
        sdkEvents = bid.ext?.sdkEvents
        // BUrlData is only built when the bid has a burl; otherwise it stays null.
        bUrlData = bid.burl?.let { burl -> BUrlData(burl = burl, price = bid.price) }
        // The tracker reads sdkEvents and bUrlData through lambdas, so it uses the field values
        // current at each callback rather than copies taken here.
        adShowListenerTracker = BannerAdShowListenerTracker(
            null,
            appLifecycleTrackerService,
            customUserEventBuilderService,
            { sdkEvents },
            { bUrlData },
        )

        return newAd
    }

    private fun destroyAd() {
        destroyVideo()
        nativeAdScope?.cancel(null)
        nativeAdScope = null
        nativeAd = null
        adShowListenerTracker = null
        sdkEvents = null
        bUrlData = null
    }

    override val callToActionText: String?
        get() = nativeAd?.preparedAssets?.provideCTAText {}?.text

    override val description: String?
        get() = nativeAd?.preparedAssets?.provideDescription {}?.text

    override val iconUri: String?
        get() = nativeAd?.preparedAssets?.provideIcon {}?.uri

    private var _video: VideoContainer? = null

    /**
     * The video is built on first access and cached in _video, so later reads return the same
     * container until destroyVideo clears it. The controller is created with the mute state at
     * that moment and shown at once, and the getter returns null when there is no asset 3.
     */
    override val video: View?
        // Asset id 3 holds the video.
        get() = _video ?: nativeAd?.preparedAssets?.videos?.get(3)?.let { vastAd ->
            vastAdController = AdController(
                vastAd.vastAd,
                externalLinkHandler,
                activity,
                customUserEventBuilderService,
                audioService.isMediaVolumeOnMute(),
                false,
                0,
                false,
                false,
                0,
            ).also {
                it.show()
                _video = VideoContainer(activity, it, ::handleVideoViewClick)
            }
            _video
        }

    override val mainImageUri: String?
        get() = nativeAd?.preparedAssets?.provideMainImage {}?.uri

    override val rating: Float?
        get() = nativeAd?.preparedAssets?.provideRating {}?.let { rating ->
            if (rating.stars == 0) {
                // Zero stars returns 0 directly.
                0f
            } else {
                // A rating of 4 stars out of 5 gives 4f / 5f = 0.8.
                rating.stars.toFloat() / rating.outOf.toFloat()
            }
        }

    override val sponsorText: String?
        get() = nativeAd?.preparedAssets?.provideSponsored {}?.text

    override val title: String?
        get() = nativeAd?.preparedAssets?.provideTitle {}?.text

    private var vastAdController: AdController? = null

    /**
     * The container's compose view is torn down before the controller it wraps is destroyed.
     */
    private fun destroyVideo() {
        _video?.destroyUnderlyingVideoComposeView()
        _video = null

        vastAdController?.destroy()
        vastAdController = null
    }

    /**
     * Asset ids are 0 for the icon, 1 for the main image, 3 for the video and null for a general
     * click. The listener and tracker are only told when the NativeAd reports the click as
     * handled, so nothing fires when no ad is loaded.
     */
    private fun handleAssetClick(assetId: Int?) {
        if (nativeAd?.handleAssetClick(assetId) == true) {
            interactionListener?.onGeneralClickHandled()
            adShowListenerTracker?.onAdClicked(createAdInfo(placementName))
        }
    }

    override fun handleIconClick() {
        handleAssetClick(0)
    }

    override fun handleMainImageClick() {
        handleAssetClick(1)
    }

    override fun handleGeneralAdClick() {
        handleAssetClick(null)
    }

    internal fun handleVideoViewClick() {
        handleAssetClick(3)
    }

    override fun handleImpression() {
        // Only the NativeAd call depends on an ad being loaded; the listener and tracker lines run
        // on every call.
        nativeAd?.trackImpression()
        interactionListener?.onImpressionHandled()
        adShowListenerTracker?.onAdShowSuccess(createAdInfo(placementName))
    }
}
