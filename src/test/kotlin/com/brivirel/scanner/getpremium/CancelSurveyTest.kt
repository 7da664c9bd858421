package com.brivirel.scanner.getpremium

import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.logger.CompositeLogger
import com.brivirel.bigfoot.logger.EventLogger
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.scanner.getpremium.platforms.staticUi.cancelSurvey.CancelSurveySubscriptionActivity
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// F5: the cancel-subscription survey records the reason the user picks, asks for the offer of that spot and closes.
@RunWith(RobolectricTestRunner::class)
class CancelSurveyTest {

    @Test
    fun pickedReasonIsTrackedAndSurveyCloses() {
        val received = CopyOnWriteArrayList<String>()
        val field = CompositeLogger::class.java.getDeclaredField("loggers").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val loggers = field.get(BigFoot.logger) as MutableSet<EventLogger>
        val recorder = object : EventLogger {
            override fun logEvent(bigFootEvent: BigFootEvent) { received.add(bigFootEvent.name) }
            override fun logProperty(str: String, obj: Any?) {}
        }
        loggers.add(recorder)
        try {
            val activity = Robolectric.buildActivity(CancelSurveySubscriptionActivity::class.java).setup().get()

            activity.findViewById<android.view.View>(com.brivirel.scanner.app.R.id.reason2Btn).performClick()

            assertTrue(received.toString(), "Cancel Subscription Survey Answered" in received)
            assertTrue(activity.isFinishing)
        } finally {
            loggers.remove(recorder)
        }
    }
}
