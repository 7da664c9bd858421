/*
 * Sets both the single-mode and the multi-mode tip preferences to true on the view model's tips.
 */
package com.brivirel.scanner.camera

class ScanModeTipsSetPrefsAction(private val receiver: CameraFragment) : () -> Unit {
    override fun invoke() {
        receiver.cameraViewModel.tips.singleModeTipPref = true
        receiver.cameraViewModel.tips.multiModeTipPref = true
    }
}
