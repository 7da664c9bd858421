/*
 * Drives the cancel-subscription survey under Robolectric: it builds the screen inside the
 * recorder's block, clicks one reason button, then checks the recorded event names, that the
 * screen is finishing, and that a started activity carries the matching premium source extra.
 */
package com.brivirel.scanner.getpremium

import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.recordBigFootEvents
import com.brivirel.scanner.waitForStarted
import com.brivirel.scanner.getpremium.platforms.staticUi.cancelSurvey.CancelSurveySubscriptionActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The cancel-subscription survey records the reason the user picks, asks for the offer of that spot and closes.
@RunWith(RobolectricTestRunner::class)
class CancelSurveyTest {

    @Test
    fun pickedReasonIsTrackedAndSurveyCloses() {
        recordBigFootEvents { events ->
            val activity = Robolectric.buildActivity(CancelSurveySubscriptionActivity::class.java).setup().get()

            // The final check expects CanceledSurveyFoundBetterService for this button, so
            // clicking another reason needs that source changed too.
            activity.findViewById<android.view.View>(com.brivirel.scanner.app.R.id.reason2Btn).performClick()

            val received = events.map { it.name }
            // The recorded names serve as the failure message, so a missing event shows what was
            // tracked instead.
            assertTrue(received.toString(), "Cancel Subscription Survey Answered" in received)
            assertTrue(activity.isFinishing)
            assertNotNull(waitForStarted { it.getStringExtra("source") == PremiumSource.CanceledSurveyFoundBetterService.value })
        }
    }
}
