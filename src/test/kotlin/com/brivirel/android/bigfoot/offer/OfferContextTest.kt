package com.brivirel.android.bigfoot.offer

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.ads.OptimizerHub
import com.brivirel.android.startBigFoot
import com.brivirel.android.SavedStatics
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.ConnectionEvent
import com.brivirel.bigfoot.model.events.LaunchOptions
import com.brivirel.bigfoot.model.events.SessionFlow
import com.brivirel.bigfoot.model.events.StartEvent
import com.brivirel.bigfoot.session.BigFootSession
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.getpremium.platforms.staticUi.limit.FileLimitSubscriptionActivity
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfferContextTest {

    @get:Rule val statics = SavedStatics()

    /** The paywalls' analytics: an offer screen that opens goes to BigFoot in its offer series, with its source. */
    @Test
    fun offerShownIsUploadedInItsSeries() {
        val app = RuntimeEnvironment.getApplication()
        val server = startBigFoot(app)
        BigFoot.send(ConnectionEvent(StartEvent(true, LaunchOptions(SessionFlow.LaunchOptions.SessionLaunchType.COLD, null, emptyMap()))))
        val startHub = OptimizerHub.instance
        try {
            // The file-limit paywall, opened as the app opens it (its screen pauses the interstitials).
            OptimizerHub.instance = OptimizerHub(app, "unused", "adv_config.json", emptySet())
            val library = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            GetPremiumStartHelper(library).startOnce(PremiumSource.FileLimit)
            waitFor { shadowOf(app).peekNextStartedActivity() != null }
            val screen = Robolectric.buildActivity(FileLimitSubscriptionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            val viewModel = screen.get().viewModel
            val series = viewModel.screenAnalytics.offerContextHolder.series.id

            // The series carries its params and, from its side effect, the offer screen it showed (in one of the uploads).
            val inSeries = { body: String -> body.contains(series) && body.contains(viewModel.screenId) && body.contains(viewModel.source!!) && body.contains("offer_screen") }
            waitFor(3000) { BigFootSession.tryStop(); server.received("/bigfoot").any { inSeries(it.body) } }
            assertTrue(server.received("/bigfoot").joinToString { it.body }, server.received("/bigfoot").any { inSeries(it.body) })
            // The screen's price line comes from the loaded product.
            val price = screen.get().findViewById<TextView>(R.id.renewDescriptionTextView)
            waitFor { price.text.isNotEmpty() }
            assertTrue(price.text.toString(), price.text.contains("/"))
            screen.pause().stop().destroy()
        } finally {
            OptimizerHub.instance = startHub
        }
    }
}
