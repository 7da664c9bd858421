/*
 * Posts a new detect mode to the model's autoCaptureActive. For menu-driven switches into or out
 * of business card mode, it also refreshes the document. A null mode does nothing.
 */
package com.brivirel.scanner.camera

import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode

fun applyScanStrategy(
    model: CameraViewModel,
    mode: DetectPagesTabMode?,
    isFromMenu: Boolean
) {
    if (mode != null) {
        // The value is read before posting, so the comparison below uses the previous mode.
        val lastMode = model.autoCaptureActive.value
        model.autoCaptureActive.postValue(mode)
        // Switching into or out of business card mode needs the document refreshed
        if (isFromMenu && lastMode != mode &&
            (lastMode == DetectPagesTabMode.BusinessCard && mode.cleanFromBusinessCard() ||
                    lastMode != DetectPagesTabMode.BusinessCard && mode == DetectPagesTabMode.BusinessCard)
        ) {
            model.refreshDocument()
        }
    }
}
