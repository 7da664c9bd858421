package com.brivirel.scanner.init

import android.net.Uri
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionInfo
import com.brivirel.am4.core.LinkFormat
import com.brivirel.scanner.getpremium.BaseNewOfferActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.cancelSurvey.CancelSurveySubscriptionActivity
import com.brivirel.scanner.waitFor
import com.brivirel.sos.SosManager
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
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CancelSurveySubscriptionActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("OPEN_FROM_DEEP_LINK", false))
        // A link the app does not know is left to the next handler.
        assertFalse(handler("pdfscannerfree://unknown", Uri.parse("pdfscannerfree://unknown")))

        // A subscription link of a campaign reaches the paywall through the registry's first handler (SOS's, set at start).
        val spot = ActionInfo("campaign_spot", emptyMap<String, Any>(), null, null, null, null, null, null)
        waitFor { SosManager.chooserFlow.value != null }
        assertTrue(SessionManager.deepLinkHandler.handle("pdfscannerfree://open_single_subs_screen", spot))
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val paywall = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(BaseNewOfferActivity::class.java.isAssignableFrom(Class.forName(paywall.component!!.className)))
        assertEquals("campaign_spot", paywall.getStringExtra("source"))
    }
}
