/*
 * Captures one category header's arguments and replays a CategoryHeader call when invoked as
 * parameterless composable content. The enabled, checked, expanded and required flags are plain
 * Booleans fixed at construction, so a change in any of them needs a new instance.
 */
package com.dormevan.legal.privacy.ui.settings.internal

import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.dormevan.legal.privacy.TrackingCategory

internal class CategoryHeaderLambda(
    private val category: TrackingCategory,
    private val isEnabled: Boolean,
    private val modifier: Modifier,
    private val isChecked: Boolean,
    private val isExpanded: Boolean,
    private val isRequired: Boolean,
    private val titleStyle: TextStyle,
    private val descriptionStyle: TextStyle,
    private val switchColors: SwitchColors,
    private val elevation: Long,
    private val onClick: () -> Unit,
    private val onToggle: (TrackingCategory, Boolean) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CategoryHeader(
            category = category,
            isEnabled = isEnabled,
            modifier = modifier,
            isChecked = isChecked,
            isExpanded = isExpanded,
            isRequired = isRequired,
            titleStyle = titleStyle,
            descriptionStyle = descriptionStyle,
            switchColors = switchColors,
            elevation = elevation,
            onClick = onClick,
            onToggle = onToggle,
        )
    }
}
