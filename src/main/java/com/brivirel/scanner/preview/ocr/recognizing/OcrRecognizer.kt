package com.brivirel.scanner.preview.ocr.recognizing

import android.graphics.BitmapFactory
import android.os.SystemClock
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.analytics.event.ocr.OCRSource
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.ocr.OcrController
import com.google.android.gms.internal.mlkit_vision_common.zzig
import com.google.android.gms.internal.mlkit_vision_common.zzii
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.internal.TextRecognizerImpl
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.pubmatic.sdk.common.utility.n_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException

class OcrRecognizer : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = context

    private var recognizer: TextRecognizerImpl? = null

    /**
     * Orders recognized text blocks from top to bottom
     */
    private val itemComparator = compareBy<Text.TextBlock> { it.boundingBox?.top }

    private var job: Job? = null

    private var controller: OcrController? = null

    private val context = com.google.firebase.b.if_()

    private suspend fun recognizePages(pages: List<ImagePage>, source: OCRSource) {
        val timeStarted = System.currentTimeMillis()
        pages.forEachIndexed { i, imagePage ->
            if (!isActive) return
            val file = imagePage.file
            // Missing files are skipped without a callback, but the index and page count passed on
            // still include them.
            if (file.exists()) {
                val bitmap = BitmapFactory.decodeFile(file.path)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val image = InputImage(bitmap)
                zzii.zza(
                    zzig.zzb("vision-common"), -1, 1, elapsedRealtime,
                    bitmap.height, bitmap.width, bitmap.allocationByteCount, 0
                )
                // Suspends until the recognition task reports; a failure is rethrown here and ends
                // the run before the analytics.
                val uiTexts = suspendCoroutine<List<Text.TextBlock>> { cont ->
                    try {
                        recognizer = com.bumptech.glide.AppUtils.getTextRecognizer(TextRecognizerOptions.DEFAULT_OPTIONS)
                            .also {
                                it.process(image)?.apply {
                                    addOnSuccessListener { text -> cont.resume(text.textBlocks.sortedWith(itemComparator)) }
                                    addOnFailureListener { e -> cont.resumeWithException(e) }
                                }
                            }
                    } catch (e: IllegalArgumentException) {
                        Timber.for_(e)
                        cont.resumeWithException(e)
                    }
                }
                // The controller is nulled on cancellation, so results from a stale run are
                // dropped here.
                controller?.viewModel?.onResult(i, pages.size, imagePage.name, uiTexts)
            }

        }
        AnalyticsManager.tracker.track(
            OcrAnalyticsEvent("OCR Used", mapOf("Page Count" to pages.size, "Source" to source.value))
        )
        // Elapsed milliseconds become seconds, e.g. 2500 ms gives 2.5.
        val time = com.google.firebase.b.volatile_((System.currentTimeMillis() - timeStarted).toFloat() / 1000)
        AnalyticsManager.tracker.track(
            TutorialScanSettingsEvent("OCR Completed", mapOf("Pages" to pages.size, "Time Spent" to time, "Source" to source.value))
        )
        controller?.apply {
            viewModel.recognitionJob = viewModel.onStart()
        }
    }

    fun start(pages: ArrayList<ImagePage>, controller: OcrController, source: OCRSource) {
        // Only one run at a time: any previous run and recognizer are stopped first.
        cancelRecognition()
        AnalyticsManager.tracker.track(
            OcrAnalyticsEvent(
                "OCR Started", mapOf("Pages" to pages.size, "Source" to source.value)
            )
        )
        // The list is copied so later changes to the caller's list do not affect the running job.
        val _pages = ArrayList(pages)
        this.controller = controller
        this.job = launch {
            recognizePages(_pages, source)
        }.apply {
            // Runs on normal completion, failure and cancellation alike, so the last recognizer is
            // always closed.
            invokeOnCompletion { recognizer?.close() }
        }
    }


    fun cancelRecognition() {
        try {
            recognizer?.close()
        } catch (e: IOException) {
            Timber.for_(e)
        }
        controller = null
        job?.cancel()
        job = null
        n_2.this_(context)
    }
}
