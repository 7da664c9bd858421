/*
 * Draws a play/pause toggle button pinned to the bottom center of the enclosing Box; it extends
 * BoxScope so it can call align. The caller owns the playing state and the click handler, and this
 * code only reflects isPlaying and forwards clicks.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.GenericIconButton

@Composable
internal fun BoxScope.NativeVideoPlaybackControlContent(
    isPlaying: Boolean,
    onClick: () -> Unit
) {
    // Crossfade animates the icon swap whenever isPlaying changes; the lambda's isPlaying is the
    // crossfade's own state, so it picks the pause icon while playing and the play icon otherwise.
    Crossfade(
        modifier = Modifier.align(Alignment.BottomCenter).padding(4.dp),
        targetState = isPlaying
    ) { isPlaying ->
        GenericIconButton(
            painter = painterResource(
                if (isPlaying) com.moloco.sdk.R.drawable.moloco_twotone_pause_24 else com.moloco.sdk.R.drawable.moloco_twotone_play_arrow_24
            ),
            onClick = onClick,
            tint = Color.White,
            clickableDesc = "play/pause"
        )
    }
}
