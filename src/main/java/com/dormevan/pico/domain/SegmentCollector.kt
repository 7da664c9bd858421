/*
 * For each emitted segment map, tells the tracker when it differs from the stored map, then stores
 * the new one.
 */
package com.dormevan.pico.domain

import kotlinx.coroutines.flow.FlowCollector

internal class SegmentCollector(
    private val tracker: ExperimentsTracker
) : FlowCollector<Map<String, Int>> {

    override suspend fun emit(value: Map<String, Int>) {
        syncSegments(value)
    }

    private suspend fun syncSegments(segments: Map<String, Int>) {
        val old = tracker.sessionStorage.load()

        if (old != segments) {
            tracker.onSegmentsChanged()
        }

        // Saved after the comparison, whether or not it changed, so the next emission is compared
        // against this map.
        tracker.sessionStorage.save(segments)
    }
}
