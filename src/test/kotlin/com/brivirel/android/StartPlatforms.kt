package com.brivirel.android

import com.brivirel.scanner.waitFor
import stubserver.LocalServer

/**
 * The platform SDK as the app starts it (PlatformsInitializer, on the local server that TestScannerApp starts first):
 * returns that server once the SDK has handed on the A/B config (the attribution follows it).
 */
fun startPlatforms(): LocalServer {
    waitFor { PlatformsSdk.trigger.attributionSubject.hasValue() }
    return LocalServer.start()
}

/** The session tracker is a process singleton: registered again on this test's application. */
fun restartSessionTracker() {
    com.brivirel.android.sessiontracker.SessionTracker.getInstance().initialized = false
    com.brivirel.android.module.Module.SessionTracker.moduleInitializer!!
        .initModule(org.robolectric.RuntimeEnvironment.getApplication(), com.brivirel.android.config.Config())
}
