/*
 * A Robolectric test starts the premium flow from a bare activity with the cancel-survey source,
 * catches the activity that the start launches, and then runs that screen through its lifecycle to
 * read its auto-renew line. It swaps the process-wide OptimizerHub instance for one built on the
 * test application and puts the previous one back afterwards.
 */
package com.brivirel.scanner.getpremium

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.ads.OptimizerHub
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.getpremium.platforms.staticUi.winBackCancel.WinBackCancelSubscriptionActivity
import com.brivirel.scanner.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A user who answers the cancel survey "too expensive" gets the win-back offer the resolver picks for that
// spot; the offer's price line comes from the billing stand-in's product. (Its resubscribe button's purchase
// takes the path of GoPremiumPaywallTest's.)
@RunWith(RobolectricTestRunner::class)
class WinBackCancelPaywallTest {

    /**
     * Captured when JUnit builds the test instance, before the test body replaces the singleton,
     * so reset can restore whatever was there, null included.
     */
    private val startHub: OptimizerHub? = OptimizerHub.instance

    /**
     * JUnit runs this even when an assertion fails, so a failed test does not leave its hub in
     * place for later tests.
     */
    @After
    fun reset() {
        OptimizerHub.instance = startHub
    }

    @Test
    fun cancelSurveyOpensTheWinBackOfferWithItsPrice() {
        val app: Application = RuntimeEnvironment.getApplication()
        OptimizerHub.instance = OptimizerHub(app, "unused", "adv_config.json", emptySet())
        val survey = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GetPremiumStartHelper(survey).startOnce(PremiumSource.CanceledSurveyExpensive)
        // The start may finish later, so the wait uses peek, which leaves the intent queued;
        // nextStartedActivity then takes it off the queue.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WinBackCancelSubscriptionActivity::class.java.name, intent.component!!.className)
        // The caught intent is passed on, so the screen gets the extras the helper put in; create
        // gets an empty Bundle as its saved state.
        val screen = Robolectric.buildActivity(WinBackCancelSubscriptionActivity::class.java, intent)
            .create(Bundle()).start().resume().visible()
        val autoRenew = screen.get().findViewById<TextView>(R.id.autoRenewTextView)
        // The text is checked only once the line is visible, because it may be filled in after the
        // screen opens.
        waitFor { autoRenew.visibility == View.VISIBLE }
        assertFalse(autoRenew.text.isEmpty())
        screen.pause().stop().destroy()
    }
}
