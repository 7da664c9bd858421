/*
 * Disables the camera fragment's controls when invoked.
 */
package com.brivirel.scanner.camera

class ScanModeTipsDisableAction(private val receiver: CameraFragment) : () -> Unit {
    override fun invoke() {
        receiver.disableCameraControls()
    }
}
