package com.brivirel.scanner.init

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.sessiontracker.asFlow

/**
 * Collects session event 101 and reports the app start for each one.
 */
internal class BspInitializerInit3(private val initializer: BspInitializer) {

    suspend operator fun invoke() {
        val sessionTracker = SessionTracker.getInstance()
        // Only events with code 101 reach AppStartedCollector, which handles each one as it
        // arrives.
        sessionTracker.asFlow(101).collect(AppStartedCollector(initializer))
    }
}
