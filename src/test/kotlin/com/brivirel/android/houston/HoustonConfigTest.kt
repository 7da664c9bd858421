package com.brivirel.android.houston

import com.brivirel.android.startPlatforms
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.houston.storage.HoustonResponse
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.module.Module
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.init.ScannerPlatformsInfrastructureConfigProvider
import com.brivirel.scanner.waitFor
import com.brivirel.sos.SosManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HoustonConfigTest {

    /** The Houston module fetches the A/B config from the server and hands it to the app, SOS and the attribution. */
    @Test
    fun configFetchedAndHandedOn() {
        val app = RuntimeEnvironment.getApplication()
        val server = startPlatforms()
        val config = PlatformsSdk.configHolder.platformDistributionConfigs!!.first().configs.first()
        // The app's own start fetched and handed on an equal config (which the flow would keep in place of this one):
        // the flow is cleared, and only a new request counts: the stored track's config, or the distribution without one.
        SosManager.configFlow.value = null
        fun requests() = server.received("houston/config").size + server.received("api/v1/distribute").size
        val fetched = requests()
        // The app's A/B store (its provider's) holds another segment until the fetched one is handed on.
        val abTest = (PlatformsSdk.infrastructureConfigProvider as ScannerPlatformsInfrastructureConfigProvider).abTestManager
        abTest.saveConfig(abTest.config.copy(scanLimit = 0), null)

        Module.Houston.moduleInitializer!!.initModule(app, config)
        waitFor(1000) { SosManager.configFlow.value is SegmentConfig }

        assertTrue(requests() > fetched)
        val segment = SosManager.configFlow.value as SegmentConfig
        assertEquals(10, segment.scanLimit)
        assertEquals(10, abTest.config.scanLimit)
        assertFalse(segment.featureFree)
        assertEquals("YYA00001", (PlatformsSdk.trigger.attributionSubject.value as SimpleAttribution).ldTrackId)
    }

    /** A config answer targeted at OS versions: the device's version (15 here) is held against the rule's, as "id operator value" reads. */
    @Test
    fun osVersionTargetingComparesTheDeviceVersionWithTheRule() = runBlocking {
        val storage = DiskHoustonStorage(RuntimeEnvironment.getApplication(), HoustonConfig("key", "secret", "", "", null))
        val rules = """[{"id":"OS_VERSION","operator":"GREATER","value":"10"},{"id":"OS_VERSION","operator":"LESS","value":"99"}]"""
        val answer = """{"key":"t","scan_limit":10,"__targeting__":{"priority":["EXPRESSION"],""" +
            """"EXPRESSION":[{"expression":{"condition":"AND","rules":$rules},"config":{"scan_limit":20}}]}}"""

        val response = HoustonResponse.parseConfig(answer, storage)

        assertEquals(20, response.targeted?.optInt("scan_limit"))
    }
}
