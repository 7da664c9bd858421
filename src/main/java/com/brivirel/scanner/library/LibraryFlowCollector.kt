package com.brivirel.scanner.library

import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.PrintAndIconEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards library lists downstream. Modes 0 and 1 map them to library items first;
 * any other mode passes them on unchanged and tracks the folder opening once.
 */
class LibraryFlowCollector(
    val collector: FlowCollector<List<*>?>,
    val viewModel: LibraryViewModel,
    val mode: Int
) : FlowCollector<List<*>?> {

    override suspend fun emit(value: List<*>?) {
        when (mode) {
             0 -> {
                // Modes 0 and 1 behave the same: the list is converted before emitting, so
                // downstream receives items rather than raw values.
                val items = viewModel.toLibraryItems(value)
                collector.emit(items)
            }
            1 -> {
                val items = viewModel.toLibraryItems(value)
                collector.emit(items)
            }
            else -> {
                // When the root is missing, tracking is skipped but the value is still emitted
                // below.
                if (!viewModel.isRootMissing) {
                    // The event is sent only once; the flag is set right after tracking.
                    if (!viewModel.hasPendingDelete) {
                        // A null list is reported as a count of 0.
                        AnalyticsManager.tracker.track(
                            PrintAndIconEvent(
                                "Folder Opened",
                                singletonMap("Files count", value?.size ?: 0),
                                2
                            )
                        )
                        viewModel.hasPendingDelete = true
                    }
                }
                collector.emit(value)
            }
        }
    }
}
