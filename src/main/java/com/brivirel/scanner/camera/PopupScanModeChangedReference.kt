package com.brivirel.scanner.camera

import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.tips.PopupTipType
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference used by the popup scan-mode tips controller when the scan mode is switched.
 */
internal class PopupScanModeChangedReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (DetectPagesTabMode) -> Unit {
    /**
     * Only Multi changes the tab mode. Any other mode leaves the tab as it is and just requests
     * the quality tip.
     */
    override fun invoke(mode: DetectPagesTabMode) {
        val fragment = receiver as CameraFragment
        if (mode == DetectPagesTabMode.Multi) {
            // Leaving multi mode: fall back to single mode and show its tip
            fragment.viewModel.switchTabMode(DetectPagesTabMode.Single)
            // This tip is requested after the switch, so it follows the new Single mode.
            fragment.viewModel.showPopupTip(PopupTipType.SingleMode)
        } else {
            fragment.viewModel.showQualityTip()
        }
    }
}
