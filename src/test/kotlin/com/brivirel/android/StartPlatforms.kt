package com.brivirel.android

import com.brivirel.scanner.init.ScannerPlatformsInfrastructureConfigProvider
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.waitFor
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer

/**
 * Starts the platform SDK as the app does (the local server, the app's config provider, unpaid, and its premium
 * watcher) once per test JVM: the SDK and its modules are process singletons, the first test to ask starts them.
 */
fun startPlatforms(): LocalServer {
    val server = LocalServer.start()
    if (!AppContext.isInitialized) {
        val watcher = GlobalContext.get().get<PremiumStatusWatcher>()
        PlatformsSdk.initialize(RuntimeEnvironment.getApplication(), watcher, ScannerPlatformsInfrastructureConfigProvider())
        // The A/B config is handed on (the attribution follows it) before this test's main looper ends.
        waitFor { PlatformsSdk.trigger.attributionSubject.hasValue() }
    }
    return server
}
