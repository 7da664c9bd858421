/*
 * Stacks three rating sizes with small spacers between them, passing a rating within its maximum,
 * one above its maximum and a negative one.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

@Composable
internal fun RatingContent() {
    Column {
        RatingSmall(rating = 3, maxScore = 5, onClick = { /* no-op */ })
        SpacerS()
        // Here rating exceeds maxScore.
        RatingMedium(rating = 6, maxScore = 4, onClick = null)
        SpacerS()
        Rating(rating = -1, maxScore = 6, onClick = { /* no-op */ })
        SpacerS()
    }
}
