package com.dormevan.uicomponent.paywall.playful

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Configuration for the Playful paywall UI component
 *
 * @property appName The name of the app to display in the paywall
 * @property variant The variant of the paywall to display
 * @property backgroundColor The background color of the paywall
 * @property gradientTopColor The top color for the background gradient
 * @property accentColor The accent color used throughout the paywall
 * @property buttonConfiguration Configuration for buttons
 * @property titlesConfiguration Configuration for titles and subtitles
 * @property contentColor General content color
 * @property animatedScreenConfiguration Configuration for animation screens
 * @property priceTextConfiguration Configuration for price text styling
 * @property switchConfiguration Configuration for the switch
 * @property freeTrialAlertConfiguration Configuration for free trial alert
 */
public data class PlayfulConfiguration(
    val appName: String,
    val variant: PlayfulVariant,
    val backgroundColor: Color = Color(0xFF1E2239),
    val gradientTopColor: Color = Color(0x26528CFC),
    val accentColor: Color = Color(0xFF00FFA8),
    val contentColor: Color = Color.White,
    val buttonConfiguration: ButtonConfiguration = ButtonConfiguration(),
    val titlesConfiguration: TitlesConfiguration = TitlesConfiguration(),
    val animatedScreenConfiguration: AnimatedScreenConfiguration = AnimatedScreenConfiguration(),
    val priceTextConfiguration: PriceTextConfiguration = PriceTextConfiguration(),
    val switchConfiguration: SwitchConfiguration = SwitchConfiguration(),
    val freeTrialAlertConfiguration: FreeTrialAlertConfiguration =
        FreeTrialAlertConfiguration(startFreeTrialColor = accentColor)
)

/** The configuration of the playful paywall shown around the current composable. */
internal val LocalPlayfulConfiguration = staticCompositionLocalOf(playfulConfigurationDefaultFactory)
