/*
 * Builds the start screen of the playful paywall with Jetpack Compose. PlayfulStartScreen stacks a
 * top visual above the main content. The visual fills half the height and shows a present box
 * image chosen by variant. The main content holds a title, a subtitle and a continue button.
 * Texts, colors and styles come from LocalPlayfulConfiguration. selectedIndex is only passed as a
 * format argument to the header and subtitle strings. onContinue goes to the button, and the
 * content slot is composed over everything while isLoading is true.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormevan.ui.component.paywall.playful.PlayfulImages
import com.dormevan.ui.component.paywall.playful.PlayfulStrings
import com.dormevan.uicomponent.paywall.playful.LocalPlayfulConfiguration
import com.dormevan.uicomponent.paywall.playful.PlayfulVariant
import com.dormevan.uicomponent.paywall.playful.internal.ui.components.buttons.PaywallButton
import com.dormevan.uicomponent.paywall.playful.internal.ui.components.text.AnnotatedText
import com.dormevan.uicomponent.paywall.playful.internal.ui.components.text.StringAnnotation
import com.dormevan.uicomponent.paywall.playful.internal.ui.components.text.TextFormat

@Composable
internal fun PlayfulStartScreen(
    selectedIndex: Int,
    onContinue: () -> Unit,
    isLoading: Boolean,
    content: @Composable () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PlayfulStartVisual()
            PlayfulStartScreenMainContent(
                selectedIndex = selectedIndex,
                onContinue = onContinue,
            )
        }
        // As the later child of the Box, content draws on top of the column, so it can cover the
        // screen while loading. When isLoading is false the slot is not composed at all.
        if (isLoading) {
            content()
        }
    }
}

@Composable
internal fun PlayfulStartVisual() {
    // fillMaxHeight(0.5f) takes half of the height offered by the parent column. The Row aligned
    // to BottomStart keeps the image against the main content below it. propagateMinConstraints =
    // false lets the Row measure smaller than the box.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxHeight(0.5f)
            .fillMaxWidth(),
        propagateMinConstraints = false,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart),
            ) {
                PresentBox()
            }
        },
    )
}

@Composable
internal fun PlayfulStartScreenMainContent(
    selectedIndex: Int,
    onContinue: () -> Unit,
) {
    val config = LocalPlayfulConfiguration.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 0.dp, bottom = 24.dp, start = 24.dp, end = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives this column the height left over after the button. Long texts scroll
        // here while the button stays at the bottom. The bottom padding sits outside the scroll
        // area, so the 24dp gap above the button does not scroll away.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 24.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The single annotation restyles spans tagged "accent" in config.accentColor, while
            // the rest stays in contentColor. How spans get tagged is up to AnnotatedText.
            AnnotatedText(
                text = stringResource(PlayfulStrings.playful_unlock_ft_landing_ui_header, selectedIndex),
                color = config.contentColor,
                textAlign = TextAlign.Center,
                style = config.titlesConfiguration.titleStyle,
                annotations = listOf(
                    StringAnnotation(
                        tag = "accent",
                        transformation = TextFormat(
                            color = config.accentColor,
                        ),
                    ),
                ),
            )
            // The format arguments are selectedIndex and then config.appName, in that order.
            Text(
                text = stringResource(PlayfulStrings.playful_unlock_ft_landing_ui_subtitle, selectedIndex, config.appName),
                color = config.contentColor,
                textAlign = TextAlign.Center,
                style = config.titlesConfiguration.subtitleStyle,
            )
        }
        PaywallButton(
            onClick = { onContinue() },
            text = stringResource(PlayfulStrings.playful_unlock_ft_landing_ui_cta),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
internal fun RowScope.PresentBox() {
    val config = LocalPlayfulConfiguration.current
    // This when has no else branch, so any new PlayfulVariant value needs an image branch here
    // before the code compiles.
    val image = when (config.variant) {
        PlayfulVariant.ALIGHT -> PlayfulImages.im_playful_unlock_box_alight
        PlayfulVariant.SPLICE -> PlayfulImages.im_playful_unlock_box_splice
        PlayfulVariant.REMINI -> PlayfulImages.im_playful_unlock_box_remini
    }

    // weight(1f) makes the image take the full Row width. ContentScale.Fit scales it to fit inside
    // those bounds while keeping its aspect ratio.
    Image(
        painter = painterResource(id = image),
        contentDescription = "Present box",
        modifier = Modifier.weight(1f),
        contentScale = ContentScale.Fit,
    )
}
