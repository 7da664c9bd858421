package com.brivirel.scanner.init

import android.net.Uri
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionInfo
import com.brivirel.am4.core.LinkFormat
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchCompact.TrialSwitchCompactV1SubscriptionActivity
import com.brivirel.scanner.rateReview.RateReviewActivity
import com.brivirel.scanner.waitFor
import com.brivirel.sos.SosManager
import com.brivirel.scanner.getpremium.platforms.staticUi.cancelSurvey.CancelSurveySubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkReceiverTest {

    @Test
    fun theAppsLinksReachTheirScreensThroughTheLinkRegistry() {
        // DeepLinkReceiverInitializer registered the app scheme's handler when the app started.
        val handler = SessionManager.deepLinkHandlers[LinkFormat("pdfscannerfree", null)]!!
        val link = "pdfscannerfree://cancel_survey"
        assertTrue(handler(link, Uri.parse(link)))
        val app = RuntimeEnvironment.getApplication()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(CancelSurveySubscriptionActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("OPEN_FROM_DEEP_LINK", false))
        // A link the app does not know is left to the next handler.
        assertFalse(handler("pdfscannerfree://unknown", Uri.parse("pdfscannerfree://unknown")))

        // The rate-review link opens the rate card (the app is not rated yet).
        val rate = "pdfscannerfree://open_custom_rate_review"
        assertTrue(handler(rate, Uri.parse(rate)))
        assertEquals(RateReviewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // A paywall link of an in-app message goes to the offer module's handler (SOSInitializer set it), whose
        // resolver opens the screen of the link's spot.
        waitFor { SosManager.chooserFlow.value != null }
        val paywall = "pdfscannerfree://open_single_subs_screen"
        assertTrue(SessionManager.deepLinkHandler.handle(paywall, ActionInfo("in_app_message", emptyMap<String, Any>(), null, null, null, null, null, null)))
        val offer = shadowOf(app).nextStartedActivity
        assertEquals(TrialSwitchCompactV1SubscriptionActivity::class.java.name, offer.component!!.className)
        assertEquals("in_app_message", offer.getStringExtra("source"))
    }
}
