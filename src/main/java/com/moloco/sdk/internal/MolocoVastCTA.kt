/*
 * Builds a call-to-action button for a VAST ad player in Jetpack Compose. molocoCTAButton takes
 * styling options and returns a composable lambda that the player calls with a BoxScope, a
 * visibility flag, a flow of the current ad part and two callbacks. That lambda collects the ad
 * part and aligns the button inside the box. It shows the button with an animation only while
 * firedButtonRendered is true. For Companion or Linear parts it wraps the private MolocoVastCTA
 * row in TrackableButton, which receives onButtonRendered, while the row's click runs onCTA.
 */
package com.moloco.sdk.internal

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.moloco.sdk.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.DEFAULT_AD_BUTTON_PADDING
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.TrackableButton
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import kotlinx.coroutines.flow.StateFlow

/**
 * Default background for molocoCTAButton, also returned by getMolocoBlue.
 */
private val MolocoBlue = Color(0xFF0280FB)

/**
 * The bundled bold Montserrat face is the only font used for the CTA label.
 */
private val MolocoFontFamily =
    FontFamily(
        Font(R.font.montserrat_bold),
    )

/**
 * Lets other code reuse the button's default blue while the value itself stays private.
 */
fun getMolocoBlue(): Color = MolocoBlue

/**
 * Draws the clickable row: an optional 36dp image, then one line of text; the modifier passed in
 * comes from TrackableButton.
 */
@SuppressLint("ModifierParameter")
@Composable
private fun MolocoVastCTA(
    modifier: Modifier = Modifier,
    imageUri: String? = null,
    text: String,
    contentColor: Color,
    backgroundColor: Color,
    onClick: () -> Unit,
) {
    // Shared by the row and the image so both get the same 4dp rounded corners.
    val shape = RoundedCornerShape(4.dp)

    // Order matters: clip comes before background, so the RectangleShape fill is still cut to
    // rounded corners, and clickable comes last, so its ripple stays inside the clip;
    // animateContentSize animates any size change of the row.
    Row(
        modifier = modifier
            .heightIn(max = 164.dp)
            .clip(shape)
            .background(backgroundColor, RectangleShape)
            .animateContentSize()
            .clickable(onClickLabel = "CTA", role = Role.Button, onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null imageUri only the text is shown; otherwise Coil loads the URI
        // asynchronously, and the null contentDescription leaves the image out of accessibility.
        if (imageUri != null) {
            Spacer(modifier = Modifier.width(4.dp))
            AsyncImage(
                modifier = Modifier
                    .size(36.dp)
                    .clip(shape),
                model = imageUri,
                contentDescription = null,
            )
        }
        // maxLines = 1 keeps long labels on one line, and the padding sets the row's size around
        // the text.
        Text(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 12.dp),
            text = text,
            color = contentColor,
            fontFamily = MolocoFontFamily,
            maxLines = 1,
        )
    }
}

/**
 * Returns a lambda rather than drawing anything; the defaults, including the stringResource label,
 * are resolved when this function is called.
 */
@Composable
fun molocoCTAButton(
    alignment: Alignment = Alignment.Center,
    padding: PaddingValues = PaddingValues(DEFAULT_AD_BUTTON_PADDING),
    text: String = stringResource(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.R.string.com_moloco_sdk_welvavik_player_learn_more),
    contentColor: Color = Color.White,
    backgroundColor: Color = MolocoBlue,
    imageUri: String? = null,
): @Composable (
    boxScope: BoxScope,
    firedButtonRendered: Boolean,
    adPartFlow: StateFlow<AdViewModel.AdPart?>,
    onButtonRendered: (AdViewModel.AdPart) -> Unit,
    onCTA: () -> Unit,
) -> Unit =
    { boxScope, firedButtonRendered, adPartFlow, onButtonRendered, onCTA ->
        val currentAdPart: AdViewModel.AdPart? by adPartFlow.collectAsState()
        AnimatedVisibility(
            modifier = with(boxScope) { Modifier.align(alignment) }.safeContentPadding().padding(padding),
            visible = firedButtonRendered,
        ) {
            // Both handled branches build the same CTA-typed TrackableButton; any other part
            // leaves the animated container empty.
            when (currentAdPart) {
                is AdViewModel.AdPart.Companion ->
                    TrackableButton(
                        buttonType = CustomUserEventBuilderService.UserInteraction.Button.ButtonType.CTA,
                        onButtonRenderedCallback = onButtonRendered,
                    ) { modifier ->
                        MolocoVastCTA(modifier, imageUri, text, contentColor, backgroundColor, onCTA)
                    }

                is AdViewModel.AdPart.Linear ->
                    TrackableButton(
                        buttonType = CustomUserEventBuilderService.UserInteraction.Button.ButtonType.CTA,
                        onButtonRenderedCallback = onButtonRendered,
                    ) { modifier ->
                        MolocoVastCTA(modifier, imageUri, text, contentColor, backgroundColor, onCTA)
                    }

                // No CTA for a missing or any other ad part.
                null -> {}

                else -> {}
            }
        }
    }
