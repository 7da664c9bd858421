package com.brivirel.android

import android.app.Application
import com.brivirel.am4.SessionManager
import com.brivirel.android.config.Config
import com.brivirel.android.config.ConfigHolderFactory
import com.brivirel.android.module.Module
import com.brivirel.bigfoot.AppHolder
import com.brivirel.consent.ConsentManager
import com.brivirel.scanner.init.ScannerPlatformsInfrastructureConfigProvider
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import java.lang.reflect.Field
import stubserver.LocalServer

/**
 * The platform SDK as the app starts it (PlatformsInitializer, on the local server that TestScannerApp starts first):
 * returns that server once the SDK has handed on the A/B config (the attribution follows it), which the first app of
 * a run does from a background start: up to ~10 s on a busy machine.
 */
fun startPlatforms(): LocalServer {
    waitFor(1000) { PlatformsSdk.trigger.attributionSubject.hasValue() }
    return LocalServer.start()
}

/**
 * The process statics that tests set by hand (the SDK's application, config and callbacks, BigFoot's application, AM4's
 * configuration, and [more]), put back after each test as it found them (an unset lateinit reads as null).
 */
class SavedStatics(vararg more: Field) : ExternalResource() {
    private val fields = listOf("configHolder", "infrastructureConfigProvider", "verificationConfig").map { PlatformsSdk::class.java.getField(it) } +
        listOf(AppContext::class.java.getField("app"), AppHolder::class.java.getField("application"), SessionManager::class.java.getField("configuration")) + more
    private var saved = emptyList<Any?>()
    override fun before() { saved = fields.map { it.get(null) } }
    override fun after() = fields.zip(saved).forEach { (field, value) -> field.set(null, value) }
}

/**
 * What PlatformsSdk.initialize sets before its init flow starts the modules, on this test's application and the app's own
 * provider (unpaid: FREE): returns the bundled config that the modules start from.
 */
private fun bundledConfig(app: Application): Config {
    AppContext.app = app
    val provider = ScannerPlatformsInfrastructureConfigProvider()
    PlatformsSdk.infrastructureConfigProvider = provider
    PlatformsSdk.configHolder = ConfigHolderFactory().getConfigHolder(provider)
    return PlatformsSdk.configHolder.platformDistributionConfigs!!.first().configs.first()
}

/** The consent module as the platform SDK starts it from its bundled config, on this test's application (tests using it keep [SavedStatics]). */
fun startConsent(app: Application) {
    startPlatforms()
    Module.Consent.moduleInitializer!!.initModule(app, bundledConfig(app))
    assertTrue(ConsentManager.initialized)
}

/** The BigFoot module as the platform SDK starts it from its bundled config, afresh on this test's application: returns the server it uploads to. */
fun startBigFoot(app: Application): LocalServer {
    val server = startPlatforms()
    val config = bundledConfig(app)
    AppHolder.application = null // a fresh start of the module for this test's application
    Module.BigFoot.moduleInitializer!!.initModule(app, config)
    return server
}

/**
 * The session tracker is a process singleton: registered again on this test's application, which has no screen open
 * yet (screens that earlier tests left open no longer count as started), with no session open, as a process starts it
 * (an earlier test's session stays open or ending: its timeout does not outlive that test's looper).
 */
fun restartSessionTracker() {
    com.brivirel.android.sessiontracker.SessionTracker.getInstance().run {
        initialized = false; startedCount = 0; resumedCount = 0; state = 202; sessionStartPending = false
    }
    com.brivirel.android.module.Module.SessionTracker.moduleInitializer!!
        .initModule(org.robolectric.RuntimeEnvironment.getApplication(), com.brivirel.android.config.Config())
}
