package com.brivirel.scanner

import com.google.firebase.FirebaseApp

/**
 * The Application Robolectric runs in place of ScannerApp (it picks "Test" + the manifest's class name).
 * On a device the manifest's FirebaseInitProvider starts Firebase before the app's onCreate; Robolectric
 * starts no content provider, so this does what that provider does, then the app starts as it is.
 */
class TestScannerApp : ScannerApp() {
    override fun onMainProcessCreate() {
        FirebaseApp.initializeApp(this)
        super.onMainProcessCreate()
    }
}
