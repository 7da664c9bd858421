/*
 * Runs text recognition over scanned pages one at a time inside a coroutine and reports each
 * page's blocks in reading order. For each page whose file exists, the bitmap is decoded, a new
 * recognizer is created and replaces the previous one, and the task's success or failure resumes
 * the suspended call. The recognizer, callback and job fields are shared between a running job and
 * cancel, so startRecognition always cancels any earlier run before starting a new one. The
 * isActive checks after each suspension keep a cancelled run from touching state that a newer run
 * now owns.
 */
package com.brivirel.scanner.preview.ocr.recognizing

import android.content.Context
import android.graphics.BitmapFactory
import com.brivirel.ktandroid.copyOfList
import com.brivirel.ktandroid.replaceAllArray
import com.brivirel.scanner.analytics.event.ocr.OCRSource
import com.google.android.gms.tasks.OnSuccessListener
import java.io.File
import java.io.IOException
import java.util.Comparator
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.InputImage
import unnamed.ListSorter
import unnamed.Logger2
import unnamed.LongBoxer
import unnamed.OcrCompleteEvent
import unnamed.OcrErrorEvent
import unnamed.OcrStartEvent
import unnamed.OcrTimingEvent
import unnamed.RecognizerOptions
import unnamed.ScanPage
import unnamed.TextBlock
import unnamed.TextBlockMapper
import unnamed.TextRecognition
import unnamed.TextRecognizer
import unnamed.VisionText

/**
 * Recognizes text using ML Kit.
 */
internal class OcrDetectorProcessor(context: Context) : CoroutineScope {

    /**
     * onResult fires once per page whose file exists; index is the position in the full page list,
     * so skipped pages leave gaps, and count is the full list size.
     */
    interface RecognitionCallback {
        suspend fun onResult(index: Int, count: Int, imageFileName: String, data: List<TextBlock>)
        fun onComplete()
        fun onError()
    }

    /**
     * A SupervisorJob keeps the scope usable after a child fails; cancel clears children without
     * cancelling the scope itself.
     */
    private val scopeContext: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = scopeContext

    private val comparator = ReadingOrderComparator()
    private var recognizer: TextRecognizer? = null
    private var callback: RecognitionCallback? = null
    private var job: Job? = null

    private val isJobActive: Boolean
        get() = job != null && job?.isCancelled == false

    private fun logError(throwable: Exception) {
        Logger2.logException(throwable)
    }

    /**
     * Each page gets a new client; the old one is closed first and the new one is stored so cancel
     * can close it mid-page.
     */
    private suspend fun recognizeFile(file: File): List<TextBlock> = suspendCoroutine { cont ->
        val bitmap = BitmapFactory.decodeFile(file.path)
        val inputImage = InputImage.fromBitmap(bitmap, 0)
        try {
            val textRecognizer = TextRecognition.getClient(RecognizerOptions.DEFAULT)
            closeRecognizer()
            recognizer = textRecognizer
            textRecognizer?.process(inputImage)?.let { task ->
                task.addOnSuccessListener(object : OnSuccessListener<VisionText> {
                    override fun onSuccess(visionText: VisionText) {
                        val list = ArrayList<TextBlock>()
                        visionText.textBlocks.forEach {
                            list.add(TextBlockMapper.toTextBlock(it))
                        }
                        // If the library sort throws, the blocks are ordered by a plain pairwise
                        // sort that uses the same comparator, and the error is logged.
                        try {
                            ListSorter.sortWith(list, comparator)
                        } catch (e: Exception) {
                            sortByPosition(list)
                            logError(e)
                        }

                        cont.resume(list)
                    }
                })
                task.addOnFailureListener(FailureHandler(cont))
            }
        } catch (e: IllegalArgumentException) {
            logError(e)
            cont.resumeWithException(e)
        }
    }

    /**
     * Example: pages [a, missing b, c] produce onResult(0, 3, a) and onResult(2, 3, c), then
     * onComplete.
     */
    private suspend fun recognize(pages: List<ScanPage>, ocrSource: OCRSource) {
        val startTime = System.currentTimeMillis()
        pages.forEachIndexed { index, scanPage ->
            if (!currentCoroutineContext().isActive) return
            val file = scanPage.file
            if (file.exists()) {
                val result = recognizeFile(file)
                // A run cancelled while its page was read ends here: callback is a newer run's now.
                if (!currentCoroutineContext().isActive) return
                callback?.onResult(index, pages.size, scanPage.name, result)
            }
        }
        // A cancelled run ends here: the recognizer and the callback are a newer run's now.
        if (!currentCoroutineContext().isActive) return
        closeRecognizer()
        Analytics.log(OcrCompleteEvent(pages.size, ocrSource))
        // The elapsed time in milliseconds is converted to Float for the timing event.
        val duration = LongBoxer.toFloat(System.currentTimeMillis() - startTime)
        Analytics.log(OcrTimingEvent(pages.size, duration, ocrSource))
        callback?.onComplete()
    }

    /**
     * Clearing callback and closing the recognizer before cancelling means the cancelled run finds
     * nothing of its own left to report to.
     */
    fun cancel() {
        closeRecognizer()
        callback = null

        job?.cancel()
        job = null

        scopeContext.cancelChildren()
    }

    fun startRecognition(pages: List<ScanPage>, callback: RecognitionCallback, ocrSource: OCRSource) {
        cancel()
        Analytics.log(OcrStartEvent(pages.size, ocrSource))

        val pagesCopy = copyOfList(pages)
        this.callback = callback
        job = launch {
            try {
                recognize(pagesCopy, ocrSource)
            } catch (e: Exception) {
                // Cancellation from cancel or a newer start is expected, so it logs no error event
                // and skips onError.
                if (e !is CancellationException) {
                    Analytics.log(OcrErrorEvent(pages.size, ocrSource))
                    callback.onError()
                }
            }
        }.also { launched ->
            launched.invokeOnCompletion {
                // The identity check stops an older run that finishes late from clearing the job
                // of a newer run.
                if (this.job === launched) this.job = null
            }
        }
    }

    /**
     * Each position i is compared with every later j and swapped when out of order. Example with
     * tops 30, 10, 20: swap gives 10, 30, 20; then i=1 swaps to 10, 20, 30.
     */
    private fun sortByPosition(list: MutableList<TextBlock>) {
        val array = list.toTypedArray()
        for (i in 0 until array.size - 1) {
            for (j in i + 1 until array.size) {
                if (comparator.compare(array[i], array[j]) > 0) {
                    val temp = array[i]
                    array[i] = array[j]
                    array[j] = temp
                }
            }
        }

        replaceAllArray(list, array)
    }

    /**
     * Orders by top edge ascending, then left edge; blocks at top 10 with left 50 and left 5 put
     * the left 5 block first.
     */
    private class ReadingOrderComparator : Comparator<TextBlock> {
        override fun compare(block1: TextBlock, block2: TextBlock): Int {
            val rect1 = block1.boundingBox
            val rect2 = block2.boundingBox
            return when {
                rect1.top < rect2.top -> -1
                rect1.top > rect2.top -> 1
                rect1.left < rect2.left -> -1
                rect1.left > rect2.left -> 1
                else -> 0
            }
        }
    }

    /**
     * The field is cleared only when close succeeds; after an IOException it still holds the old
     * recognizer.
     */
    private fun closeRecognizer() {
        try {
            recognizer?.close()
            recognizer = null
        } catch (e: IOException) {
            logError(e)
        }
    }
}
