/*
 * Holds the data for NativeMediumVideo: a Video with its view model and optional click handler.
 * All other fields are passed positionally, in declaration order, to NativeTemplateBaseData.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel

internal class NativeMediumVideoData(
    val video: Video,
    title: TextField,
    sponsored: TextField?,
    icon: Image,
    rating: Rating?,
    cta: CTA,
    privacyOnClick: (() -> Unit)?,
    mainLinkOnClick: (() -> Unit)?,
) : NativeTemplateBaseData(
    title, sponsored, icon, rating, cta, privacyOnClick, mainLinkOnClick
) {
    /**
     * The nullable onClick is reused by NativeMediumVideo for clickable and for both
     * OverrideVastContainerOnClick callbacks.
     */
    class Video(
        val vastAdViewModel: AdViewModel,
        val onClick: (() -> Unit)?,
    )
}
