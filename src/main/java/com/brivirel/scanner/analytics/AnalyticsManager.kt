/*
 * Forwards each scanner event to an EventRouter that init builds with one BigfootAnalyticsTracker
 * channel under a single key; init must run before track, or the lateinit tracker throws.
 */
package com.brivirel.scanner.analytics

import com.brivirel.ktandroid.analytics.EventRouter
import com.brivirel.scanner.analytics.event.BaseScannerEvent
import com.brivirel.scanner.analytics.tracker.BigfootAnalyticsTracker
import com.brivirel.scanner.init.Initializer
import org.koin.core.component.KoinComponent

object AnalyticsManager : Initializer, KoinComponent {

    lateinit var tracker: EventRouter

    fun track(event: BaseScannerEvent) {
        tracker.track(event)
    }

    override fun init() {
        val channels = listOf(BigfootAnalyticsTracker())
        tracker = EventRouter(mapOf("brivirelPlatform" to channels))
    }
}
