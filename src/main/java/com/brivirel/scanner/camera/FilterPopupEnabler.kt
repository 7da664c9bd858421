/*
 * Disables the fragment's camera controls, then re-enables the tools view; if the binding is null,
 * nothing is re-enabled.
 */
package com.brivirel.scanner.camera

class FilterPopupEnabler(val receiver: CameraFragment) : () -> Unit {
    override fun invoke() {
        receiver
            .apply {
                disableCameraControls()
                binding?.cameraTools?.toolsView?.isEnabled = true
            }
    }
}
