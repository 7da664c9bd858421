package com.brivirel.device.info

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.startPlatforms
import com.brivirel.device.info.location.RegionProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {

    /** The device ids are made once, and the region comes from the region server on a session start. */
    @Test
    fun idsAndRegion() {
        startPlatforms()
        AppContext.app = RuntimeEnvironment.getApplication()
        val mosaicId = DeviceIds.getMosaicId()
        assertTrue(mosaicId.isNotEmpty())
        assertEquals(mosaicId, DeviceIds.getMosaicId())
        assertEquals("phone", DeviceInfo.getDeviceType())

        // The device info module, started with the platform SDK, fetches the region when a session starts.
        val provider = RegionProvider()
        runBlocking { provider.store.edit { it.clear() } }
        SessionTracker.getInstance().sessionState.onNext(101)
        try {
            val region = runBlocking {
                withTimeout(10_000) { provider.store.data.map { it[stringPreferencesKey("region")] }.filterNotNull().first() }
            }
            assertEquals("US", region)
        } finally {
            SessionTracker.getInstance().sessionState.onNext(202)
        }
    }
}
