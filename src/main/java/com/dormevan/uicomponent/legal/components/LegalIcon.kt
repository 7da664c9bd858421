/*
 * Draws a decorative drawable centred in the enclosing Box, sized as a fraction of that Box's
 * space.
 */
package com.dormevan.uicomponent.legal.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

@Composable
fun BoxScope.LegalIcon(@DrawableRes iconRes: Int) {
    // wrapContentSize() removes the exact size set by fillMaxSize(), so fillMaxSize(0.35f) can
    // make this box 35% of the parent. The image then takes 80% of that, or 28% of the parent: 100
    // dp in a 357 dp box.
    Box(
        modifier =
        Modifier
            .fillMaxSize()
            .wrapContentSize()
            .align(Alignment.Center)
            .fillMaxSize(0.35f)
    ) {
        // A null content description marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier =
            Modifier
                .fillMaxSize(0.8f)
                .align(Alignment.Center)
        )
    }
}
