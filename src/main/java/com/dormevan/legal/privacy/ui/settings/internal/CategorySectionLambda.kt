/*
 * Stores the full argument set of a CategorySection call and replays it when invoked as
 * parameterless composable content. Alongside the section's own category, it carries the whole
 * category list and the shared switch map. Apart from expandedState, every value is fixed at
 * construction and forwarded unchanged.
 */
package com.dormevan.legal.privacy.ui.settings.internal

import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.dormevan.legal.privacy.TrackingCategory

internal class CategorySectionLambda(
    private val category: TrackingCategory,
    private val categories: List<TrackingCategory>,
    private val switchStates: Map<TrackingCategory, Boolean>,
    private val expandedState: State<Boolean>,
    private val titleStyle: TextStyle,
    private val descriptionStyle: TextStyle,
    private val labelStyle: TextStyle,
    private val switchColors: SwitchColors,
    private val contentPadding: Long,
    private val elevation: Long,
    private val modifier: Modifier,
    private val onCategoryToggle: (TrackingCategory, Boolean) -> Unit,
    private val onCategoryClick: (TrackingCategory, Boolean) -> Unit,
    private val onHeaderClick: (TrackingCategory) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CategorySection(
            category = category,
            categories = categories,
            switchStates = switchStates,
            expandedState = expandedState,
            titleStyle = titleStyle,
            descriptionStyle = descriptionStyle,
            labelStyle = labelStyle,
            switchColors = switchColors,
            contentPadding = contentPadding,
            elevation = elevation,
            modifier = modifier,
            onCategoryToggle = onCategoryToggle,
            onCategoryClick = onCategoryClick,
            onHeaderClick = onHeaderClick,
        )
    }
}
