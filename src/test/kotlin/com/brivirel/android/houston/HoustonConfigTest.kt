package com.brivirel.android.houston

import com.brivirel.android.startPlatforms
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.module.Module
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.waitFor
import com.brivirel.sos.SosManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HoustonConfigTest {

    /** H7: the Houston module fetches the A/B config from the server and hands it to the app, SOS and the attribution. */
    @Test
    fun configFetchedAndHandedOn() {
        val app = RuntimeEnvironment.getApplication()
        val server = startPlatforms()
        val config = PlatformsSdk.configHolder.platformDistributionConfigs!!.first().configs.first()
        val before = SosManager.configFlow.value

        Module.Houston.moduleInitializer!!.initModule(app, config)
        waitFor { SosManager.configFlow.value !== before && SosManager.configFlow.value is SegmentConfig }

        assertTrue(server.received("api/v1/distribute").isNotEmpty())
        val segment = SosManager.configFlow.value as SegmentConfig
        assertEquals(10, segment.scanLimit)
        assertFalse(segment.featureFree)
        assertEquals("YYA00001", (PlatformsSdk.trigger.attributionSubject.value as SimpleAttribution).ldTrackId)
    }
}
