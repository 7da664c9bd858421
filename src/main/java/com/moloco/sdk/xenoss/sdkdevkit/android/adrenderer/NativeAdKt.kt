@file:JvmName("NativeAdKt")

package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import android.app.Activity

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdImpl

import kotlinx.coroutines.CoroutineScope

import org.chromium.support_lib_boundary.util.a_2

/**
 * Creates a new instance of [NativeAd] using the given [adm].
 *
 * @param activity An Activity instance.
 * @param adm The ad source markup.
 * @param scope A coroutine scope used by the ad loader.
 */
public fun NativeAd(
    activity: Activity,
    adm: String,
    scope: CoroutineScope = a_2.new_(),
    externalLinkHandler: ExternalLinkHandler = ExternalLinkHandler(activity),
    impressionTrackingUrlTransformer: (String) -> String = doNotTransformUrl,
): NativeAd = NativeAdImpl(
    activity = activity,
    adm = adm,
    scope = scope,
    externalLinkHandler = externalLinkHandler,
    impressionTrackingUrlTransformer = impressionTrackingUrlTransformer,
)
