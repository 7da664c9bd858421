/*
 * Renders one section per TrackingCategory value, in enum declaration order, each listing the
 * trackers of that category, with dividers between sections. For each category, CategoriesList
 * filters the tracker list and picks the matching State<Boolean> that drives the section's switch.
 * It passes both to CategorySection, together with the shared switch-state map, the styling and
 * the three callbacks. Every section gets the same background color, shape and padding.
 */
package com.dormevan.legal.privacy.ui.settings.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Divider
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.dormevan.legal.privacy.TrackingCategory
import com.dormevan.legal.privacy.Tracker
import kotlin.math.max

@Suppress("LongParameterList", "LongMethod")
@Composable
internal fun CategoriesList(
    categories: List<Tracker>,
    switchStates: Map<TrackingCategory, Boolean>,
    technicalState: State<Boolean>,
    analyticsState: State<Boolean>,
    profilingState: State<Boolean>,
    onCategoryClick: (category: TrackingCategory, enabled: Boolean) -> Unit,
    onCategoryToggle: (category: TrackingCategory, enabled: Boolean) -> Unit,
    onCategoryDetails: (category: TrackingCategory, enabled: Boolean, showDetails: Boolean) -> Unit,
    labelTextStyle: TextStyle,
    titleTextStyle: TextStyle,
    descriptionTextStyle: TextStyle,
    switchColor: SwitchColors,
    dividerColor: Color,
    switchDescriptionOnColor: Color,
    switchDescriptionOffColor: Color,
    containerColor: Color,
    containerShape: Shape,
    minDividerHeight: Float,
    containerPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Iterates the enum rather than the tracker list, so a category with no trackers still
        // gets a CategorySection call, with an empty tracker list.
        TrackingCategory.values().forEachIndexed { index, category ->
            val filteredCategories =
                categories.filter { tracker -> tracker.category == category }
            // This when has no else branch, so it must cover every enum value. Adding a category
            // to TrackingCategory therefore needs a new branch and a matching state parameter
            // here.
            val state = when (category) {
                TrackingCategory.ANALYTICS -> analyticsState
                TrackingCategory.TECHNICAL -> technicalState
                TrackingCategory.PROFILING -> profilingState
            }

            // Built on each iteration with the background applied before the padding, so the
            // colored shape also covers the padded area around the section content.
            val itemModifier = Modifier
                .background(color = containerColor, shape = containerShape)
                .padding(containerPadding)
            CategorySection(
                category = category, trackers = filteredCategories, switchStates = switchStates,
                isSwitchChecked = state, labelTextStyle = labelTextStyle,
                titleTextStyle = titleTextStyle, descriptionTextStyle = descriptionTextStyle,
                switchColor = switchColor, switchDescriptionOnColor = switchDescriptionOnColor,
                switchDescriptionOffColor = switchDescriptionOffColor, modifier = itemModifier,
                onCategoryClick = onCategoryClick, onCategoryToggle = onCategoryToggle,
                onCategoryDetails = onCategoryDetails
            )

            // Divider between categories, none after the last one.
            if (index < TrackingCategory.values().lastIndex) {
                // The band is minDividerHeight dp tall but never lower than 0.75 dp, the divider's
                // own thickness. For example, 16f gives a 16 dp band with the line at its bottom,
                // while 0f or a negative value gives exactly 0.75 dp.
                Box(
                    modifier = Modifier
                        .height(
                            max(
                                minDividerHeight,
                                0.75f,
                            ).dp,
                        )
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // Bottom alignment turns any extra height from minDividerHeight into space
                    // above the line, so the next section starts right below the divider.
                    Divider(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        thickness = 0.75f.dp,
                        color = dividerColor,
                    )
                }
            }
        }
    }
}
