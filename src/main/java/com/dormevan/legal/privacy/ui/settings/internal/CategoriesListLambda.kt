/*
 * Holds every argument of a CategoriesList call and replays that call when this object is invoked
 * as parameterless composable content. The category list, the switch map, the styles and the
 * colors are fixed at construction. The three State fields keep their holders, so a read of them
 * can happen when the list composes rather than here. The object does no work beyond forwarding.
 */
package com.dormevan.legal.privacy.ui.settings.internal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import com.dormevan.legal.privacy.TrackingCategory

internal class CategoriesListLambda(
    private val categories: List<TrackingCategory>,
    private val switchStates: Map<TrackingCategory, Boolean>,
    private val expandedState: State<Boolean>,
    private val enabledState: State<Boolean>,
    private val visibleState: State<Boolean>,
    private val onCategoryToggle: (TrackingCategory, Boolean) -> Unit,
    private val onCategoryClick: (TrackingCategory, Boolean) -> Unit,
    private val onSwitchChange: (TrackingCategory) -> Unit,
    private val titleStyle: TextStyle,
    private val descriptionStyle: TextStyle,
    private val labelStyle: TextStyle,
    private val switchColors: SwitchColors,
    private val contentColor: Long,
    private val disabledColor: Long,
    private val checkedColor: Long,
    private val uncheckedColor: Long,
    private val shape: Shape,
    private val elevation: Float,
    private val contentPadding: PaddingValues,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CategoriesList(
            categories = categories,
            switchStates = switchStates,
            expandedState = expandedState,
            enabledState = enabledState,
            visibleState = visibleState,
            onCategoryToggle = onCategoryToggle,
            onCategoryClick = onCategoryClick,
            onSwitchChange = onSwitchChange,
            titleStyle = titleStyle,
            descriptionStyle = descriptionStyle,
            labelStyle = labelStyle,
            switchColors = switchColors,
            contentColor = contentColor,
            disabledColor = disabledColor,
            checkedColor = checkedColor,
            uncheckedColor = uncheckedColor,
            shape = shape,
            elevation = elevation,
            contentPadding = contentPadding,
            modifier = modifier,
        )
    }
}
