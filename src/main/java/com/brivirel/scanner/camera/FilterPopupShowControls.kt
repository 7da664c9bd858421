/*
 * Restores the camera controls by calling showCameraControls on the receiving fragment.
 */
package com.brivirel.scanner.camera

class FilterPopupShowControls(val receiver: CameraFragment) : () -> Unit {
    override fun invoke() {
        receiver.apply(CameraFragment::showCameraControls)
    }
}
