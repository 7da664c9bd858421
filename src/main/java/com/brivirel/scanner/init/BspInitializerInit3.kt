package com.brivirel.scanner.init

import com.brivirel.android.CollectingFlow
import com.brivirel.android.sessiontracker.SessionTracker

/**
 * Collects session event 101 and reports the app start for each one.
 */
internal class BspInitializerInit3(private val initializer: BspInitializer) {

    suspend operator fun invoke() {
        val sessionTracker = SessionTracker.getInstance()
        val sessionFlow = sessionTracker.sessionFlow
        // Only events with code 101 reach AppStartedCollector, which handles each one as it
        // arrives.
        val collectingFlow = CollectingFlow(sessionFlow, intArrayOf(101), 1)
        collectingFlow.collect(AppStartedCollector(initializer))
    }
}
