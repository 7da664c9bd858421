package com.brivirel.scanner.getpremium

import android.app.Application
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.ads.OptimizerHub
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.getpremium.platforms.staticUi.limit.FileLimitSubscriptionActivity
import com.brivirel.scanner.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// F2: an unpaid user reaches the file limit: the resolver picks the limit spot's screen (the file-limit
// popup in the built-in A/B config); its price text comes from the loaded product. (Its purchase takes the
// path of GoPremiumPaywallTest's.)
@RunWith(RobolectricTestRunner::class)
class FileLimitPaywallTest {

    private val startHub: OptimizerHub? = OptimizerHub.instance

    @After
    fun reset() {
        OptimizerHub.instance = startHub
    }

    @Test
    fun fileLimitPaywallShowsThePrice() {
        val app: Application = RuntimeEnvironment.getApplication()
        OptimizerHub.instance = OptimizerHub(app, "unused", "adv_config.json", emptySet())

        val library = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GetPremiumStartHelper(library).startOnce(PremiumSource.FileLimit)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FileLimitSubscriptionActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(FileLimitSubscriptionActivity::class.java, intent)
            .create(Bundle()).start().resume().visible()
        val paywall = screen.get()

        val price = paywall.findViewById<TextView>(R.id.renewDescriptionTextView)
        waitFor { price.text.isNotEmpty() }
        assertTrue(price.text.toString(), price.text.contains("/"))
        screen.pause().stop().destroy()
    }
}
