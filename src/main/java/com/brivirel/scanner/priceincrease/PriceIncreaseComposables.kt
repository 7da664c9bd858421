package com.brivirel.scanner.priceincrease

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.brivirel.scanner.app.R

// The Kotlin form of the compiled composables in ScanHeroThemeKt.java and PriceIncreasePopupDialogKt.java.

private const val REVIEW_SUBSCRIPTION_ANNOTATION = "URL"

private val colorScheme = lightColorScheme(primary = Color(0xFF1B6CB7))

/**
 * The app's Material 3 theme: one fixed color scheme; darkTheme follows the system but does not
 * change the scheme.
 */
@Composable
fun ScanHeroTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = colorScheme, content = content)
}

/**
 * The popup's surface, rounded at the top only; its body is PriceIncreasePopupContentLambda1.
 */
@Composable
fun PriceIncreasePopupContent(
    modifier: Modifier = Modifier,
    state: PopupContentState,
    onDismiss: () -> Unit,
    onReviewClick: () -> Unit,
) {
    Surface(
        modifier = modifier.clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)),
        color = MaterialTheme.colorScheme.surface,
    ) {
        PriceIncreasePopupContentLambda1(modifier, onDismiss, state, onReviewClick)()
    }
}

/**
 * The "review your subscription" line; the part of the text between braces is the link.
 */
@Composable
fun ReviewSubscriptionText(modifier: Modifier = Modifier, onReviewClick: () -> Unit) {
    val style = MaterialTheme.typography.bodyMedium.copy(color = LocalContentColor.current)
    val text = getAnnotatedString(stringResource(R.string.price_increase_popup_review))
    val onClick = remember(onReviewClick) { ReviewSubscriptionTextLambda1(onReviewClick) }
    ClickableText(
        text = text,
        modifier = modifier.fillMaxWidth().padding(top = 16.dp),
        style = style,
        onClick = { onClick.invoke(it) },
    )
}

/**
 * Drops the braces from the text and styles the part between them bold and underlined, tagged
 * "URL". The text must hold one '{' followed by one '}'.
 */
private fun getAnnotatedString(text: String): AnnotatedString {
    val builder = AnnotatedString.Builder()
    builder.append(text.filter { it != '{' && it != '}' })
    val start = text.indexOf('{')
    val end = text.indexOf('}') - 1
    builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline), start, end)
    builder.addStringAnnotation(REVIEW_SUBSCRIPTION_ANNOTATION, "", start, end)
    return builder.toAnnotatedString()
}
