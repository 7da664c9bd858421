/*
 * Runs an automatic capture by disabling the processing UI, then asking the view model for a
 * picture marked as taken automatically.
 */
package com.brivirel.scanner.camera

import com.brivirel.scanner.analytics.event.ScanEvent

class AutoCaptureAction(val fragment: CameraFragment) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            setProcessingUiEnabled(false)
            cameraViewModel.onPictureTakeRequest(ScanEvent.Method.Auto)
        }
    }
}
