/*
 * Small stateless composables that draw the pieces of the privacy banner: the corner close button,
 * the tinted header image, the description and title texts, and the sentence about accepting with
 * its inline settings link. Each takes its style and modifier from the caller, and the texts fill
 * the width they are given.
 */
package com.dormevan.legal.privacy.ui.banner.internal

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import com.dormevan.legal.R

/** The X in the banner's corner: it refuses all trackers. */
@Composable
internal fun CornerCloseButton(onClick: () -> Unit, tint: Color, modifier: Modifier = Modifier) {
    // The click goes straight to [onClick]; the icon's spoken label comes from the same string
    // resource that the settings dialog uses for its close button.
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.privacy_settings_close), tint = tint)
    }
}

/** The banner's header image. */
@Composable
internal fun PrivacyBannerLogo(imageRes: Int, tint: Color?, modifier: Modifier = Modifier) {
    // A null [tint] leaves the image in its own colours; ContentScale.FillWidth scales it to the
    // modifier's width and keeps its aspect ratio, and the null content description makes it
    // decorative for accessibility services.
    Image(
        painter = painterResource(imageRes),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillWidth,
        colorFilter = tint?.let { ColorFilter.tint(it) },
    )
}

/** The optional text above the banner's title. */
@Composable
internal fun PrivacyBannerDescriptionText(style: TextStyle, modifier: Modifier = Modifier, description: String) {
    // fillMaxWidth is chained after the caller's modifier, so the text spreads over whatever width
    // that modifier leaves.
    Text(text = description, style = style, modifier = modifier.fillMaxWidth())
}

/** The banner's title. */
@Composable
internal fun PrivacyPlusText(style: TextStyle, modifier: Modifier = Modifier, title: String) {
    Text(text = title, style = style, modifier = modifier.fillMaxWidth())
}

/**
 * What accepting means, and a link to the privacy settings ([onSettingsClick]). The text names
 * the refuse button only when the banner shows one.
 */
@Composable
internal fun AboutAcceptingText(
    onSettingsClick: () -> Unit,
    textStyle: TextStyle,
    linkTextStyle: TextStyle,
    hasRefuseButton: Boolean,
    modifier: Modifier = Modifier,
) {
    // One of two string resources is picked, so the wording can mention a refuse button only when
    // [hasRefuseButton] is true.
    val text = stringResource(
        if (hasRefuseButton) R.string.privacy_banner_description_with_profiling_refuse_button_present
        else R.string.privacy_banner_description_with_profiling
    )
    val link = stringResource(R.string.privacy_settings_title)
    Text(
        text = buildAnnotatedString {
            append(text)
            // Both parts go into one annotated string, so this space is what separates the
            // sentence from the link text.
            append(" ")
            // Only the appended settings title carries the link: tapping it runs
            // [onSettingsClick], and its look comes from [linkTextStyle] as a span style, while
            // the rest of the text uses [textStyle].
            withLink(LinkAnnotation.Clickable("settings", TextLinkStyles(linkTextStyle.toSpanStyle())) { onSettingsClick() }) {
                append(link)
            }
        },
        style = textStyle,
        modifier = modifier.fillMaxWidth(),
    )
}
