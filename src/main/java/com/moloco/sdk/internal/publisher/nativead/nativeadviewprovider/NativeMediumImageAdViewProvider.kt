/*
 * Builds the medium-image native ad view from prepared assets. createNativeAdView fetches the main
 * image, title, icon and CTA text, and returns null if any of them is absent, while sponsored text
 * and rating are optional. It then renders the NativeMediumImage template in a Compose view,
 * together with privacy and container click handlers. provideMainImage supplies the image asset
 * keyed 1.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.app.Activity
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumImage
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumImageData
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

internal class NativeMediumImageAdViewProvider: NativeAdViewProvider {

    /**
     * The provider holds no fields, so there is nothing to release.
     */
    override fun destroy() {
        // no default implementation required
    }

    override fun createNativeAdView(
        activity: Activity,
        uiService: CustomUserEventBuilderService,
        data: PreparedNativeAssets,
        onAssetViewClick: (assetId: String) -> (() -> Unit)?,
        onAssetAvailable: (View) -> Unit,
        isPrivacyClickable: Boolean,
        onPrivacy: () -> Unit,
        onAssetLinkClick: (PreparedNativeAsset.Link?) -> () -> Unit
    ): View? {

        // Each of these four assets is required, and a missing one ends the method with null. For
        // example, an ad with a title but no icon yields no view at all.
        val mainImage = data.provideMainImage(onAssetViewClick) ?: return null
        val title = data.provideTitle(onAssetViewClick) ?: return null
        val icon = data.provideIcon(onAssetViewClick) ?: return null
        val cta = data.provideCTAText(onAssetViewClick) ?: return null
        // Sponsored text and rating may be null without stopping the build.
        val sponsored = data.provideSponsored(onAssetViewClick)
        val rating = data.provideRating(onAssetViewClick)
        val privacyOnClick = createPrivacyOnClick(isPrivacyClickable, onPrivacy)
        val mainLinkOnClick = createContainerOnClick(onAssetViewClick)

        // `it` is the fillMaxSize Modifier supplied by the wrapper, so the template fills the
        // ComposeView.
        return NativeAdComposeViewWrapper(activity) {
            NativeMediumImage(
                it,
                NativeMediumImageData(
                    mainImage,
                    title,
                    sponsored,
                    icon,
                    rating,
                    cta,
                    privacyOnClick,
                    mainLinkOnClick
                )
            )
        }
    }
}

/**
 * A null result here makes createNativeAdView return null. Otherwise the image's precached URI is
 * paired with a click handler built from onAssetIdClick.
 */
internal fun PreparedNativeAssets.provideMainImage(
    onAssetIdClick: (assetId: String) -> (() -> Unit)?
): NativeTemplateBaseData.Image? {
    // The main image is the image asset with id 1
    val image = images[1]
    return if (image != null) {
        NativeTemplateBaseData.Image(image.precachedAssetUri, image.createOnClick(onAssetIdClick))
    } else {
        null
    }
}
