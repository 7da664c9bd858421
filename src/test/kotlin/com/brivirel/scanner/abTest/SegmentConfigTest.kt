package com.brivirel.scanner.abTest

import com.brivirel.android.PlatformsSdk
import com.brivirel.android.SavedStatics
import com.brivirel.android.module.Module
import com.brivirel.android.startPlatforms
import com.brivirel.scanner.init.ScannerPlatformsInfrastructureConfigProvider
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// F13: the A/B segment config that the Houston module fetches from the server reaches the app through its config
// provider: the app's store keeps it with its track id (read by the feedback mail, kept for the next start).
@RunWith(RobolectricTestRunner::class)
class SegmentConfigTest {

    @get:Rule val statics = SavedStatics()

    @Test
    fun fetchedConfigIsKeptAsTheAppsSegmentConfig() {
        val app = RuntimeEnvironment.getApplication()
        startPlatforms()
        // The provider as this test's app makes it (the SDK keeps the one of the process's first app).
        PlatformsSdk.infrastructureConfigProvider = ScannerPlatformsInfrastructureConfigProvider()
        val abTest = GlobalContext.get().get<SubscriptionAbTest>()
        val config = PlatformsSdk.configHolder.platformDistributionConfigs!!.first().configs.first()

        Module.Houston.moduleInitializer!!.initModule(app, config)
        waitFor(1000) { abTest.ldTrackId == "YYA00001" }

        assertEquals("YYA00001", abTest.ldTrackId)
        assertNotNull(abTest.preferences.getString("config", null))
    }
}
