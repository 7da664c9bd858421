/*
 * Routes clicks on camera screen controls to the fragment and its view models, choosing the
 * behaviour from the integer action code fixed at construction. Each control gets its own
 * instance. onClick reads the fragment's cameraViewModel, limitsViewModel and imagePicker at click
 * time rather than at construction. Code 3 also sends two import analytics events and locks the
 * Advertiser by a tag, and code 0 sends a tips event before asking for its popup.
 */
package com.brivirel.scanner.camera

import android.view.View
import com.brivirel.scanner.ads.Advertiser
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.CameraTipsShownEvent
import com.brivirel.scanner.analytics.event.DocumentActionEvent
import com.brivirel.scanner.analytics.event.ImportFileTappedEvent
import com.brivirel.scanner.analytics.event.ImportPhotoLibraryEvent
import com.brivirel.scanner.analytics.event.ImportPhotoTappedEvent
import com.brivirel.scanner.analytics.event.ScanEvent
import com.brivirel.scanner.tips.PopupTipType

class CameraClickListener(
    val fragment: CameraFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            1 -> {
                // The processing UI is switched off before the picture request, which is tagged
                // with the ScanEvent Shutter method.
                fragment.setProcessingUiEnabled(false)
                fragment.cameraViewModel.onPictureTakeRequest(ScanEvent.Method.Shutter)
            }

            4 -> {
                fragment.openDocumentPreview(-1)
            }

            7 -> {
                fragment.cameraViewModel.toggleGrid()
            }

            6 -> {
                fragment.cameraViewModel.toggleAutoCapture()
            }

            2 -> {
                // In RETAKE_CARD mode this control leaves through the activity's back handling,
                // which is skipped if the fragment has no activity. In every other mode it
                // switches the view model to camera mode.
                if (fragment.cameraViewModel.cameraMode == CameraMode.RETAKE_CARD) {
                    fragment.activity?.onBackPressed()
                } else {
                    fragment.cameraViewModel.switchToCameraMode()
                }
            }

            5 -> {
                val navigate = NavigationToLibrary(fragment)
                // The navigation object is built first but only invoked when no detection is
                // running, so a click during detection does nothing.
                if (fragment.isDetectionRunning()) return
                navigate.invoke()
            }

            3 -> {
                AnalyticsManager.tracker.track(
                    ImportPhotoLibraryEvent(
                        ImportPhotoTappedEvent.From.Camera
                    )
                )
                AnalyticsManager.tracker.track(
                    DocumentActionEvent(
                        ImportFileTappedEvent.From.Camera,
                        ImportFileTappedEvent.DocType.Photo
                    )
                )
                // Multi-selection needs both the limits check and a non-retake mode. Reading
                // imagePicker creates the picker on first use.
                fragment.imagePicker.pickImages(
                    fragment.limitsViewModel.getRemainingScans() > 1 && !fragment.cameraViewModel.cameraMode.isRetakeMode()
                )
                // The lock is taken after the picker is launched, under a tag named for picking
                // from the gallery.
                Advertiser.lockByTag("Camera.PickFromGallery")
            }

            0 -> {
                AnalyticsManager.tracker.track(
                    CameraTipsShownEvent(CameraTipsShownEvent.Mode.AdjustLight, null)
                )
                fragment.cameraViewModel.onRequestPopupShow(PopupTipType.Quality)
            }

            8 -> {
                fragment.cameraViewModel.onRequestPopupShow(PopupTipType.ChooseFilter)
            }

            else -> {
                // Every code not matched above, including negative codes and codes of 9 or more,
                // falls through to the HD mode tip.
                fragment.cameraViewModel.onRequestPopupShow(PopupTipType.ChooseHDMode)
            }
        }
    }

}
