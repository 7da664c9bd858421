/*
 * Disables the camera controls, then re-enables the HD mode button at full opacity; this is
 * skipped if the binding is null.
 */
package com.brivirel.scanner.camera

class HdPopupEnabler(val receiver: CameraFragment) : () -> Unit {
    override fun invoke() {
        receiver
            .apply {
                disableCameraControls()
                binding?.hdModeButton?.isEnabled = true
                binding?.hdModeButton?.alpha = 1f
            }
    }
}
