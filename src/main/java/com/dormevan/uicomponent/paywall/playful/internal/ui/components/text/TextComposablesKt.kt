/*
 * Styles a string by applying each tag-to-format pair in turn. Only when some format carries a
 * click handler, it maps taps to character offsets and fires the handlers of the tags found there.
 * The layout captured from Text links the two parts.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.text

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun AnnotatedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
    annotations: List<StringAnnotation> = listOf()
) {
    // Stays null until the first layout finishes, so taps before then are dropped.
    var layoutResultState: MutableState<TextLayoutResult?> = remember { mutableStateOf(null) }

    // Folds in list order, passing each applyMarkup result into the next call; an empty list
    // leaves the plain text.
    val annotated =
        buildAnnotatedString {
            append(text)
        }.let { markup ->
            annotations.fold(markup) { markup, annotation ->
                markup.applyMarkup(
                    annotation.tag,
                    annotation.transformation
                )
            }
        }

    // Without any click handler, no gesture detector is attached, so the text does not intercept
    // taps.
    val hasClickAnnotation = annotations.any { it.transformation.onClick != null }

    val customModifier =
        if (hasClickAnnotation) {
            // Invokes the click handler of every annotation covering the tapped character offset.
            val onTapPositionUpdated =
                rememberUpdatedState { offset: Int ->
                    annotations.forEach { annotation ->
                        if (annotated.getStringAnnotations(
                                annotation.tag,
                                start = offset,
                                end = offset,
                            ).firstOrNull() != null
                        ) {
                            annotation.transformation.onClick?.invoke()
                        }
                    }
                }

            // pointerInput keyed on Unit is never restarted, so it goes through the updated state
            // to reach the current annotations and text.
            Modifier
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = { offsetPosition ->
                            layoutResultState.value?.let {
                                // Converts the tap's pixel position to a character offset using
                                // the last layout.
                                onTapPositionUpdated.value(
                                    it.multiParagraph.getOffsetForPosition(offsetPosition)
                                )
                            }
                        },
                    )
                }
        } else {
            Modifier
        }

    // onTextLayout stores each new layout, so taps are mapped against the text as currently drawn.
    Text(
        text = annotated,
        modifier = modifier.then(customModifier),
        color = color,
        textAlign = textAlign,
        style = style,
        onTextLayout = {
            layoutResultState.value = it
        },
    )
}
