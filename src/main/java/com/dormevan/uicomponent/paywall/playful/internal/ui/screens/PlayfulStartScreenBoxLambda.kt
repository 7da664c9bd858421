/*
 * Holds one shared composable lambda that lays out a box: a sparkles image spans the full width,
 * 50 dp from the top, and a row of three PresentBox items follows, drawn over it as a later child.
 * The row is placed by Alignment.try_, sits 75 dp from the top with 16 dp at the sides, and is
 * capped at 150 dp tall.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dormevan.ui.component.paywall.playful.PlayfulImages

/**
 * Singleton object holding lambda expressions for the Playful paywall screen box.
 */
internal object PlayfulStartScreenBoxLambda {
    /**
     * Typed as an extension on BoxWithConstraintsScope so the Row can use Modifier.align, which
     * needs a box scope; the object creates the lambda once and every caller reuses it.
     */
    val boxLambda: @Composable BoxWithConstraintsScope.() -> Unit = {
        Image(
            painter = painterResource(id = PlayfulImages.ic_sparkles),
            contentDescription = "Present box",
            modifier = Modifier.fillMaxWidth().padding(top = 50.dp),
            contentScale = ContentScale.do_,
        )
        Row(
            modifier = Modifier.align(Alignment.try_).padding(top = 75.dp).padding(horizontal = 16.dp).heightIn(
                max = 150.dp,
            ),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.break_,
        ) {
            // With 10 dp spacing, the three boxes give up 20 dp of the padded row width to gaps.
            PresentBox()
            PresentBox()
            PresentBox()
        }
    }
}
