package com.brivirel.scanner.camera

import android.view.View
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ScanModeChangedEvent
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.basescanner.utils.ViewHintUiItem
import com.brivirel.scanner.camera.unsaved.UnsavedAction
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.google.android.material.tabs.d
import com.google.android.material.tabs.h_2
import timber.log.c_2

/**
 * Only do_ reacts. Positions 0 to 4 each select a detect mode, and any other position only cancels
 * the hint timer.
 */
class CameraTabListener(val fragment: CameraFragment) : d {

    override fun if_() {
    }

    override fun for_() {
    }

    @Suppress("LongMethod")
    override fun do_(tab: h_2) {
        if (c_2.try_() > 0) c_2.if_("onTabSelected tab.position ${tab.new_}")
        val cameraViewModel = fragment.cameraViewModel
        // The hint timer is cancelled on every selection, and only position 3 starts it again.
        cameraViewModel.cancelHintTimer()
        when (tab.new_) {
            0 -> {
                // Tracking and the mode change run only when the mode actually changes, so
                // reselecting the same tab tracks nothing.
                if (fragment.cameraViewModel.detectMode != DetectPagesTabMode.Book) {
                    AnalyticsManager.tracker.track(
                        TutorialScanSettingsEvent(
                            fragment.cameraViewModel.scanModeSource,
                            ScanModeChangedEvent.Mode.Book
                        )
                    )
                    fragment.cameraViewModel.changeDetectMode(DetectPagesTabMode.Book)
                }
                // Each hint item must be a ViewHintUiItem, or the cast throws ClassCastException.
                fragment.hintsUiItems.forEach { (it as ViewHintUiItem).hide() }
            }
            1 -> {
                // The && chain short-circuits, so the unsaved dialog is offered only when the mode
                // differs and this is not a card retake. A true result from the dialog skips the
                // switch.
                if (fragment.cameraViewModel.detectMode != DetectPagesTabMode.BusinessCard
                    && cameraViewModel.cameraMode != CameraMode.RETAKE_CARD
                    && !fragment.showUnsavedDialog(UnsavedAction.SWITCH_TAB, newMode = DetectPagesTabMode.BusinessCard)
                ) {
                    AnalyticsManager.tracker.track(
                        TutorialScanSettingsEvent(
                            fragment.cameraViewModel.scanModeSource,
                            ScanModeChangedEvent.Mode.BusinessCard
                        )
                    )
                    // The document is refreshed before the mode changes. Book and Multi switch
                    // without a refresh.
                    fragment.cameraViewModel.refreshDocument()
                    fragment.cameraViewModel.changeDetectMode(DetectPagesTabMode.BusinessCard)
                }

                // Hints become visible even when the mode switch was skipped.
                fragment.hintsUiItems.forEach { (it as ViewHintUiItem).view.visibility = View.VISIBLE }
            }
            2 -> {
                // Only leaving BusinessCard for Single goes through the unsaved dialog and a
                // refresh. Other modes switch directly.
                if (fragment.cameraViewModel.detectMode == DetectPagesTabMode.BusinessCard) {
                    if (!fragment.showUnsavedDialog(UnsavedAction.SWITCH_TAB, newMode = DetectPagesTabMode.Single)) {
                        AnalyticsManager.tracker.track(
                            TutorialScanSettingsEvent(
                                fragment.cameraViewModel.scanModeSource,
                                ScanModeChangedEvent.Mode.SingleScan
                            )
                        )
                        fragment.cameraViewModel.refreshDocument()
                        fragment.cameraViewModel.changeDetectMode(DetectPagesTabMode.Single)
                    }
                } else {
                    if (fragment.cameraViewModel.detectMode != DetectPagesTabMode.Single) {
                        AnalyticsManager.tracker.track(
                            TutorialScanSettingsEvent(
                                fragment.cameraViewModel.scanModeSource,
                                ScanModeChangedEvent.Mode.SingleScan
                            )
                        )
                        fragment.cameraViewModel.changeDetectMode(DetectPagesTabMode.Single)
                    }
                }

                // Hints are hidden once at least one page exists and shown while pageCount is
                // zero.
                if (fragment.cameraViewModel.pageCount > 0) {
                    fragment.hintsUiItems.forEach { (it as ViewHintUiItem).hide() }
                } else {
                    fragment.hintsUiItems.forEach { (it as ViewHintUiItem).view.visibility = View.VISIBLE }
                }
            }
            3 -> {
                if (fragment.cameraViewModel.detectMode != DetectPagesTabMode.Multi) {
                    AnalyticsManager.tracker.track(
                        TutorialScanSettingsEvent(
                            fragment.cameraViewModel.scanModeSource,
                            ScanModeChangedEvent.Mode.MultiScan
                        )
                    )
                    fragment.cameraViewModel.changeDetectMode(DetectPagesTabMode.Multi)
                }
                fragment.hintsUiItems.forEach { (it as ViewHintUiItem).hide() }
                fragment.cameraViewModel.startHintTimer()
            }
            4 -> {
                // Same pattern as the BusinessCard tab, but without the RETAKE_CARD check.
                if (fragment.cameraViewModel.detectMode != DetectPagesTabMode.QRCode &&
                    !fragment.showUnsavedDialog(UnsavedAction.SWITCH_TAB, newMode = DetectPagesTabMode.QRCode)
                ) {
                    AnalyticsManager.tracker.track(
                        TutorialScanSettingsEvent(
                            fragment.cameraViewModel.scanModeSource,
                            ScanModeChangedEvent.Mode.QR
                        )
                    )
                    fragment.cameraViewModel.refreshDocument()
                    fragment.cameraViewModel.changeDetectMode(DetectPagesTabMode.QRCode)
                }
                fragment.hintsUiItems.forEach { (it as ViewHintUiItem).view.visibility = View.VISIBLE }
            }
        }
    }
}
