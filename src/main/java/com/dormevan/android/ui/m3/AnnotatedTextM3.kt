package com.dormevan.android.ui.m3

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
import com.dormevan.android.ui.AnnotatedSegment
import com.dormevan.android.ui.extensions.addSegment

/**
 * Used to extend the base Text composable with click-handling capabilities.
 *
 * In order to handle clicks, you must enrich the text with [AnnotatedSegment]
 * items that define what to append and the onClick action to run at that point in the text.
 */
@Composable
fun AnnotatedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
    annotations: List<AnnotatedSegment> = emptyList()
) {
    // The base text carries no annotations. Each segment is appended after it, in list order.
    var completeText = buildAnnotatedString {
        append(text)
    }

    annotations.forEach { annotation ->
        completeText = completeText.addSegment(annotation.text, annotation.annotation)
    }

    // Latest layout of the text, used to map a tap position to a character offset
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    // Tap detection is only added when some segment has an onClick. Otherwise the modifier passes
    // through unchanged.
    val containsClickable = annotations.any { it.annotation.onClick != null }

    val finalModifier = if (containsClickable) {
        // rememberUpdatedState lets the long-lived gesture handler call this lambda from the
        // latest composition. On a tap, the first segment whose tag has an annotation at that
        // offset wins.
        val onClick by rememberUpdatedState<(Int) -> Unit> { offset ->
            annotations.firstOrNull { segment ->
                completeText.getStringAnnotations(segment.text, offset, offset).isNotEmpty()
            }?.annotation?.onClick?.invoke()
        }

        // Keyed on Unit, so the gesture coroutine is not restarted on recomposition. Fresh
        // annotations are read through onClick and layoutResult.
        val pressIndicator = Modifier.pointerInput(Unit) {
            // Taps that arrive before the first layout are ignored.
            detectTapGestures { position ->
                layoutResult.value?.let { onClick(it.getOffsetForPosition(position)) }
            }
        }

        modifier.then(pressIndicator)
    } else {
        modifier
    }

    Text(
        text = completeText,
        modifier = finalModifier,
        color = color,
        textAlign = textAlign,
        onTextLayout = { layoutResult.value = it },
        style = style
    )

}
