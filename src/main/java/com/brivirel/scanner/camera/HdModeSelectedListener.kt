/*
 * Hands a chosen HDMode to waitPremiumStatusForHDMode inside a coroutine launched on the
 * fragment's cameraViewModel, so invoke returns without waiting for it.
 */
package com.brivirel.scanner.camera

import com.brivirel.scanner.camera.tools.HDMode
import kotlinx.coroutines.launch

class HdModeSelectedListener(private val receiver: CameraFragment) : (HDMode) -> Unit {
    override fun invoke(mode: HDMode) {
        onHdModeSelected(mode)
    }

    fun onHdModeSelected(mode: HDMode) {
        receiver.cameraViewModel.launch {
            waitPremiumStatusForHDMode(receiver.cameraViewModel, mode)
        }
    }
}
