package com.brivirel.scanner.preview.ocr.recognizing

import android.graphics.BitmapFactory
import android.os.SystemClock
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.analytics.event.ocr.OCRSource
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.ocr.OcrController
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException

class OcrRecognizer : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = context

    private var recognizer: TextRecognizer? = null

    /**
     * Orders recognized text blocks from top to bottom
     */
    private val itemComparator = compareBy<Text.TextBlock> { it.boundingBox?.top }

    var job: Job? = null

    private val context = SupervisorJob() + Dispatchers.Default

    /**
     * Recognizes the pages in list order, reporting each page's sorted text blocks to the owner's
     * view model with its index and the page count, then tracks analytics; the timing covers the
     * whole run.
     */
    private suspend fun recognizePages(pages: List<ImagePage>, source: OCRSource, owner: OcrController) {
        val timeStarted = System.currentTimeMillis()
        pages.forEachIndexed { i, imagePage ->
            if (!currentCoroutineContext().isActive) return
            val file = imagePage.file
            if (file.exists()) {
                // A page whose file cannot be decoded is skipped, so no result is reported for
                // that index.
                val bitmap = BitmapFactory.decodeFile(file.path) ?: return@forEachIndexed
                val image = InputImage.fromBitmap(bitmap, 0)
                // Suspends until ML Kit's success or failure listener fires; a failure is rethrown
                // here and ends the whole run in start's catch.
                val uiTexts = suspendCoroutine<List<Text.TextBlock>> { cont ->
                    try {
                        // A fresh client is made for every page and the previous one closed; the
                        // field keeps the latest so cancelRecognition and the completion handler
                        // can close it.
                        recognizer?.close()
                        recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                            .also {
                                it.process(image)?.apply {
                                    // compareBy treats a null top as smallest, so blocks without a
                                    // bounding box come first.
                                    addOnSuccessListener { text -> cont.resume(text.textBlocks.sortedWith(itemComparator)) }
                                    addOnFailureListener { e -> cont.resumeWithException(e) }
                                }
                            }
                    } catch (e: IllegalArgumentException) {
                        Timber.e(e)
                        cont.resumeWithException(e)
                    }
                }
                // Results from a cancelled (stale) run are dropped here.
                if (currentCoroutineContext().isActive) owner.viewModel?.onResult(i, pages.size, imagePage.name, uiTexts)
            }

        }
        AnalyticsManager.tracker.track(
            OcrAnalyticsEvent("OCR Used", mapOf("Page Count" to pages.size, "Source" to source.value))
        )
        // Converts milliseconds to seconds with one decimal, e.g. 2345 ms gives round(23.45) = 23,
        // then 2.3.
        val time = Math.round((System.currentTimeMillis() - timeStarted).toFloat() / 100) / 10f
        AnalyticsManager.tracker.track(
            TutorialScanSettingsEvent("OCR Completed", mapOf("Pages" to pages.size, "Time Spent" to time, "Source" to source.value))
        )
    }

    /**
     * Cancels any earlier run first, so a new call replaces it rather than running beside it.
     */
    fun start(pages: List<ImagePage>, controller: OcrController, source: OCRSource) {
        cancelRecognition()
        AnalyticsManager.tracker.track(
            OcrAnalyticsEvent(
                "OCR Started", mapOf("Pages" to pages.size, "Source" to source.value)
            )
        )
        // The copy keeps later changes to the caller's list out of the running job.
        val _pages = ArrayList(pages)
        this.job = launch {
            try {
                recognizePages(_pages, source, controller)
            } catch (e: Exception) {
                Timber.e(e)
            }
            // A finished or failed run is over: the next startRecognition may start another (TextRecognizer starts one
            // only while job is null or cancelled). A cancelled run's job and finish belong to the newer run.
            if (isActive) {
                job = null
                controller.viewModel.onRecognitionFinished()
            }
        }.apply {
            // Runs on normal completion and failure; on cancellation cancelRecognition has
            // already closed the recognizer.
            invokeOnCompletion { cause -> if (cause !is CancellationException) recognizer?.close() }
        }
    }


    /**
     * Errors from closing the recognizer are only logged, so the job is still cancelled.
     */
    fun cancelRecognition() {
        try {
            recognizer?.close()
        } catch (e: IOException) {
            Timber.e(e)
        }
        job?.cancel()
        job = null
        // Also cancels any other coroutine launched in this scope; the SupervisorJob itself stays
        // active, so later launches still work.
        context.cancelChildren()
    }
}
