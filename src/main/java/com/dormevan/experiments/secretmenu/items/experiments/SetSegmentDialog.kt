package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.dormevan.experiments.domain.Segment

/**
 * The dialog that picks the segment of [experiment]: it starts on the experiment's segment; the
 * confirm button hands the picked one (null: the backend's own choice) to [onSegmentSelected].
 */
@Composable
internal fun SetSegmentDialog(
    experiment: Show,
    onDismiss: () -> Unit,
    onSegmentSelected: (Segment?) -> Unit,
) {
    val segment = remember { mutableStateOf(experiment.experiment.segment) }
    val expanded = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { SetSegmentDialogConfirmButton(onSegmentSelected, segment)() },
        dismissButton = { SegmentDismissButton(onDismiss) },
        title = { SetSegmentDialogTitle(experiment)() },
        text = { SetSegmentDialogBody(expanded, segment, experiment)() },
    )
}
