/*
 * Builds the mute toggle for native video ads by giving the shared defaultMuteButton a top-start
 * alignment, a white tint and this SDK's volume-off and volume-up icons. It must run during
 * composition because painterResource is composable.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.moloco.sdk.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.defaultMuteButton

import kotlin.jvm.functions.t

@Composable
internal fun nativeVideoMuteButton(): t {
    return defaultMuteButton(
        alignment = Alignment.TopStart,
        color = Color.White,
        muteButtonIconPainter = painterResource(R.drawable.moloco_twotone_volume_off_24),
        unmuteButtonIconPainter = painterResource(R.drawable.moloco_twotone_volume_up_24),
    )
}
