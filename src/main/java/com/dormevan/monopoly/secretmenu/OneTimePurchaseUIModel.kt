/*
 * Immutable row model for a one-time purchase, with its revoke button state.
 */
package com.dormevan.monopoly.secretmenu

import androidx.compose.runtime.Immutable

@Immutable
data class OneTimePurchaseUIModel(
    val id: String,
    val purchaseToken: String,
    val revokeState: ButtonState,
)
