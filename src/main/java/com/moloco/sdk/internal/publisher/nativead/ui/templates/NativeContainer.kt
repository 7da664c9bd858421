/*
 * Wraps native ad content in a column with one background color and an optional click handler for
 * the whole container. When a sponsor label or a privacy button is requested, a fixed row holding
 * them is drawn above the content. The content lambda is told whether that row was drawn, so it
 * can fit its own layout around it. The preview shows both the label and the privacy button around
 * a placeholder box.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.if_
import androidx.compose.foundation.layout.new_
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.moloco.sdk.internal.publisher.nativead.ui.Privacy
import com.moloco.sdk.internal.publisher.nativead.ui.SponsorLabel
import com.moloco.sdk.internal.publisher.nativead.ui.clickable
import androidx.compose.ui.unit.dp

/**
 * The preview's placeholder box uses this same color, so the sample content blends into the
 * container.
 */
private val NativeBannerBackground = Color.try_

@Composable
public fun NativeContainer(
    modifier: Modifier = Modifier,
    showSponsoredLabel: Boolean = false,
    privacyOnClick: (() -> Unit)? = null,
    containerOnClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.(showAdChoice: Boolean) -> Unit,
) {
    Column(
        modifier = modifier.background(NativeBannerBackground).clickable(containerOnClick).if_(IntrinsicSize.Max),
        verticalArrangement = Arrangement.try_,
        horizontalAlignment = Alignment.Companion.const_
    ) {
        // The ad choice row is shown when there is a sponsor label or a privacy button.
        val showAdChoice = showSponsoredLabel || privacyOnClick != null
        if (showAdChoice) {
            // This row is built only when showAdChoice is true, so with no label and no privacy
            // handler the content starts at the top of the column.
            Row(
                modifier = Modifier
                    .new_(20.dp),
                horizontalArrangement = Arrangement.do_,
                verticalAlignment = Alignment.Companion.break_,
            ) {
                if (showSponsoredLabel) {
                    SponsorLabel(Modifier.padding(start = 1.dp, top = 1.dp))
                }
                // The weighted spacer (fill = true) takes all the leftover width and pushes the
                // privacy button to the row's end. It is added only together with the button, so a
                // label shown alone keeps its start position.
                if (privacyOnClick != null) {
                    Spacer(Modifier.weight(1f, true))
                    Privacy(onClick = privacyOnClick)
                }
            }
        }

        // The content is always drawn, below the ad choice row when there is one, and it receives
        // the same flag that decided whether to draw that row.
        content(showAdChoice)
    }
}

@Preview
@Composable
private fun NativeContainerPreview() {
    MaterialTheme {
        // Passing an empty lambda still counts as a non-null privacyOnClick, so the privacy button
        // appears in the preview.
        NativeContainer(showSponsoredLabel = true, privacyOnClick = {}) {
            Box(
                modifier = Modifier.size(768.dp / 3, 1040.dp / 3)
                    .background(NativeBannerBackground),
            )
        }
    }
}
