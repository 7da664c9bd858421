package com.brivirel.scanner.abTest

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// F13: the segment config starts from the built-in one (features not free) and a config the A/B side saves is read back by the next start.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionAbTestTest {

    @Test
    fun savedSegmentConfigIsReadBackAndFeatureFreeStaysOff() {
        val app = RuntimeEnvironment.getApplication()
        val first = SubscriptionAbTest(app)
        assertFalse(first.config.featureFree)

        val remote = SegmentConfig.DEFAULT.copy(scanLimit = 25)
        first.saveConfig(remote, "track-1")

        val next = SubscriptionAbTest(app)
        assertEquals(25, next.config.scanLimit)
        assertFalse(next.config.featureFree)
        assertEquals("track-1", next.ldTrackId)
    }
}
