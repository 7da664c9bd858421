/*
 * Asks the camera view model to show the scan-quality popup tip.
 */
package com.brivirel.scanner.camera

import com.brivirel.scanner.tips.PopupTipType

class HdPopupPreviewTip(val receiver: CameraFragment) : () -> Unit {
    override fun invoke() {
        receiver.cameraViewModel.requestPopupShow(PopupTipType.ScanQuality)
    }
}
