/*
 * Shows the camera fragment's controls when invoked.
 */
package com.brivirel.scanner.camera

class ScanModeTipsShowCameraControlsAction(private val receiver: CameraFragment) : () -> Unit {
    override fun invoke() {
        receiver.showCameraControls()
    }
}
