package com.brivirel.bigfoot

import android.content.pm.PackageManager
import com.brivirel.android.AppContext
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.startPlatforms
import com.brivirel.android.config.ConfigHolderFactory
import com.brivirel.android.module.Module
import com.brivirel.bigfoot.model.events.ConnectionEvent
import com.brivirel.bigfoot.model.events.LaunchOptions
import com.brivirel.bigfoot.model.events.SessionFlow
import com.brivirel.bigfoot.model.events.StartEvent
import com.brivirel.bigfoot.session.BigFootSession
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertTrue
import com.brivirel.scanner.init.ScannerPlatformsInfrastructureConfigProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
class BigFootSenderTest {

    /** BigFoot started from the bundled config; a session opens, an event the app tracks is stored and uploaded to the submit route. */
    @Test
    fun trackedEventIsUploaded() {
        val app = RuntimeEnvironment.getApplication()
        val server = startPlatforms()
        AppContext.app = app
        // The app's own provider (unpaid: FREE)
        val provider = ScannerPlatformsInfrastructureConfigProvider()
        // What PlatformsSdk.initialize sets before its init flow starts the modules.
        PlatformsSdk.infrastructureConfigProvider = provider
        PlatformsSdk.configHolder = ConfigHolderFactory().getConfigHolder(provider)
        val config = PlatformsSdk.configHolder.platformDistributionConfigs!!.first().configs.first()
        AppHolder.application = null // a fresh start of the module for this test's application
        Module.BigFoot.moduleInitializer!!.initModule(app, config)

        BigFoot.send(ConnectionEvent(StartEvent(true, LaunchOptions(SessionFlow.LaunchOptions.SessionLaunchType.COLD, null, emptyMap()))))
        AnalyticsManager.track(ScannerAnalyticsEvent("Collapse Text Clicked"))
        BigFootSession.tryStop()

        waitFor { server.received("/bigfoot").any { it.body.contains("Collapse Text Clicked") } }
        val payload = server.received("/bigfoot").last { it.body.contains("Collapse Text Clicked") }.body
        assertTrue(payload, payload.contains("\"app_sku\":\"local\"") && payload.contains("\"session\":{\"id\""))
        // The session's start asks the connectivity service for the network and requests one: a device refuses both unless declared.
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
        assertTrue(declared.containsAll(listOf("android.permission.ACCESS_NETWORK_STATE", "android.permission.CHANGE_NETWORK_STATE")))
    }

    /** A session started from a link: the start event carries the link as its launch options, to the upload. */
    @Test
    fun startEventCarriesTheLaunchLink() {
        val app = RuntimeEnvironment.getApplication()
        val server = startPlatforms()
        AppContext.app = app
        val provider = ScannerPlatformsInfrastructureConfigProvider()
        PlatformsSdk.infrastructureConfigProvider = provider
        PlatformsSdk.configHolder = ConfigHolderFactory().getConfigHolder(provider)
        AppHolder.application = null // a fresh start of the module for this test's application
        Module.BigFoot.moduleInitializer!!.initModule(app, PlatformsSdk.configHolder.platformDistributionConfigs!!.first().configs.first())

        BigFoot.send(ConnectionEvent(StartEvent(true, LaunchOptions(SessionFlow.LaunchOptions.SessionLaunchType.COLD, "pdfscannerfree://rate_review", emptyMap()))))
        BigFootSession.tryStop()

        waitFor { server.received("/bigfoot").any { it.body.contains("rate_review") } }
        val payload = server.received("/bigfoot").joinToString { it.body }
        assertTrue(payload, payload.contains("launch_options") && payload.contains("rate_review"))
    }
}
