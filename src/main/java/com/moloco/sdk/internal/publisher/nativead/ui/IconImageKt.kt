/*
 * Shows the ad icon, loaded asynchronously from a URI by Coil, in two fixed square sizes.
 * IconImageSmall and IconImageMedium each pick a size and a corner radius, then delegate to
 * IconImage. IconImage clips the image and adds click handling only when a handler is given.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * The 64 dp small icon uses 7 dp corners, and the 42 dp medium icon uses 5 dp corners.
 */
private val RoundedCornerShapeSmall = RoundedCornerShape(7.dp)
private val RoundedCornerShapeMedium = RoundedCornerShape(5.dp)

@Composable
internal fun IconImageSmall(modifier: Modifier = Modifier, imageUri: String, onClick: (() -> Unit)?) {
    IconImage(
        modifier = modifier.size(64.dp),
        imageUri = imageUri,
        roundedCornerShape = RoundedCornerShapeSmall,
        onClick = onClick,
    )
}

@Composable
internal fun IconImageMedium(modifier: Modifier = Modifier, imageUri: String, onClick: (() -> Unit)?) {
    IconImage(
        modifier = modifier.size(42.dp),
        imageUri = imageUri,
        roundedCornerShape = RoundedCornerShapeMedium,
        onClick = onClick,
    )
}

/**
 * Clip runs before clickable, so the click ripple stays inside the rounded corners. Crop fills the
 * square and trims any overflow instead of letterboxing.
 */
@Composable
private fun IconImage(modifier: Modifier = Modifier, imageUri: String, roundedCornerShape: RoundedCornerShape, onClick: (() -> Unit)?) {
    AsyncImage(
        model = imageUri,
        contentDescription = "ad icon",
        modifier = modifier.clip(roundedCornerShape).clickable(onClick = onClick),
        contentScale = ContentScale.Crop,
    )
}

/**
 * A 100 dp preview with no click handler.
 */
@Preview(showBackground = true)
@Composable
private fun IconImagePreview() {
    MaterialTheme {
        IconImage(
            modifier = Modifier.size(100.dp),
            imageUri = "",
            roundedCornerShape = RoundedCornerShape(7.dp),
            onClick = null,
        )
    }
}
