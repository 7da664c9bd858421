package com.brivirel.scanner

import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Koin's context is global while Robolectric creates a new ScannerApp (which starts Koin) for every test:
 * the last test's Koin is stopped before the next application state is set up.
 */
class KoinReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
    }
}
