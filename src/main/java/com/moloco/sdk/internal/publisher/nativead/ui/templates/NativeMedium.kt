/*
 * Lays out a medium native ad in Compose: a header row with the icon, title and optional sponsor
 * text and rating, then caller-supplied content, then a call-to-action button, all inside
 * NativeContainer. The container receives whether sponsor text exists, along with the privacy and
 * main-link handlers. It hands back an isOnlyContent flag that removes the header's top padding.
 * Callers such as NativeMediumVideo fill the middle slot, which runs with a ColumnScope receiver
 * so the content can use weight to take the leftover height.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.moloco.sdk.internal.publisher.nativead.ui.CTAMedium
import com.moloco.sdk.internal.publisher.nativead.ui.IconImageMedium
import com.moloco.sdk.internal.publisher.nativead.ui.RatingMedium
import com.moloco.sdk.internal.publisher.nativead.ui.SponsorTextMedium
import com.moloco.sdk.internal.publisher.nativead.ui.TitleMedium

/**
 * Shared start and end inset, so the header row and slot content such as the video in
 * NativeMediumVideo line up on the same horizontal edges.
 */
internal val NativeMediumContentHorizontalPadding = 19.dp

/**
 * Medium-sized native ad layout.
 */
@Composable
internal fun NativeMedium(
    modifier: Modifier = Modifier,
    data: NativeTemplateBaseData,
    content: @Composable (ColumnScope.() -> Unit),
) {
    // hasSponsored comes only from whether the sponsored field is present, so the container's
    // sponsor handling follows the same null check that decides whether SponsorTextMedium is drawn
    // below.
    NativeContainer(
        modifier = modifier,
        hasSponsored = data.sponsored != null,
        privacyOnClick = data.privacyOnClick,
        mainLinkOnClick = data.mainLinkOnClick,
    ) { isOnlyContent ->
        // This row contains the icon, title, sponsor text, and rating.
        Row(
            modifier = Modifier.padding(
                start = NativeMediumContentHorizontalPadding,
                top = if (isOnlyContent) 0.dp else 16.dp,
                end = NativeMediumContentHorizontalPadding,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconImageMedium(uri = data.icon.uri, onClick = data.icon.onClick)

            // The 8.dp start padding separates the text column from the icon. Sponsor text and
            // rating are each skipped when null, so the column can shrink to just the title.
            Column(
                modifier = Modifier.padding(start = 8.dp),
            ) {
                TitleMedium(text = data.title.text, onClick = data.title.onClick)
                data.sponsored?.let {
                    SponsorTextMedium(text = it.text, onClick = it.onClick)
                }
                data.rating?.let {
                    RatingMedium(
                        stars = it.stars,
                        outOf = it.outOf,
                        onClick = it.onClick,
                    )
                }
            }
        }

        // Custom content section.
        content()

        // CTA button.
        CTAMedium(text = data.cta.text, onClick = data.cta.onClick)
    }
}

/**
 * Preview at a fixed 380 by 606 dp. The grey slot box takes weight 1f, so it fills whatever height
 * remains after the header row and CTA, and it is inset only at its end by the shared padding.
 */
@Preview(showBackground = true)
@Composable
private fun NativeMediumPreview() {
    MaterialTheme {
        NativeMedium(
            modifier = Modifier.size(380.dp, 606.dp),
            data = NativeTemplateBaseData(
                icon = NativeTemplateBaseData.Image(
                    uri = "https://picsum.photos/200/200?random=1"
                ),
                title = NativeTemplateBaseData.TextField(
                    text = "Title"
                ),
                sponsored = NativeTemplateBaseData.TextField(
                    text = "AD"
                ),
                rating = NativeTemplateBaseData.Rating(
                    stars = 4.8,
                    outOf = 5.0
                ),
                cta = NativeTemplateBaseData.CTA(
                    text = "CTA"
                )
            ),
            content = {
                Box(
                    modifier = Modifier
                        .padding(end = NativeMediumContentHorizontalPadding)
                        .fillMaxWidth()
                        .weight(1f)
                        .background(Color.LightGray)
                )
            }
        )
    }
}
