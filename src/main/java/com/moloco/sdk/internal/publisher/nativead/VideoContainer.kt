/*
 * Hosts a VAST video ad inside a FrameLayout through one ComposeView that runs VastRenderer with
 * the native mute button and playback controls, and sends container clicks to the given callback.
 * The constructor builds and attaches that view and keeps a reference to it.
 * destroyUnderlyingVideoComposeView later detaches it and disposes its composition.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.NativeAdComposeViewWrapper
import com.moloco.sdk.internal.publisher.nativead.ui.nativeVideoMuteButton
import com.moloco.sdk.internal.publisher.nativead.ui.nativeVideoPlaybackControlUI
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.applyVanillaActivityAndJetpackComposeCompatibility
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.OverrideVastContainerOnClick
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.defaultPlaybackControl

/**
 * Lint's check is suppressed because the only constructor takes an Activity, a controller and a
 * callback instead of the standard View signatures, so this view can be created only in code.
 */
@SuppressLint("ViewConstructor")
internal class VideoContainer(
    activity: Activity,
    vastAdController: AdController,
    onClick: () -> Unit
) : FrameLayout(activity) {

    private var videoView: ComposeView? = null

    init {
        applyVanillaActivityAndJetpackComposeCompatibility()

        // The same onClick is passed as both arguments of OverrideVastContainerOnClick, so either
        // click path of the video container reaches the one callback.
        val vastRenderingView = NativeAdComposeViewWrapper(
            activity = activity
        ) { modifier ->
            VastRenderer(
                vastAdController,
                modifier,
                Color.if_,
                null,
                nativeVideoMuteButton(),
                null,
                null,
                null,
                OverrideVastContainerOnClick(onClick, onClick),
                null,
                playbackControl = defaultPlaybackControl(nativeVideoPlaybackControlUI)
            )
        }

        addView(vastRenderingView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        videoView = vastRenderingView
    }

    /**
     * The child is detached before its composition is disposed. Clearing videoView afterwards
     * turns a second call into a no-op.
     */
    fun destroyUnderlyingVideoComposeView() {
        // Clean container and destroy its child ComposeView
        removeAllViews()
        videoView?.disposeComposition()
        videoView = null
    }
}
