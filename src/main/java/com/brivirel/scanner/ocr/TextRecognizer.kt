/*
 * Runs OCR over a document's pages through an OcrRecognizer and stores each page's text.
 * startRecognition sends only the pages not yet recognized to the recognizer and keeps a finish
 * callback. The recognizer then reports pages through onResult, which queues a write on the DAO
 * executor, and calls onRecognitionFinished, which runs finish on the main thread.
 * cancelRecognition stops the job and the recognizer and can log an analytics event with the page
 * count of the last start.
 */
package com.brivirel.scanner.ocr

import android.os.Handler
import android.os.Looper
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.analytics.event.ocr.OCRSource
import com.brivirel.scanner.documents.DaoHolder
import com.brivirel.scanner.export.common.ShareType
import com.brivirel.scanner.preview.ocr.recognizing.ImagePage
import com.brivirel.scanner.preview.ocr.recognizing.OcrRecognizer
import com.google.mlkit.vision.text.Text
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class TextRecognizer(
    private val onResult: (Boolean, Int?) -> Unit,
    private val onStart: () -> Unit,
    val onFinished: () -> Unit,
    private val source: OCRSource
) : KoinComponent {

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val recognizer: OcrRecognizer = run {
        val component: KoinComponent = this
        // TextRecognizer is a final class that is not a KoinScopeComponent, so the recognizer is
        // always fetched from the Koin root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            getKoin().scopeRegistry.rootScope
        }
        scope.get<OcrRecognizer>(OcrRecognizer::class, null, null)
    }

    /**
     * The DaoHolder is built on first use, by the first page write or the finish step.
     */
    private val ocrManager: Lazy<DaoHolder> = lazy { DaoHolder() }

    private var shareType: ShareType? = null

    fun startRecognition(
        pages: List<OCRPage>,
        onComplete: ((Boolean, Int?) -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        showResult: Boolean = false,
        resultCount: Int? = null,
        shareType: ShareType? = null
    ) {
        this.shareType = shareType
        // Starts only when the recognizer has no job or its job was cancelled; a running job makes
        // the call a no-op, as does an empty page list.
        if (recognizer.job?.isCancelled != false) {
            if (pages.isNotEmpty()) {
                if (allRecognized(pages)) {
                    // If every page already has text, onComplete is called at once and neither
                    // onStart nor onFinished runs.
                    onComplete?.invoke(showResult, resultCount)
                } else {
                    onStart?.invoke()
                    // The count covers every page passed in, including those already recognized,
                    // and is the number cancelRecognition reports.
                    recognizedCount = pages.size
                    // A given onComplete replaces the constructor's onResult, but onFinished
                    // always runs first.
                    finish = { onFinished(); (onComplete ?: onResult)(showResult, resultCount) }
                    val source =
                        if (this.shareType == ShareType.PDF_EDITABLE) OCRSource.ShareAsEditablePDF else source
                    // Only pages without text are converted to ImagePage and sent, so a list of
                    // three pages with one recognized starts a run over two.
                    recognizer.start(pages.filter { !it.isTextRecognized }
                        .map { ImagePage(it.pageImage, it.id) },
                        OcrController(this),
                        source)
                }
            }
        }
    }

    fun cancelRecognition(trackFinishEvent: Boolean) {
        recognitionJob?.cancel(null)
        recognizer.cancelRecognition()
        if (trackFinishEvent) {
            // The same source substitution as in startRecognition, so the event names the editable
            // PDF share when that share type was last set.
            val source = if (shareType == ShareType.PDF_EDITABLE) {
                OCRSource.ShareAsEditablePDF
            } else {
                source
            }
            AnalyticsManager.track(TutorialScanSettingsEvent(recognizedCount, source))
        }
    }

    fun updateDocument(text: String, pages: List<Text.TextBlock>, scope: CoroutineScope) {
        // Writes are skipped once the given scope is no longer active, so a cancelled run stores
        // no further pages.
        if (!scope.isActive) {
            return
        }
        val storeHolder = ocrManager.value.dao
        storeHolder.executor.execute { storeHolder.updateBatch(text, pages) }
    }

    var recognitionJob: Job? = null

    private var finish: () -> Unit = {}

    /** Called by the recognizer for each page it read: the page's text is stored and the page marked recognized. */
    fun onResult(index: Int, count: Int, pageName: String, blocks: List<Text.TextBlock>) {
        updateDocument(pageName, blocks, recognizer)
    }

    /** Called by the recognizer when its run ends: once the queued page writes are done, on the main thread. */
    fun onRecognitionFinished() {
        ocrManager.value.dao.executor.execute { Handler(Looper.getMainLooper()).post(finish) }
    }

    private var recognizedCount: Int = 0

    companion object {
        private val allRecognized: (List<OCRPage>) -> Boolean = { pages: List<OCRPage> ->
            pages.all { it.isTextRecognized }
        }
    }
}
