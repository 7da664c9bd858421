/*
 * Adds clickable only for a non-null handler; null returns the modifier unchanged.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

internal fun Modifier.clickable(onClick: (() -> Unit)?) = if (onClick != null) {
    this.clickable(onClick = onClick)
} else {
    this
}
