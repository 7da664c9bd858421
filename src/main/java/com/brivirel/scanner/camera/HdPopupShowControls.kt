/*
 * Restores the camera controls by calling showCameraControls on the receiving fragment.
 */
package com.brivirel.scanner.camera

class HdPopupShowControls(val receiver: CameraFragment) : () -> Unit {
    override fun invoke() {
        receiver.apply(CameraFragment::showCameraControls)
    }
}
