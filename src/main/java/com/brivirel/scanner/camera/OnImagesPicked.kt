/*
 * Imports picked image URIs by wrapping them in a single batch and sending it to the fragment's
 * images actor. It then clears the repository's processing flag and records two analytics events.
 * Each URI becomes an ImageSource with the flag true.
 */
package com.brivirel.scanner.camera

import android.net.Uri
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.AddNewPageEvent
import com.brivirel.scanner.analytics.event.DocumentActionEvent
import com.brivirel.scanner.analytics.event.ImportDone
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.detector.ImageSource
import com.bumptech.glide.d
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnImagesPicked(val fragment: CameraFragment, val images: List<Uri>) : () -> Unit {
    override fun invoke() {
        // Launched in resourceCloser's scope on the IO dispatcher, so invoke returns right away
        // and the work runs in that scope.
        fragment.resourceCloser.launch(Dispatchers.IO) {
            val batch = ImageBatch(
                images.map { uri -> ImageSource(uri, true) }
            )
            fragment.imagesActor.send(batch)
            fragment.cameraViewModel.repository.isProcessing = false
            // The count is the number of picked URIs, so picking three images tracks 3, typed as
            // images from the camera source.
            AnalyticsManager.tracker.track(
                DocumentActionEvent(
                    images.size, ImportDone.DocExt.IMAGE, ImportDone.Source.Camera
                )
            )
            // Records a page added by import, with the scan mode derived from the view model's
            // current detect mode.
            AnalyticsManager.tracker.track(
                ScannerAnalyticsEvent(
                    AddNewPageEvent.Source.Import,
                    d.throws_(fragment.cameraViewModel.detectMode)
                )
            )
        }
    }
}
