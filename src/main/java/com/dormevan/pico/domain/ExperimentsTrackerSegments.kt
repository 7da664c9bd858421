package com.dormevan.pico.domain

internal suspend fun ExperimentsTracker.startTrackingNewExperimentSegments() {
    // Suspends for as long as settings keeps emitting; each emission is compared, then saved.
    settings.collect(SegmentCollector(this))
}

/** The segments differ from the stored ones: the tracker's handler is told. */
internal fun ExperimentsTracker.onSegmentsChanged() {
    handler.invoke()
}
