package com.dormevan.pico.domain

internal suspend fun ExperimentsTracker.startTrackingNewExperimentSegments() {
    // Suspends for as long as settings keeps emitting; each emission is compared, then saved.
    settings.collect(SegmentCollector(this))
}
