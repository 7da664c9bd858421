/*
 * Fills the middle slot of NativeMedium with a VAST video player. The header and CTA come from the
 * inherited base fields, while the player is driven by the view model in the video field.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.moloco.sdk.internal.publisher.nativead.ui.clickable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.OverrideVastContainerOnClick
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastRenderer

@Composable
internal fun NativeMediumVideo(
    modifier: Modifier = Modifier,
    data: NativeMediumVideoData,
) {
    // The player is inset by the shared horizontal padding plus 6.dp vertically and takes the
    // slot's remaining height through weight(1f). Taps on the modifier, container taps and
    // handshakes are all routed to the single, possibly null, video onClick.
    NativeMedium(
        modifier = modifier,
        data = data,
        content = {
            VastRenderer(
                adViewModel = data.video.vastAdViewModel,
                modifier = Modifier
                    .padding(horizontal = NativeMediumContentHorizontalPadding, vertical = 6.dp)
                    .weight(1f)
                    .fillMaxSize()
                    .clickable(data.video.onClick),
                backgroundColor = Color.Black,
                containerOnClick = OverrideVastContainerOnClick(
                    onClick = data.video.onClick,
                    onHandShake = data.video.onClick
                )
            )
        }
    )
}

@Preview
@Composable
private fun NativeMediumVideoPreview() {
    MaterialTheme {
    }
}
