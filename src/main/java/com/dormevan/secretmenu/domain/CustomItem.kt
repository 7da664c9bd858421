package com.dormevan.secretmenu.domain

import androidx.compose.runtime.Composable

/**
 * A custom item.
 *
 * @property title Title of the item.
 * @property emoji Emoji to display inside the item's icon.
 * @property description Description of what the item does.
 * @property trailingContent Composable for trailing content.
 */
data class CustomItem(
    override val title: String,
    override val emoji: String,
    override val description: String?,
    val trailingContent: @Composable () -> Unit,
) : SecretMenuItem()
