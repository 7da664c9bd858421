/*
 * Pauses the camera fragment's detection when invoked.
 */
package com.brivirel.scanner.camera

class TipsPauseDetectionAction(private val receiver: CameraFragment) : () -> Unit {
    override fun invoke() {
        receiver.pauseDetection()
    }
}
