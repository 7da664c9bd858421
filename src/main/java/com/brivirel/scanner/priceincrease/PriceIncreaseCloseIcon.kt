/*
 * Draws the filled Material close icon with the content description "Close" for accessibility; it
 * has no click handling of its own.
 */
package com.brivirel.scanner.priceincrease

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun PriceIncreaseCloseIcon() {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Close"
    )
}
