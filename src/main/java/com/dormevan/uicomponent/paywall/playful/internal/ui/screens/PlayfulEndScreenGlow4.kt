/*
 * Draws a soft blurred circle inside a BoxWithConstraints. The circle's centre comes from the
 * parent's measured width plus pixel offsets, and its radius and blur come from a dp value
 * converted to pixels.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
internal fun BoxWithConstraintsScope.Glow(
    color: Color,
    horizontalOffset: Float,
    verticalOffset: Float = 0f,
    blurRadius: Float,
) {
    // The horizontalOffset is added as raw pixels after converting half of maxWidth. For example,
    // maxWidth 360dp at density 2 gives 720px / 2 + 80 = 440px.
    val horizontalPosition = with(LocalDensity.current) { maxWidth.toPx() / 2 + horizontalOffset }
    val verticalPosition = verticalOffset
    Box(
        Modifier
            .fillMaxSize(0.5f)
            .align(Alignment.TopStart)
            .drawBehind {
                drawIntoCanvas {
                    val paint = Paint().apply {
                        this.color = color
                        // The blur radius matches the circle radius, so the edge fades over a band
                        // as wide as the circle.
                        asFrameworkPaint().maskFilter =
                            BlurMaskFilter(blurRadius.dp.toPx(), BlurMaskFilter.Blur.NORMAL)
                    }
                    it.drawCircle(Offset(horizontalPosition, verticalPosition), blurRadius.dp.toPx(), paint)
                }
            }
    )
}
