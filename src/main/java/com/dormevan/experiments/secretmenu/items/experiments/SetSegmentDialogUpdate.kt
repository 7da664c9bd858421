/*
 * Fixes the three SetSegmentDialog arguments at construction, so the dialog can be passed wherever
 * an @Composable () -> Unit is expected.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.runtime.Composable
import com.dormevan.experiments.domain.Segment

/**
 * Calls [SetSegmentDialog] again with the same arguments.
 */
internal class SetSegmentDialogUpdate(
    private val dialogState: ShowExperiment,
    private val content: () -> Unit,
    private val onSegmentSelected: (Segment?) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SetSegmentDialog(dialogState, content, onSegmentSelected)
    }
}
