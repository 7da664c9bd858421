/*
 * Draws the animated paywall step: a header and a subtitle, then a chain of Lottie animations at
 * the centre of the enclosing Box, driven by the AnimationState passed in. Each animation is
 * composed only after the previous one has finished or the state has moved on. It plays and shows
 * only while the state's animationResId equals its own resource. Its end callback sets remembered
 * flags, which both enable the next animation and reveal an overlay: the paywall button after the
 * first animation, the row of choice areas after the second. State changes come from the caller
 * through animationState, and nothing here resets the flags.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

import androidx.annotation.RawRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormevan.uicomponent.paywall.playful.LocalPlayfulConfiguration
import com.dormevan.uicomponent.paywall.playful.internal.entities.AnimationState
import com.dormevan.uicomponent.paywall.playful.internal.entities.ChosenState
import com.dormevan.uicomponent.paywall.playful.internal.entities.PresentationState
import com.dormevan.uicomponent.paywall.playful.internal.entities.ShufflingState
import com.dormevan.uicomponent.paywall.playful.internal.entities.ChosenBox
import com.dormevan.uicomponent.paywall.playful.internal.ui.components.LottieAnimation
import com.dormevan.ui.component.paywall.playful.PlayfulAnimationResources
import com.dormevan.ui.component.paywall.playful.PlayfulStrings

@Composable
internal fun BoxScope.PlayfulAnimationScreen(
    animationState: AnimationState,
    clickableAreaHeight: Float,
    onClick: () -> Unit,
    onSelect: (ChosenBox) -> Unit
) {

    val configuration = LocalPlayfulConfiguration.current
    // Each Shown/Completed pair is set together in one end callback. Shown drives the overlays
    // below and Completed gates the next animation. Because they are remembered, they survive
    // recomposition but are lost if this composable leaves the composition.
    val firstAnimationShown = remember { mutableStateOf(false) }
    val firstAnimationCompleted = remember { mutableStateOf(false) }
    val secondAnimationShown = remember { mutableStateOf(false) }
    val secondAnimationCompleted = remember { mutableStateOf(false) }
    val animatedScreenConfiguration = configuration.animatedScreenConfiguration

    Column(
        modifier = Modifier.padding(top = 72.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = 25.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(id = PlayfulStrings.playful_unlock_ft_animated_ui_header),
            style = animatedScreenConfiguration.headerStyle,
            textAlign = TextAlign.Center,
            color = configuration.accentColor,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            modifier = Modifier
                .padding(horizontal = 25.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(
                id = PlayfulStrings.playful_unlock_ft_animated_ui_subtitle,
                configuration.appName
            ),
            style = animatedScreenConfiguration.subtitleStyle,
            textAlign = TextAlign.Center,
            color = configuration.contentColor
        )
    }

    // The presentation animation is composed only while the state is PresentationState and leaves
    // the composition once the state changes.
    if (animationState is PresentationState) {
        PlayfulLottie(
            animationState = animationState,
            resId = PresentationState.INSTANCE.animationResId
        ) {
            // The guard lets only the first end event change state, so repeated callbacks write
            // nothing.
            if (!firstAnimationShown.value) {
                firstAnimationShown.value = true
                firstAnimationCompleted.value = true
            }
        }
    }

    // && binds tighter than ||. The shuffling animation is composed ahead of time once the first
    // animation has completed, while the state is still PresentationState. It stays invisible and
    // paused there because its resource differs from the state's, and it starts once the state
    // becomes ShufflingState.
    if (animationState is PresentationState && firstAnimationCompleted.value || animationState is ShufflingState) {
        PlayfulLottie(
            animationState = animationState,
            resId = ShufflingState.INSTANCE.animationResId
        ) {
            if (!secondAnimationShown.value) {
                secondAnimationShown.value = true
                secondAnimationCompleted.value = true
            }
        }
    }

    // The three stars are composed together at the same centre point, so they overlap. Whether
    // each one plays and shows depends on whether the state's animationResId equals that star's
    // resource. Each star's end callback calls onClick.
    if (animationState is ShufflingState && secondAnimationCompleted.value || animationState is ChosenState) {
        PlayfulLottie(
            animationState = animationState,
            resId = openingStarResId(ChosenBox.LEFT),
            hitBox = {
                onClick()
            }
        )
        PlayfulLottie(
            animationState = animationState,
            resId = openingStarResId(ChosenBox.MIDDLE),
            hitBox = {
                onClick()
            }
        )
        PlayfulLottie(
            animationState = animationState,
            resId = openingStarResId(ChosenBox.RIGHT),
            hitBox = {
                onClick()
            }
        )
    }

    // The button appears once the first animation has ended and fades in over 200 ms. It has no
    // exit transition and its flag is never cleared, so it stays visible.
    AnimatedVisibility(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .padding(bottom = 32.dp)
            .padding(horizontal = 14.dp),
        visible = firstAnimationShown.value,
        enter = fadeIn(
            // Overwrites the default animation with tween
            animationSpec = tween(durationMillis = 200)
        ),
        exit = ExitTransition.None
    ) {
        PlayfulPaywallButtonContent(
            visibleState = firstAnimationShown,
            onClick = onClick,
            state = configuration
        )(this)
    }

    // The choice row sits in the middle third of the clickable area. For clickableAreaHeight 900
    // it gets 270 dp of top padding and is 330 dp tall, because the raw float is read as dp.
    AnimatedVisibility(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxWidth()
            .padding(top = (clickableAreaHeight / 3 * 0.9f).dp)
            .height((clickableAreaHeight / 3 * 1.1f).dp),
        visible = secondAnimationShown.value,
        enter = EnterTransition.None,
        exit = ExitTransition.None
    ) {
        // The returned content is invoked with the AnimatedVisibility scope as its receiver.
        PlayfulChoiceRowContent(
            visibleState = secondAnimationShown,
            onSelect = onSelect
        )(this)
    }
}

// Lottie animation of the opening star for each box.
@RawRes
private fun openingStarResId(box: ChosenBox): Int = when (box) {
    ChosenBox.LEFT -> PlayfulAnimationResources.playful_c_opening_star_l
    ChosenBox.MIDDLE -> PlayfulAnimationResources.playful_c_opening_star_c
    ChosenBox.RIGHT -> PlayfulAnimationResources.playful_c_opening_star_r
}

/**
 * An invisible tap target that takes a weight-1 share of the surrounding row, so several of them
 * split the row evenly.
 */
@Composable
internal fun RowScope.GiftHitbox(onClick: () -> Unit) {
    // With indication = null no ripple is drawn. The remembered source keeps one interaction
    // source across recompositions.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            )
    )
}

/**
 * The hitBox lambda is passed on as the end-of-animation callback, not as a click handler, and
 * looping is turned off.
 */
@Composable
private fun BoxScope.PlayfulLottie(
    animationState: AnimationState,
    @RawRes resId: Int,
    hitBox: () -> Unit
) {
    // Opacity and isVisible follow the same test: the animation shows only while the current
    // state's animationResId equals resId. Animations that don't match stay composed but invisible.
    LottieAnimation(
        animationResId = resId,
        modifier = Modifier
            .align(Alignment.Center)
            .alpha(if (animationState.animationResId == resId) 1f else 0f),
        loop = false,
        isPlaying = animationState.animationResId == resId,
        onAnimationEnd = hitBox
    )
}
