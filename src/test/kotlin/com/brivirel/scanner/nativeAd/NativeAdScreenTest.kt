package com.brivirel.scanner.nativeAd

import android.net.Uri
import android.widget.TextView
import androidx.core.view.isVisible
import com.brivirel.ads.OptimizerHub
import com.brivirel.am4.SessionManager
import com.brivirel.am4.core.LinkFormat
import com.brivirel.scanner.app.R
import com.brivirel.scanner.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeAdScreenTest {

    /** The hub that the app's start brought up (it starts once a run): later tests' screens need it. */
    private val startHub: OptimizerHub? = OptimizerHub.instance

    @After
    fun reset() {
        OptimizerHub.instance = startHub
    }

    /** The open_native_ad link opens the full-screen native ad, which shows the ad in place of its spinner. */
    @Test
    fun theNativeAdLinkOpensTheScreenWithTheAd() {
        val handler = SessionManager.deepLinkHandlers[LinkFormat("pdfscannerfree", null)]!!
        val link = "pdfscannerfree://open_native_ad"
        assertTrue(handler(link, Uri.parse(link)))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NativeAdActivity::class.java.name, started.component!!.className)

        // A hub of this test's application, ready once the ad SDK reports its start.
        OptimizerHub.instance = OptimizerHub(RuntimeEnvironment.getApplication(), "unused", "adv_config.json", emptySet())
        Robolectric.buildActivity(NativeAdActivity::class.java, started).setup().use { c ->
            val ad = c.get().binding.optimizedMoPubNativeAd
            waitFor { ad.isLoaded }
            assertFalse(c.get().binding.progressBar.isVisible)
            assertEquals("Ad", ad.findViewById<TextView>(R.id.title_text_view).text.toString())
        }
    }
}
