/*
 * Wraps a TrackersList call as composable content that runs with an AnimatedVisibilityScope
 * receiver, so it can be passed where animated visibility content is expected. Captured values are
 * forwarded unchanged.
 */
package com.dormevan.legal.privacy.ui.settings.internal

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.dormevan.legal.privacy.TrackingCategory

internal class CategorySectionTrackersContent(
    private val categories: List<TrackingCategory>,
    private val switchStates: Map<TrackingCategory, Boolean>,
    private val titleStyle: TextStyle,
    private val switchColors: SwitchColors,
    private val animationDuration: Long,
    private val onCategoryToggle: (TrackingCategory, Boolean) -> Unit,
    private val onCategoryClick: (TrackingCategory) -> Unit,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The list's modifier is left at its default value.
        TrackersList(
            categories = categories,
            switchStates = switchStates,
            titleStyle = titleStyle,
            switchColors = switchColors,
            animationDuration = animationDuration,
            onCategoryToggle = onCategoryToggle,
            onCategoryClick = onCategoryClick,
        )
    }
}
