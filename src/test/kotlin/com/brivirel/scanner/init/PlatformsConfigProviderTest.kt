package com.brivirel.scanner.init

import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.abTest.SubscriptionAbTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlatformsConfigProviderTest {

    @Test
    fun theProviderReportsFreeWhileUnpaidAndKeepsTheSegmentItIsGiven() {
        val provider = ScannerPlatformsInfrastructureConfigProvider()
        // The licence rule: no purchase verified, so the platforms run in the free configuration.
        assertEquals(PremiumConfiguration.FREE, provider.premiumConfiguration)
        provider.onConfigReady("track-7", SegmentConfig.DEFAULT)
        val abTest = GlobalContext.get().get<SubscriptionAbTest>()
        assertEquals("track-7", abTest.ldTrackId)
        assertEquals(SegmentConfig.DEFAULT, abTest.config)
    }
}
