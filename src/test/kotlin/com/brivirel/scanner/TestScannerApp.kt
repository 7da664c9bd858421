package com.brivirel.scanner

import com.google.firebase.FirebaseApp
import org.robolectric.shadows.ShadowAlarmManager
import stubserver.LocalServer

/**
 * The Application Robolectric runs in place of ScannerApp (it picks "Test" + the manifest's class name).
 * On a device the manifest's FirebaseInitProvider starts Firebase before the app's onCreate; Robolectric
 * starts no content provider, so this does what that provider does, then the app starts as it is.
 */
class TestScannerApp : ScannerApp() {
    override fun onMainProcessCreate() {
        // The test JVM has no default uncaught-exception handler, and Crashlytics' handler ends the process
        // (System.exit) when it finds none: a background-thread exception (e.g. Firebase Sessions' client
        // sending to the null binder Robolectric gives bound services) would end the whole test run. The JVM's
        // own default, printing the stack trace, is installed under it. Each test's app starts from it again:
        // Crashlytics and Pico each wrap the handler they find, and a chain kept from earlier tests' apps (whose
        // Crashlytics waits on its stopped worker) would hold a crashing background thread for minutes.
        Thread.setDefaultUncaughtExceptionHandler { _, error -> error.printStackTrace() }
        FirebaseApp.initializeApp(this)
        // The app starts the platform SDK, whose modules reach the servers from their start: the local stand-in
        // server is up before the app (as a device's network is), so the SDK's server settings point at it.
        LocalServer.start()
        // The device allows the app's exact alarms (SCHEDULE_EXACT_ALARM), so the app's start sets its idle alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        super.onMainProcessCreate()
    }
}
