/*
 * Cancels the camera view model's hint timer when invoked.
 */
package com.brivirel.scanner.camera

class PreviewTipsCancelAction(private val receiver: CameraFragment) : () -> Unit {
    override fun invoke() {
        receiver.cameraViewModel.cancelHintTimer()
    }
}
