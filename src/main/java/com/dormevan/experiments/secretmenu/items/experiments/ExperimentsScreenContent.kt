/*
 * Draws the experiments screen as a vertical stack: a raised header with the search field and
 * filter toggles, a scrolling list of experiments, and a full-width publish button pinned below
 * the list. All data comes from the single Content state, and every user action is passed back out
 * through the callbacks without changing anything here. Each list entry is either a shimmer
 * placeholder or a clickable experiment row, and each row works out whether a divider should close
 * its group.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/**
 * Stateless, so the caller must supply a new Content to change what is shown.
 */
@Composable
@Suppress("LongParameterList", "LongMethod")
internal fun ExperimentsScreenContent(
    modifier: Modifier = Modifier,
    state: Content,
    onShowActiveExperiments: (Boolean) -> Unit,
    onShowAllSegments: (Boolean) -> Unit,
    onSearchChange: (String) -> Unit,
    onItemLongClick: (ExperimentUIState) -> Unit,
    onItemClick: (ExperimentUIState) -> Unit,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = Color.White, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The white surface with an 8dp shadow sets the header visually apart from the list that
        // scrolls beneath it.
        Surface(
            color = Color.White,
            shadowElevation = 8.dp,
        ) {
            ExperimentsHeader(
                state = state,
                onSearchChange = onSearchChange,
                onShowActiveExperiments = onShowActiveExperiments,
                onShowAllSegments = onShowAllSegments,
            )
        }
        // The list takes the space left between the header and the button
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Keys must be unique within the list. The "hide-" prefix stops a placeholder from
            // clashing with a shown row of the same experiment name, which lets rows keep their
            // identity when they change between kinds.
            itemsIndexed(
                items = state.items,
                key = { _, item ->
                    when (item) {
                        is HideExperiment -> "hide-${item.experiment.name}"
                        is Show -> item.experiment.name
                    }
                },
            ) { index, item ->
                when (item) {
                    is HideExperiment -> ExperimentShimmer()
                    is Show -> {
                        // Example: with firstNotFavouriteIndex 3, the row at index 2 gets a
                        // divider, but only while suggestions are shown and neither the active nor
                        // the all filter is empty.
                        val showDividerForLastFavouriteItem =
                            index == state.firstNotFavouriteIndex - 1 && state.showSuggestions &&
                                !(state.noActiveExperiment || state.noAllExperiment)
                        // && binds tighter than ||, so the two extension checks apply even when
                        // suggestions are hidden.
                        val showDividerForLastSuggestionsItem =
                            index == state.firstNotSuggestedIndex - 1 && state.showSuggestions &&
                                !(state.noActiveExperiment || state.noAllExperiment) ||
                                index.isLastFavouriteItem(state) || index.isLastSuggestionsItem(state)

                        // animateItem relies on the stable keys above to animate rows that move;
                        // the last row always gets a divider.
                        ExperimentItem(
                            modifier = Modifier.animateItem(),
                            experiment = item.experiment,
                            onItemLongClick = { onItemLongClick(item.experiment) },
                            onItemClick = { onItemClick(item.experiment) },
                            showDivider =
                            index.isLastFavouriteItem(state) || index.isLastSuggestionsItem(state) ||
                                state.items.lastIndex == index || showDividerForLastFavouriteItem ||
                                showDividerForLastSuggestionsItem,
                        )
                    }
                }
            }
        }
        Button(
            onClick = onClick,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
        ) {
            Text(text = "Publish changes")
        }
    }
}
