/*
 * Renders a rating as a row of star icons, filled up to a given count and unfilled after it.
 * Rating builds the row and handles clicks. RatingSmall and RatingMedium only add a height to the
 * caller's modifier before passing everything on to Rating. Star picks its tint from a fill flag.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.moloco.sdk.R

@Composable
internal fun Rating(modifier: Modifier = Modifier, stars: Int, outOf: Int, onClick: (() -> Unit)?) {
    // The click modifier wraps the whole row, so a tap anywhere on the stars triggers the one
    // onClick.
    val ratingModifier = modifier.clickable(onClick)
    Row(
        modifier = ratingModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One star per point of the scale, filled up to the rating
        for (i in 1..outOf) {
            // With stars = 3 and outOf = 5, stars 1 to 3 are filled and 4 and 5 are not. Any stars
            // value at or above outOf fills them all, and an outOf below 1 draws nothing.
            Star(fill = i <= stars)
            // Spacers go only between stars, so n stars get n − 1 gaps of 1 dp.
            if (i != outOf) {
                Spacer(modifier = Modifier.width(1.dp))
            }
        }
    }
}

@Composable
internal fun RatingSmall(modifier: Modifier = Modifier, stars: Int, outOf: Int, onClick: (() -> Unit)?) {
    val ratingModifier = modifier.height(15.dp)
    Rating(
        modifier = ratingModifier,
        stars = stars,
        outOf = outOf,
        onClick = onClick,
    )
}

@Composable
internal fun RatingMedium(modifier: Modifier = Modifier, stars: Int, outOf: Int, onClick: (() -> Unit)?) {
    val ratingModifier = modifier.height(12.dp)
    Rating(
        modifier = ratingModifier,
        stars = stars,
        outOf = outOf,
        onClick = onClick,
    )
}

@Composable
internal fun SpacerS() {
    // Adds a fixed 80 dp vertical gap, which StarPreview uses.
    Spacer(modifier = Modifier.height(80.dp))
}

/**
 * These are the two tints Star chooses between, based on its fill flag.
 */
private val StarFillColor = Color(0xFFFFC700)
private val StarNonFillColor = Color(0xFFD9D9D9)

@Composable
private fun Star(modifier: Modifier = Modifier, fill: Boolean) {
    Icon(
        painter = painterResource(R.drawable.moloco_star),
        contentDescription = "rating star",
        modifier = modifier,
        tint = if (fill) StarFillColor else StarNonFillColor,
    )
}

@Preview(device = Devices.PIXEL_3, showSystemUi = true)
@Composable
private fun StarPreview() {
    MaterialTheme {
        // This preview shows only the spacer, so it draws no star.
        SpacerS()
    }
}
