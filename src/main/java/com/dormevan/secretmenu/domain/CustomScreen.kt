package com.dormevan.secretmenu.domain

import androidx.compose.runtime.Composable

/**
 * A custom screen.
 *
 * @property title Title of the screen.
 * @property emoji Emoji to display inside the screen's icon.
 * @property description Description of what the screen does.
 * @property content Composable content to display.
 */
data class CustomScreen(
    override val title: String,
    override val emoji: String,
    override val description: String?,
    val content: @Composable () -> Unit,
) : SecretMenuItem()
