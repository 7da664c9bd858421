package com.brivirel.scanner.getpremium

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.sessiontracker.asFlow

internal class AppOpenedPaywallObserverInit1(
    private val observer: AppOpenedPaywallObserver
) {
    /**
     * Suspends the caller for as long as the collection keeps running.
     */
    suspend operator fun invoke() {
        // session events with id 101 are passed on to the observer
        SessionTracker.getInstance().asFlow(101)
            .collect { observer.shownOnce = false }
    }
}
