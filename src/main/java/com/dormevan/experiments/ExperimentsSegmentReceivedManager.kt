/*
 * Suspends while collecting segmentFlow, storing each emission through an
 * ExperimentsSegmentCollector.
 */
package com.dormevan.experiments

internal suspend fun ExperimentsSegmentReceivedManager.collectSegments() =
    segmentFlow.collect(ExperimentsSegmentCollector(this))
