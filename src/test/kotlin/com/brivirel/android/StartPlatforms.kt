package com.brivirel.android

import android.app.Application
import com.brivirel.android.config.ConfigHolderFactory
import com.brivirel.android.module.Module
import com.brivirel.consent.ConsentManager
import com.brivirel.scanner.init.ScannerPlatformsInfrastructureConfigProvider
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertTrue
import stubserver.LocalServer

/**
 * The platform SDK as the app starts it (PlatformsInitializer, on the local server that TestScannerApp starts first):
 * returns that server once the SDK has handed on the A/B config (the attribution follows it).
 */
fun startPlatforms(): LocalServer {
    waitFor { PlatformsSdk.trigger.attributionSubject.hasValue() }
    return LocalServer.start()
}

/** The consent module as the platform SDK starts it from its bundled config, on this test's application. */
fun startConsent(app: Application) {
    startPlatforms()
    AppContext.app = app
    val provider = ScannerPlatformsInfrastructureConfigProvider()
    PlatformsSdk.infrastructureConfigProvider = provider
    PlatformsSdk.configHolder = ConfigHolderFactory().getConfigHolder(provider)
    val config = PlatformsSdk.configHolder.platformDistributionConfigs!!.first().configs.first()
    Module.Consent.moduleInitializer!!.initModule(app, config)
    assertTrue(ConsentManager.initialized)
}

/** The session tracker is a process singleton: registered again on this test's application. */
fun restartSessionTracker() {
    com.brivirel.android.sessiontracker.SessionTracker.getInstance().initialized = false
    com.brivirel.android.module.Module.SessionTracker.moduleInitializer!!
        .initModule(org.robolectric.RuntimeEnvironment.getApplication(), com.brivirel.android.config.Config())
}
