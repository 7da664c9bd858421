package com.brivirel.android.houston

import com.brivirel.android.houston.network.ConnectionManager
import com.brivirel.android.houston.storage.cloud.DistributionRequest
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.scanner.init.HoustonConfigParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
class HoustonConfigTest {

    /** H7: the A/B config is fetched from the Houston server and handed to the app's parser as its segment config. */
    @Test
    fun configFetchedAndHandedOn() {
        val context = RuntimeEnvironment.getApplication()
        LocalServer.start()
        val config = HoustonConfig("key", "secret", "", "houston/config.json", null)
        val storage = DiskHoustonStorage(context, config)
        val response = runBlocking { DistributionRequest(config, ConnectionManager(context)).execute(storage) }!!
        assertEquals("YYA00001", response.key)

        val segment = HoustonConfigParser().parse(response.merged)
        assertEquals(10, segment.scanLimit)
        assertFalse(segment.featureFree)
    }
}
