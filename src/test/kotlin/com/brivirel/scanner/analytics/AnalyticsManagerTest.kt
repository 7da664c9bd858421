package com.brivirel.scanner.analytics

import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.logger.CompositeLogger
import com.brivirel.bigfoot.logger.EventLogger
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// F12: the app's start initialises AnalyticsManager (initializer list); an app event it tracks reaches the BigFoot facade's logger.
@RunWith(RobolectricTestRunner::class)
class AnalyticsManagerTest {

    @Test
    fun trackedEventReachesBigFootLogger() {
        val received = mutableListOf<BigFootEvent>()
        // A recording logger joins the composite beside the sender (BigFootLogger), so the event is read in process.
        val field = CompositeLogger::class.java.getDeclaredField("loggers").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val loggers = field.get(BigFoot.logger) as MutableSet<EventLogger>
        val recorder = object : EventLogger {
            override fun logEvent(bigFootEvent: BigFootEvent) { received.add(bigFootEvent) }
            override fun logProperty(str: String, obj: Any?) {}
        }
        loggers.add(recorder)

        try {
            AnalyticsManager.track(ScannerAnalyticsEvent("Collapse Text Clicked"))

            assertEquals(listOf("Collapse Text Clicked"), received.map { it.name })
            assertEquals(BigFootEventType.CUSTOM, received.single().type)
        } finally {
            loggers.remove(recorder)
        }
    }
}
