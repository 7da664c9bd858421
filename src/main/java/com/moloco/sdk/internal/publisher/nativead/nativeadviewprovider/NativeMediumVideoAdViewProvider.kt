package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.app.Activity
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumVideo
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumVideoData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdControllerEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class NativeMediumVideoAdViewProvider(
    private val externalLinkHandler: ExternalLinkHandler
) : NativeAdViewProvider {

    private var vastAdController: AdController? = null

    private var scope: CoroutineScope? = null

    /**
     * Creates view for medium video ad asset models.
     *
     * @param activity application Activity Context.
     * @param onAssetIdClick callback to be called with asset ID when it is clicked.
     * @param onVastCompletionStatus invoked when VAST completion sent.
     * @param privacyButtonRequired if true adds privacy icon to the ad.
     * @param onPrivacyClick callback to be called on Privacy click.
     * @param onError callback to be called on ad errors.
     * @param assets prepared native assets.
     *
     * @return the native ad view.
     *
     */
    override fun createNativeAdView(
        activity: Activity,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: PreparedNativeAssets,
        onAssetIdClick: (assetId: String?) -> Unit,
        onVastCompletionStatus: (isReward: Boolean) -> Unit,
        privacyButtonRequired: Boolean,
        onPrivacyClick: () -> Unit,
        onError: (showError: Int) -> Unit,
    ): View? {
        // Title, icon, CTA and the video asset are required. If any is missing, this returns null
        // before destroy(), so a controller from an earlier call stays alive.
        val title = assets.provideTitle(onAssetIdClick) ?: return null
        val icon = assets.provideIcon(onAssetIdClick) ?: return null
        val cta = assets.provideCTAText(onAssetIdClick) ?: return null
        // The same id selects the video asset and is reported to onError.
        val videoAssetId = 3
        val videoAsset = assets.videos[videoAssetId] ?: return null

        // Releases the controller and scope of any earlier call, so creating the view again leaks
        // neither.
        destroy()
        // MainScope dispatches on the main thread, so the event callbacks below run there.
        scope = MainScope()
        val vastAdController = AdController(
            videoAsset.vastAd,
            externalLinkHandler,
            activity,
            customUserEventBuilderService,
            true,
            false,
            0,
            false,
            false,
            0
        )
        this.vastAdController = vastAdController

        // Skip reports false and Complete reports true to onVastCompletionStatus. Collection lasts
        // until destroy() cancels the scope.
        vastAdController.event.onEach { adControllerEvent ->
            when (adControllerEvent) {
                AdControllerEvent.Error -> onError(videoAssetId) // Vast error
                AdControllerEvent.Skip -> onVastCompletionStatus.invoke(false)
                AdControllerEvent.Complete -> onVastCompletionStatus.invoke(true)
                else -> {} // Other Vast events are ignored
            }
        }.launchIn(scope!!)

        // Loading starts here, before the returned view is attached.
        vastAdController.show() // start loading vast

        return NativeAdComposeViewWrapper(activity) {
            NativeMediumVideo(
                it,
                NativeMediumVideoData(
                    video = NativeMediumVideoData.Video(
                        vastAdController, videoAsset.createOnClick(onAssetIdClick)
                    ),
                    title = title,
                    sponsored = assets.provideSponsored(onAssetIdClick),
                    icon = icon,
                    rating = assets.provideRating(onAssetIdClick),
                    cta = cta,
                    privacyButtonData = privacyButtonRequired.createPrivacyOnClick(onPrivacyClick),
                    containerOnClick = createContainerOnClick(onAssetIdClick)
                )
            )
        }
    }

    /**
     * Nulling both fields makes repeated calls no-ops. Cancelling the scope stops event callbacks
     * after destruction.
     */
    override fun destroy() {
        vastAdController?.destroy()
        vastAdController = null
        scope?.cancel()
        scope = null
    }
}
