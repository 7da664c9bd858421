/*
 * Reacts to camera tab selection by switching the view model's detect mode, logging each change as
 * an analytics event and setting the visibility of the fragment's hint views. Every selection
 * first cancels the hint timer, and only the Multi tab starts it again. The BusinessCard and QR
 * tabs, and the Single tab while in business card mode, go through the fragment's unsaved-work
 * dialog and refresh the document before setting the new strategy. Other switches skip both steps,
 * and choosing the mode already in use sends no event.
 */
package com.brivirel.scanner.camera

import android.view.View
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ScanModeChangedEvent
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.basescanner.utils.ViewHider
import com.brivirel.scanner.camera.unsaved.UnsavedAction
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.google.android.material.tabs.TabLayout
import timber.log.Timber

/**
 * Only onTabSelected reacts. Positions 0 to 4 each select a detect mode, and any other position
 * only cancels the hint timer.
 */
class CameraTabListener(val fragment: CameraFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    @Suppress("LongMethod")
    override fun onTabSelected(tab: TabLayout.Tab) {
        // The treeCount check skips building the log string when no Timber tree is planted.
        if (Timber.treeCount > 0) Timber.d("onTabSelected tab.position ${tab.position}")
        val cameraViewModel = fragment.cameraViewModel
        cameraViewModel.cancelHintTimer()
        // Positions outside 0 to 4 match no branch, leaving only the timer cancellation.
        when (tab.position) {
            0 -> {
                if (fragment.cameraViewModel.currentDetectMode != DetectPagesTabMode.Book) {
                    AnalyticsManager.tracker.track(
                        TutorialScanSettingsEvent(
                            fragment.cameraViewModel.getScanModeSource(),
                            ScanModeChangedEvent.Mode.Book
                        )
                    )
                    fragment.cameraViewModel.setScanStrategy(DetectPagesTabMode.Book)
                }
                // Each hint item is a ViewHider, so the cast always holds.
                fragment.hintsUiItems.forEach { (it as ViewHider).hide() }
            }
            1 -> {
                // The conditions short-circuit, so the unsaved dialog is offered only when the
                // mode actually changes and no card is being retaken. A true result from
                // showUnsavedDialog stops the switch here.
                if (fragment.cameraViewModel.currentDetectMode != DetectPagesTabMode.BusinessCard
                    && cameraViewModel.cameraMode != CameraMode.RETAKE_CARD
                    && !fragment.showUnsavedDialog(UnsavedAction.SWITCH_TAB, mode = DetectPagesTabMode.BusinessCard)
                ) {
                    AnalyticsManager.tracker.track(
                        TutorialScanSettingsEvent(
                            fragment.cameraViewModel.getScanModeSource(),
                            ScanModeChangedEvent.Mode.BusinessCard
                        )
                    )
                    // Unlike the Book and Multi tabs, this path refreshes the document before
                    // changing strategy.
                    fragment.cameraViewModel.refreshDocument()
                    fragment.cameraViewModel.setScanStrategy(DetectPagesTabMode.BusinessCard)
                }

                // Hints are shown even when the switch was refused or the mode was already
                // business card.
                fragment.hintsUiItems.forEach { (it as ViewHider).view.visibility = View.VISIBLE }
            }
            2 -> {
                // Only leaving business card mode needs the unsaved dialog and a refresh; from
                // Book, Multi or QR the switch to Single is direct.
                if (fragment.cameraViewModel.currentDetectMode == DetectPagesTabMode.BusinessCard) {
                    if (!fragment.showUnsavedDialog(UnsavedAction.SWITCH_TAB, mode = DetectPagesTabMode.Single)) {
                        AnalyticsManager.tracker.track(
                            TutorialScanSettingsEvent(
                                fragment.cameraViewModel.getScanModeSource(),
                                ScanModeChangedEvent.Mode.SingleScan
                            )
                        )
                        fragment.cameraViewModel.refreshDocument()
                        fragment.cameraViewModel.setScanStrategy(DetectPagesTabMode.Single)
                    }
                } else {
                    if (fragment.cameraViewModel.currentDetectMode != DetectPagesTabMode.Single) {
                        AnalyticsManager.tracker.track(
                            TutorialScanSettingsEvent(
                                fragment.cameraViewModel.getScanModeSource(),
                                ScanModeChangedEvent.Mode.SingleScan
                            )
                        )
                        fragment.cameraViewModel.setScanStrategy(DetectPagesTabMode.Single)
                    }
                }

                // Example: with one page already captured the hints are hidden, and with zero
                // pages they are shown, whichever branch ran above.
                if (fragment.cameraViewModel.getPageCount() > 0) {
                    fragment.hintsUiItems.forEach { (it as ViewHider).hide() }
                } else {
                    fragment.hintsUiItems.forEach { (it as ViewHider).view.visibility = View.VISIBLE }
                }
            }
            3 -> {
                if (fragment.cameraViewModel.currentDetectMode != DetectPagesTabMode.Multi) {
                    AnalyticsManager.tracker.track(
                        TutorialScanSettingsEvent(
                            fragment.cameraViewModel.getScanModeSource(),
                            ScanModeChangedEvent.Mode.MultiScan
                        )
                    )
                    fragment.cameraViewModel.setScanStrategy(DetectPagesTabMode.Multi)
                }
                fragment.hintsUiItems.forEach { (it as ViewHider).hide() }
                // Restarts the timer cancelled at the top of this method, which no other tab does.
                fragment.cameraViewModel.startHintTimer()
            }
            4 -> {
                // Unlike the business card tab, this check does not look at RETAKE_CARD mode.
                if (fragment.cameraViewModel.currentDetectMode != DetectPagesTabMode.QRCode &&
                    !fragment.showUnsavedDialog(UnsavedAction.SWITCH_TAB, mode = DetectPagesTabMode.QRCode)
                ) {
                    AnalyticsManager.tracker.track(
                        TutorialScanSettingsEvent(
                            fragment.cameraViewModel.getScanModeSource(),
                            ScanModeChangedEvent.Mode.QR
                        )
                    )
                    fragment.cameraViewModel.refreshDocument()
                    fragment.cameraViewModel.setScanStrategy(DetectPagesTabMode.QRCode)
                }
                // As on the business card tab, hints become visible whether or not the switch
                // happened.
                fragment.hintsUiItems.forEach { (it as ViewHider).view.visibility = View.VISIBLE }
            }
        }
    }
}
