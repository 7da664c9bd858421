/*
 * Supplies one composable, lambda_1, that renders NativeMediumVideo in a 300 by 250 dp box with an
 * icon, a title, a sponsor, a call-to-action, a 4-of-5 rating and a video backed by an inline
 * AdViewModel. That model's current part is a Linear part holding an inline LinearViewModel, whose
 * flows give the view fixed playback state: muted, starting at 0, no icon, no skip countdown and
 * marked as the last creative. Every event method in both models is empty, so nothing the player
 * reports changes any flow. Both models are object expressions inside the lambda, so each run of
 * its body builds new instances with fresh flows.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeMediumVideoData.Video
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.CTA
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.Image
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.Rating
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.TextField
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackProgress
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ValueWrapper
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sample content for the [NativeMediumVideo] template.
 */
@Suppress("ktlint:standard:property-naming")
public object ComposableSingletonsNativeMediumVideoKt {
    // Medium video template backed by a static, muted single-part linear ad model.
    @JvmField
    public var lambda_1: @Composable () -> Unit = {
        NativeMediumVideo(
            modifier = Modifier.size(width = 300.dp, height = 250.dp),
            adData = NativeMediumVideoData(
                video = Video(
                    adViewModel = object : AdViewModel {
                        // Close, CTA and replay events from the view are dropped, and no flow here
                        // changes in response.
                        public override fun onClose() {
                        }

                        public override fun onButtonRendered(button: CustomUserEventBuilderService.UserInteraction.Button) {
                        }

                        public override fun onButtonUnRendered(type: CustomUserEventBuilderService.UserInteraction.Button.ButtonType) {
                        }

                        public override fun onCloseDelayPassed() {
                        }

                        public override fun onCTA() {
                        }

                        public override fun onReplay() {
                        }

                        // Starts false and onReplay never sets it, so replay stays unavailable.
                        public override val canReplay = MutableStateFlow(false)
                        // Inferred as MutableStateFlow<Nothing?>, so this flow can only ever hold
                        // null.
                        public override val closeAction = MutableStateFlow(null)
                        // Starts true, so the view sees a call-to-action as available from the
                        // outset.
                        public override val ctaAvailable = MutableStateFlow(true)
                        // Fixed at one Linear part; nothing in these models emits another part, so
                        // this video is the only part the flow ever holds.
                        public override val currentAdPart = MutableStateFlow(
                            AdViewModel.AdPart.Linear(
                                model = object : LinearViewModel {
                                    // Ignores the requested state and never writes mute, so mute
                                    // stays true however the user toggles sound.
                                    public override fun onMuteChange(muted: Boolean) {
                                    }

                                    public override fun onIconClick() {
                                    }

                                    public override fun onIconDisplayed() {
                                    }

                                    public override fun onSkip() {
                                    }

                                    public override fun onButtonRendered(button: CustomUserEventBuilderService.UserInteraction.Button) {
                                    }

                                    public override fun onButtonUnRendered(type: CustomUserEventBuilderService.UserInteraction.Button.ButtonType) {
                                    }

                                    // Progress, play-state, display and error reports are
                                    // discarded, so a null progress or a null error message needs
                                    // no handling.
                                    public override fun onProgress(progress: PlaybackProgress?) {
                                    }

                                    public override fun onDisplayStarted() {
                                    }

                                    public override fun onIsPlaying(playing: Boolean) {
                                    }

                                    public override fun onClickThrough(position: CustomUserEventBuilderService.UserInteraction.Position) {
                                    }

                                    public override fun onError(message: String?) {
                                    }

                                    // Video source handed to the view as a plain string URI.
                                    public override val videoUri: String = "https://file-examples.com/storage/fee472ce6e64b122ba0c8b3/2017/04/file_example_MP4_640_3MG.mp4"
                                    // Start offset of 0L milliseconds, wrapped in ValueWrapper, so
                                    // the requested start is the beginning of the clip.
                                    public override val startFromMillis = MutableStateFlow(
                                        ValueWrapper(0L),
                                    )
                                    public override val mute = MutableStateFlow(true)
                                    // Like closeAction, this is inferred as a flow of Nothing?, so
                                    // no icon is ever set and onIconClick and onIconDisplayed have
                                    // nothing to react to.
                                    public override val icon = MutableStateFlow(null)
                                    // Also a Nothing? flow, so no skip delay is ever published,
                                    // and onSkip is empty regardless.
                                    public override val canSkipAfterSeconds = MutableStateFlow(null)
                                    // Fixed true, so this single part is marked as the last
                                    // creative to show.
                                    public override val isLastAdCreativeToShow: Boolean = true
                                },
                            ),
                        )
                    },
                    onClick = {},
                ),
                icon = Image(
                    url = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTJGMIttEjf8B1rP9xaWUviUNJBuGjpTCc-7GpRW5Ue&s",
                    onClick = {},
                ),
                title = TextField(
                    text = "Bubble Pop! Puzzle Game Legend",
                    onClick = {},
                ),
                sponsored = TextField(text = "Example Games", onClick = {}),
                cta = CTA(text = "Download Now", onClick = {}),
                rating = Rating(
                    score = 4,
                    max = 5,
                    onClick = {},
                ),
                onAdInfoClick = {},
                onAdInfoClose = {},
            ),
        )
    }

    /**
     * Returns whatever lambda_1 holds now, including a composable assigned after initialization.
     */
    internal fun getLambda_1(): @Composable () -> Unit = lambda_1
}
