/*
 * Tracks a scan mode change event for the chosen mode, then applies that mode through the model's
 * setScanStrategy and passes the menu flag along. The event is sent before the strategy changes.
 */
package com.brivirel.scanner.camera

import com.brivirel.scanner.analytics.event.ScanModeChangedEvent
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import unnamed.Analytics

fun applyScanStrategyFromUnsavedDialog(
    model: CameraViewModel,
    mode: DetectPagesTabMode?,
    isFromMenu: Boolean
) {
    // A null mode, or any mode not listed here, is reported as SingleScan, but the mode itself is
    // passed on unchanged.
    val analyticsMode = when (mode) {
        DetectPagesTabMode.Book -> ScanModeChangedEvent.Mode.Book
        DetectPagesTabMode.BusinessCard -> ScanModeChangedEvent.Mode.BusinessCard
        DetectPagesTabMode.Multi -> ScanModeChangedEvent.Mode.MultiScan
        DetectPagesTabMode.Single -> ScanModeChangedEvent.Mode.SingleScan
        DetectPagesTabMode.QRCode -> ScanModeChangedEvent.Mode.QR
        else -> ScanModeChangedEvent.Mode.SingleScan
    }
    Analytics.track(ScanModeChangedEvent(model.currentScanSource(), analyticsMode))
    model.setScanStrategy(mode, isFromMenu)
}
