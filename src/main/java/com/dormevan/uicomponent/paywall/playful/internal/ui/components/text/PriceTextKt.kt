/*
 * Shows an optional price string that cross-fades whenever its value changes. It renders the
 * string through AnnotatedText with four fixed markup tags. Color and style come from the playful
 * configuration provided through composition.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.text

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.dormevan.uicomponent.paywall.playful.LocalPlayfulConfiguration

/**
 * A null text draws nothing, so a change between null and a string fades content against an empty
 * slot.
 */
@Composable
internal fun PriceText(
    text: String?,
    modifier: Modifier = Modifier,
    durationMillis: Int = 300,
    textAlign: TextAlign = TextAlign.Center
) {
    val paywallTheme = LocalPlayfulConfiguration.current

    // Keyed on the text itself: an equal string keeps the current content, while a new one fades
    // in as the old fades out, both over durationMillis (300 ms by default).
    AnimatedContent(targetState = text,
        modifier = modifier,
        transitionSpec = {
            ContentTransform(
                fadeIn(
                    animationSpec = tween(durationMillis),
                ),
                fadeOut(
                    animationSpec = tween(durationMillis)
                )
            )
        }) { targetText ->
        if (targetText != null) {
            // Text marked with one of these tags gets its format; for example, "small" sets 13 sp,
            // and "dashed" underlines and semibolds in the configured dashed color.
            AnnotatedText(text = targetText,
                modifier = Modifier.fillMaxWidth(),
                color = paywallTheme.contentColor,
                textAlign = textAlign,
                style = LocalPlayfulConfiguration.current.priceTextConfiguration.style,
                annotations = listOf(
                    StringAnnotation(
                        tag = "line_through", transformation = TextFormat.LINE_THROUGH
                    ),
                    StringAnnotation(
                        tag = "dashed", transformation = TextFormat(
                            underline = true,
                            semiBold = true,
                            color = paywallTheme.priceTextConfiguration.dashedColor
                        )
                    ),
                    StringAnnotation(
                        tag = "bold", transformation = TextFormat.BOLD
                    ),
                    StringAnnotation(
                        tag = "small", transformation = TextFormat(
                            fontSize = 13.sp
                        )
                    )
                ))
        }
    }
}
