package com.brivirel.scanner.getpremium

//GAP(H) import com.brivirel.android.CollectingFlow
//GAP(H) import com.brivirel.android.houston.HoustonEventCollector
//GAP(H) import com.brivirel.android.sessiontracker.SessionTracker
//GAP(H) import com.bumptech.glide.e_2

internal class AppOpenedPaywallObserverInit1(
    private val observer: AppOpenedPaywallObserver
) {
    /**
     * Suspends the caller for as long as the collection keeps running.
     */
    suspend operator fun invoke() {
        // session events with id 101 are passed on to the observer
        //GAP(H) CollectingFlow(e_2.else_(SessionTracker.getInstance()), intArrayOf(101), 1)
        //GAP(H)     .collect(HoustonEventCollector(observer, 4))
    }
}
