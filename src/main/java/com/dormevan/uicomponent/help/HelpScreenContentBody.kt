/*
 * Lays out the help screen as a padded, full-size column: a centered row of three icon buttons,
 * split by thin vertical dividers, above a scrolling area that hosts the caller's content. Each
 * button only forwards its tap to the matching callback (rate, contact, privacy), so what a tap
 * does depends entirely on the caller. No state is kept here apart from the scroll position of the
 * content area.
 */
package com.dormevan.uicomponent.help

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dormevan.ui.component.help.HelpIcons

@Composable
internal fun HelpScreenContent(
    rateAction: () -> Unit,
    contactAction: () -> Unit,
    privacyAction: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Surface(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Measuring the row at its minimum intrinsic height lets the dividers' fillMaxHeight
            // match the tallest button instead of stretching to the height the outer column has
            // available.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .align(Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With equal weights, the three buttons split evenly the row width left after the
                // two 1dp dividers.
                HelpScreenIconButton(
                    icon = painterResource(id = HelpIcons.ic_rate),
                    label = "Rate App",
                    onClick = rateAction,
                    modifier = Modifier.weight(1f)
                )
                Divider(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                )
                HelpScreenIconButton(
                    icon = painterResource(id = HelpIcons.ic_contact),
                    label = "Contact Us",
                    onClick = contactAction,
                    modifier = Modifier.weight(1f)
                )
                Divider(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                )
                HelpScreenIconButton(
                    icon = painterResource(id = HelpIcons.ic_privacy),
                    label = "Privacy Policy",
                    onClick = privacyAction,
                    modifier = Modifier.weight(1f)
                )
            }
            // Text inside the caller's content defaults to the theme's body1 style unless it sets
            // its own style.
            CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.body1) {
                // Only this inner column scrolls, so the button row stays fixed at the top while
                // long content scrolls beneath it.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState())
                ) {
                    content()
                }
            }
        }
    }
}
