package com.brivirel.scanner.init

import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.limits.ScanLimitPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlatformsConfigProviderTest {

    @Test
    fun theProviderReportsFreeWhileUnpaidAndTheLimitsFollowTheSegmentItIsGiven() {
        val provider = ScannerPlatformsInfrastructureConfigProvider()
        // The licence rule: no purchase verified, so the platforms run in the free configuration.
        assertEquals(PremiumConfiguration.FREE, provider.premiumConfiguration)
        // A segment with no free files: the app's limits follow it.
        provider.onConfigReady("track-7", SegmentConfig.DEFAULT.copy(fileLimit = 0))
        assertFalse(GlobalContext.get().get<ScanLimitPolicy>().canImport())
    }
}
