/*
 * Lays out a compact native ad: the icon on the left, then a column with the title above a row
 * that holds sponsor text and rating stacked on the left and a call-to-action on the right.
 * Everything is drawn inside NativeContainer, which gets the sponsor flag and the privacy and
 * main-link click handlers and passes an isCompact flag back into the content lambda. Sponsor text
 * and rating are optional and appear only when their data is non-null.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.CTASmall
import com.moloco.sdk.internal.publisher.nativead.ui.IconImageSmall
import com.moloco.sdk.internal.publisher.nativead.ui.RatingSmall
import com.moloco.sdk.internal.publisher.nativead.ui.SponsorTextSmall
import com.moloco.sdk.internal.publisher.nativead.ui.TitleSmall

/**
 * The horizontal value pads the content on both sides; the vertical value pads the top and bottom.
 */
private val ContentHorizontalPadding = 14.dp
private val ContentVerticalPadding = 18.dp

/**
 * The same gap separates the icon from the text column and the sponsor/rating column from the CTA.
 */
private val AssetHorizontalPadding = 10.dp

@Composable
internal fun NativeSmall(
    modifier: Modifier = Modifier,
    data: NativeTemplateBaseData,
) {
    // hasSponsorText is true exactly when sponsored is non-null; when the container reports
    // isCompact the top padding drops to 0.dp while the bottom keeps 18.dp.
    NativeContainer(
        modifier = modifier,
        hasSponsorText = data.sponsored != null,
        onPrivacyClick = data.privacyOnClick,
        onContentClick = data.mainLinkOnClick,
    ) { isCompact ->
        Row(
            modifier = Modifier.padding(
                start = ContentHorizontalPadding,
                top = if (isCompact) 0.dp else ContentVerticalPadding,
                end = ContentHorizontalPadding,
                bottom = ContentVerticalPadding,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The row centers its children vertically, so the icon lines up with the middle of the
            // text column.
            IconImageSmall(
                uri = data.icon.uri,
                onClick = data.icon.onClick,
            )

            Column(
                modifier = Modifier.padding(start = AssetHorizontalPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TitleSmall(
                    text = data.title.text,
                    onClick = data.title.onClick,
                )

                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // weight(1f) gives this column the width left over after the CTA is measured,
                    // which pushes the CTA to the right edge.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // When both sponsored and rating are null this column is empty but still
                        // takes the leftover width.
                        data.sponsored?.let {
                            SponsorTextSmall(
                                text = it.text,
                                onClick = it.onClick,
                            )
                        }

                        data.rating?.let {
                            RatingSmall(
                                stars = it.stars,
                                outOf = it.outOf,
                                onClick = it.onClick,
                            )
                        }
                    }

                    CTASmall(
                        modifier = Modifier.padding(start = AssetHorizontalPadding),
                        text = data.cta.text,
                        onClick = data.cta.onClick,
                    )
                }
            }
        }
    }
}

/**
 * Renders NativeSmall with sampleData inside MaterialTheme.
 */
@Composable
private fun NativeSmallPreview() {
    MaterialTheme {
        sampleData.let {
            NativeSmall(data = it)
        }
    }
}
