/*
 * Lays out three GiftHitbox boxes across the full width. Tapping any box sets the caller's shared
 * visibleState to false and then reports LEFT, MIDDLE or RIGHT through onSelect.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dormevan.uicomponent.paywall.playful.internal.entities.ChosenBox

/**
 * Wrapper for the choice row used in the game.
 */
internal class PlayfulChoiceRowContent(
    private val visibleState: MutableState<Boolean>,
    private val onSelect: (ChosenBox) -> Unit,
) {
    /** Renders the row of three choice boxes. */
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        // SpaceBetween pushes the first and last boxes against the row edges and centres the
        // middle one, and Bottom lines up their lower edges if their heights differ.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom,
        ) {
            // The Row lambda supplies the RowScope receiver that GiftHitbox needs, and remember
            // keyed on visibleState and onSelect keeps one lambda across recompositions until
            // either key changes.
            GiftHitbox(
                remember(visibleState, onSelect) {
                    {
                        // The flag is cleared before the selection is reported, so onSelect
                        // already sees the content marked hidden.
                        visibleState.value = false
                        onSelect(ChosenBox.LEFT)
                    }
                },
            )

            GiftHitbox(
                remember(visibleState, onSelect) {
                    {
                        visibleState.value = false
                        // Each box reports the constant that matches its place in the row, so
                        // reordering boxes means reordering these constants too.
                        onSelect(ChosenBox.MIDDLE)
                    }
                },
            )

            GiftHitbox(
                remember(visibleState, onSelect) {
                    {
                        visibleState.value = false
                        onSelect(ChosenBox.RIGHT)
                    }
                },
            )
        }
    }
}
