/*
 * Handles a captured photo's bytes in a coroutine. It first turns auto capture off on the main
 * thread, then queues the bytes as a one-image batch carrying the current detect mode. After that
 * it logs KPI and scanner analytics and sets the repository to processing.
 */
package com.brivirel.scanner.camera

import com.brivirel.ktandroid.singletonMap
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.AddNewPageEvent
import com.brivirel.scanner.analytics.event.KpiTrackerEvent
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.analytics.event.enum_.ScanMode
import com.brivirel.scanner.detector.ImageSource
import com.bumptech.glide.d
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PictureTakenCallback(val fragment: CameraFragment) : (ByteArray, FloatArray) -> Unit {
    override fun invoke(bytes: ByteArray, rectPoints: FloatArray) {
        fragment.resourceCloser.launch {
            // Running this on Main and resuming afterwards ensures auto capture is off before the
            // image is queued.
            withContext(Dispatchers.Main) {
                fragment.cameraViewModel.setAutoCaptureEnabled(false)
            }

            // Read once, so the image source and the scan-mode analytics both use the same detect
            // mode.
            val mode = fragment.cameraViewModel.detectMode
            // The flag is false here, whereas OnImagesPicked passes true for picked URIs.
            val imageSource = ImageSource(bytes, false, mode)
            fragment.imagesActor.send(ImageBatch(listOf(imageSource)))

            AnalyticsManager.tracker.track(
                KpiTrackerEvent(
                    "KPI Tracker",
                    singletonMap("Type", "Scan")
                )
            )
            val scanMode = d.throws_(mode)
            AnalyticsManager.tracker.track(
                ScannerAnalyticsEvent(
                    AddNewPageEvent.Source.Snapshot,
                    scanMode,
                    isFilterEnabled = scanMode != ScanMode.BusinessCard && fragment.settingsLazy.value.isCameraGridEnabled,
                    scanQuality = d.default_(fragment.cameraViewModel.hdModeState.value)
                )
            )
            // Set last, after queuing and tracking; the picked-images path sets this flag to false
            // instead.
            fragment.cameraViewModel.repository.isProcessing = true
        }
    }
}
