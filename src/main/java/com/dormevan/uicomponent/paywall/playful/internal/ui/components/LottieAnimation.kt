/*
 * Wraps a LottieAnimationView in Compose through AndroidView. The factory builds the view once and
 * attaches an end listener. The update block runs on each recomposition and applies looping,
 * scaling and the play state. The view's tag remembers which raw resource it holds, so only a
 * change of animationResId reloads the animation; otherwise update pauses or resumes the one
 * already loaded.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.dormevan.uicomponent.paywall.playful.LocalPlayfulConfiguration

/**
 * Plays the Lottie animation [animationResId] (its images from the configured variant's assets
 * folder), in a loop or once; a single play reports its end through [onAnimationEnd].
 */
@Composable
internal fun LottieAnimation(
    @RawRes animationResId: Int,
    modifier: Modifier = Modifier,
    loop: Boolean = false,
    isPlaying: Boolean = true,
    contentScale: ContentScale = ContentScale.Fit,
    onAnimationEnd: (() -> Unit)? = null,
) {
    val assetsFolder = LocalPlayfulConfiguration.current.variant.assetsFolder
    // The listener is created once in the factory, so it reads the callback through
    // rememberUpdatedState; that way it calls the latest onAnimationEnd rather than the one from
    // the first composition.
    val onEnd = rememberUpdatedState(onAnimationEnd)
    AndroidView(
        factory = { context ->
            LottieAnimationView(context).apply {
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Only a single play reports its end, because update sets repeatCount to 0
                        // when loop is false; a looping view never calls onEnd.
                        if (repeatCount == 0) onEnd.value?.invoke()
                    }
                })
            }
        },
        modifier = modifier,
        update = { view ->
            view.repeatCount = if (loop) LottieDrawable.INFINITE else 0
            view.scaleType = if (contentScale == ContentScale.Crop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
            if (view.tag != animationResId) {
                // A new animation starts from its beginning; a paused one resumes where it stopped.
                view.tag = animationResId
                // The images folder is set before the new animation loads, so its images come from
                // the current variant's folder.
                view.imageAssetsFolder = assetsFolder
                view.setAnimation(animationResId)
                if (isPlaying) view.playAnimation()
            } else if (isPlaying && !view.isAnimating && view.progress < 1f) {
                // A play that has reached its end (progress 1) is left as it is instead of being
                // resumed; only a play stopped partway goes on.
                view.resumeAnimation()
            }
            if (!isPlaying && view.isAnimating) view.pauseAnimation()
        },
    )
}
