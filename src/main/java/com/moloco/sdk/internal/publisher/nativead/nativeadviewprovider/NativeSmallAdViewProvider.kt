/*
 * Builds the small native ad template view from prepared assets and holds no state between calls.
 * Title, icon and CTA are required, so a missing one yields a null view, while sponsored text and
 * rating may be absent. Each asset's click goes to onAssetIdClick with that asset's ID, and a
 * click elsewhere on the ad passes null. The Compose content is hosted in a
 * NativeAdComposeViewWrapper bound to the given activity.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.app.Activity
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeSmall
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

internal class NativeSmallAdViewProvider : NativeAdViewProvider {

    /**
     * Creates view for small ad asset models.
     *
     * @param activity application Activity Context.
     * @param onAssetIdClick callback to be called with asset ID when it is clicked.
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
        // The first missing required asset ends the call with null, so no wrapper view is created
        // for an incomplete ad.
        val title = assets.provideTitle(onAssetIdClick) ?: return null
        val icon = assets.provideIcon(onAssetIdClick) ?: return null
        val cta = assets.provideCTAText(onAssetIdClick) ?: return null
        // Sponsored text and rating stay nullable and are passed on as null when their assets are
        // absent.
        val sponsored = assets.provideSponsored(onAssetIdClick)
        val rating = assets.provideRating(onAssetIdClick)
        // Null unless privacyButtonRequired is true, so the privacy button only gets a callback
        // when one is wanted.
        val privacyOnClick = privacyButtonRequired.createPrivacyOnClick(onPrivacyClick)
        // The container callback always exists and reports a null asset ID, unlike the per-asset
        // clicks.
        val mainLinkOnClick = createContainerOnClick(onAssetIdClick)

        // All template data is computed before this point, so the composable lambda only captures
        // finished values.
        return NativeAdComposeViewWrapper(activity) {
            NativeSmall(
                it,
                NativeTemplateBaseData(
                    title = title,
                    sponsored = sponsored,
                    icon = icon,
                    rating = rating,
                    cta = cta,
                    privacyButtonData = privacyOnClick,
                    containerOnClick = mainLinkOnClick
                )
            )
        }
    }

    /**
     * This provider keeps no controller or coroutine scope, so there is nothing to release.
     */
    override fun destroy() = Unit
}
