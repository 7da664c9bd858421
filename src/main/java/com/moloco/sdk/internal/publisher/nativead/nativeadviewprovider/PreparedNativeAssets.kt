/*
 * Turns entries of PreparedNativeAssets, looked up by fixed integer keys, into the template data
 * models that the view providers pass to their composables. Each provide function returns null
 * when its key is absent. Clicks report the asset's ID through onAssetIdClick.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.PreparedNativeAssets

fun PreparedNativeAsset.createOnClick(
    onAssetIdClick: (String?) -> Unit
): (() -> Unit)? {
    // Null when the asset has no link, so the template gets no click handler for it; otherwise the
    // handler reports this asset's id.
    return link?.let {
        { onAssetIdClick(id) }
    }
}

fun createContainerOnClick(onAssetIdClick: (String?) -> Unit): (() -> Unit)? {
    // Never null; the null argument marks a click on the ad body rather than on a specific asset.
    return { onAssetIdClick(null) }
}

fun PreparedNativeAssets.provideCTAText(
    onAssetIdClick: (String?) -> Unit
): NativeTemplateBaseData.CTA? {
    val asset = data[8]
    return asset?.let {
        // The CTA click is attached whether or not the data asset has a link, unlike the other
        // fields built here.
        NativeTemplateBaseData.CTA(it.value) {
            onAssetIdClick(it.id)
        }
    }
}

fun PreparedNativeAssets.provideTitle(
    onAssetIdClick: (String?) -> Unit
): NativeTemplateBaseData.TextField? {
    val assetUri = titles[4]
    return assetUri?.let {
        NativeTemplateBaseData.TextField(
            it.text, it.createOnClick(onAssetIdClick)
        )
    }
}

fun PreparedNativeAssets.provideDescription(
    onAssetIdClick: (String?) -> Unit
): NativeTemplateBaseData.TextField? {
    // Same mapping as provideTitle, but reads the titles entry keyed 6 instead of 4.
    val assetUri = titles[6]
    return assetUri?.let {
        NativeTemplateBaseData.TextField(
            it.text, it.createOnClick(onAssetIdClick)
        )
    }
}

fun PreparedNativeAssets.provideSponsored(
    onAssetIdClick: (String?) -> Unit
): NativeTemplateBaseData.TextField? {
    val asset = data[5]
    return asset?.let {
        NativeTemplateBaseData.TextField(
            it.value, it.createOnClick(onAssetIdClick)
        )
    }
}

fun PreparedNativeAssets.provideRating(
    onAssetIdClick: (String?) -> Unit
): NativeTemplateBaseData.Rating? {
    // An absent data entry yields no rating; any present entry yields one on a scale of 5.
    val asset = data[7]
    return asset?.let {
        // A value that isn't a number falls back to the full scale: "3" gives 3 and "4.5" gives
        // 4.5, while "" gives 5.
        val ratingScale = 5
        NativeTemplateBaseData.Rating(
            // In Data Asset value is a string which can be empty
            floatValue = it.value.toFloatOrNull() ?: ratingScale.toFloat(),
            ratingScale = ratingScale,
            onClick = it.createOnClick(onAssetIdClick)
        )
    }
}

fun PreparedNativeAssets.provideIcon(
    onAssetIdClick: (String?) -> Unit
): NativeTemplateBaseData.Image? {
    val asset = images[0]
    return asset?.let {
        // Uses the image's precachedAssetUri as the URL to display.
        NativeTemplateBaseData.Image(
            assetUrl = it.precachedAssetUri, onClick = it.createOnClick(onAssetIdClick)
        )
    }
}

fun Boolean.createPrivacyOnClick(onPrivacyClick: () -> Unit): (() -> Unit)? {
    // The receiver decides: true returns the given callback unchanged, false returns null so the
    // template gets no privacy callback.
    return if (this) {
        onPrivacyClick
    } else {
        null
    }
}
