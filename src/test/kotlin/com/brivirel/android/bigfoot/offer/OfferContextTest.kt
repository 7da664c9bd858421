package com.brivirel.android.bigfoot.offer

import com.brivirel.android.AppContext
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.startPlatforms
import com.brivirel.android.config.ConfigHolderFactory
import com.brivirel.android.module.Module
import com.brivirel.bigfoot.AppHolder
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.ConnectionEvent
import com.brivirel.bigfoot.model.events.LaunchOptions
import com.brivirel.bigfoot.model.events.SessionFlow
import com.brivirel.bigfoot.model.events.StartEvent
import com.brivirel.bigfoot.session.BigFootSession
import com.brivirel.scanner.init.ScannerPlatformsInfrastructureConfigProvider
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OfferContextTest {

    /** H9 (the paywalls' analytics): an offer screen shown goes to BigFoot in its offer series, with the series' params. */
    @Test
    fun offerShownIsUploadedInItsSeries() {
        val app = RuntimeEnvironment.getApplication()
        val server = startPlatforms()
        AppContext.app = app
        val provider = ScannerPlatformsInfrastructureConfigProvider()
        PlatformsSdk.infrastructureConfigProvider = provider
        PlatformsSdk.configHolder = ConfigHolderFactory().getConfigHolder(provider)
        AppHolder.application = null // a fresh start of the module for this test's application
        Module.BigFoot.moduleInitializer!!.initModule(app, PlatformsSdk.configHolder.platformDistributionConfigs!!.first().configs.first())
        BigFoot.send(ConnectionEvent(StartEvent(true, LaunchOptions(SessionFlow.LaunchOptions.SessionLaunchType.COLD, null, emptyMap()))))

        BigFootOfferContextHolder().withParams(mapOf("source" to "settings")).withId("offer-series-1")
            .offerShown("main_paywall", "test", emptyMap())
        BigFootSession.tryStop()

        // The series carries its params and, from its side effect, the offer screen it showed (in one of the uploads).
        val inSeries = { body: String -> body.contains("offer-series-1") && body.contains("main_paywall") && body.contains("settings") && body.contains("offer_screen") }
        waitFor(1000) { server.received("/bigfoot").any { inSeries(it.body) } }
        assertTrue(server.received("/bigfoot").joinToString { it.body }, server.received("/bigfoot").any { inSeries(it.body) })
    }
}
