/*
 * Prints a non-empty list of page images through Android's print framework by producing a PDF from
 * them. onLayout converts the print attributes into pixel page size and margins, stores them and
 * reports the page count. onWrite passes those stored options and the requested page indexes to
 * PdfGenerator, then writes the result to the destination descriptor. Both steps run as coroutines
 * on one single-threaded dispatcher, and their completion handlers turn success, cancellation or
 * error into the framework's callbacks. The framework must call onLayout before onWrite, and
 * onFinish cancels every coroutine still running.
 */
package com.brivirel.scanner.print

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.pdf.PrintedPdfDocument
import androidx.annotation.MainThread
import com.brivirel.scanner.app.R
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri
import com.brivirel.scanner.pdf.PdfGenerator
import com.brivirel.scanner.pdf.PdfPageOptions
import com.brivirel.scanner.pdf.generate
import com.brivirel.scanner.utils.ImageSize
import java.io.FileOutputStream
import java.util.Arrays
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Android print adapter ([PrintDocumentAdapter]) that prints the pages of a document
 */
internal class DocumentPrintAdapter(
    pages: List<IndexedPageUri>,
    private val documentName: String,
    private val onFinishCallback: () -> Unit
) : PrintDocumentAdapter(), KoinComponent, CoroutineScope {

    init {
        // An empty list throws IllegalArgumentException here, which also keeps pages.lastIndex
        // non-negative in toPageIndexes.
        require(pages.isNotEmpty())
    }

    /**
     * Parent of every launched job, so a failing job does not cancel its siblings, and cancelling
     * this job in onFinish stops them all.
     */
    private val scope = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = scope

    /**
     * The copy keeps the page count from changing between layout and write if the caller later
     * alters its list.
     */
    private val pages = pages.toList()

    private val pdfGenerator: PdfGenerator by inject()
    private val context: Context by inject()


    /**
     * Holds only the current layout job; write jobs are never stored here.
     */
    private var job: Job? = null

    /**
     * Property initializers run in declaration order, so this must stay below the injected
     * context.
     */
    private val errorMessage: CharSequence =
        context.getText(R.string.error_unknown)

    /**
     * Written by each layout job and read by onWrite; it is null before the first layout and after
     * a cancelled one.
     */
    private var pdfGeneratorParams: PdfPageOptions? = null
    private var pdfDocument: PrintedPdfDocument? = null


    override fun onFinish() {
        onFinishCallback()
        scope.cancel()
    }

    @MainThread
    override fun onLayout(
        oldAttrs: PrintAttributes,
        newAttrs: PrintAttributes,
        cancallationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        extras: Bundle?
    ) {
        val extrasLog = extras?.keySet()?.joinToString { "$it=${extras[it]}" }
        Timber.d("onLayout(\noldAttrs = $oldAttrs,\nnewAttrs = $newAttrs,\nextras = $extrasLog\n)")
        cancallationSignal.setOnCancelListener(cancelListener)
        // A newer layout replaces one still running, and the old job's completion handler then
        // reports onLayoutCancelled.
        job?.cancel()
        // Example: a width of 8500 mils at 300 dpi becomes 8500*300/1000 = 2550 px.
        val layoutParams = PdfPageOptions().apply {
            pageSize = newAttrs.pageSize()
            margins = newAttrs.minMarginsRect()
        }
        val initLayoutJob = launch(context = dispatcher) {
            pdfGeneratorParams = layoutParams
            pdfDocument?.close()
            pdfDocument = PrintedPdfDocument(context, newAttrs)
            val info = PrintDocumentInfo.Builder(documentName).setContentType(
                PrintDocumentInfo.CONTENT_TYPE_PHOTO
            )
                .setPageCount(pages.size)
                .build()
            // Passing true tells the framework the layout changed, so it asks for a new write.
            withContext(Dispatchers.IO) { callback.onLayoutFinished(info, true) }
        }
        initLayoutJob.invokeOnCompletion { cause ->
            Timber.d("layout finished. Error = $cause")
            // A later onLayout may already have stored its own job, which must not be cleared
            // here.
            if (job === initLayoutJob) job = null
            cancallationSignal.setOnCancelListener(null)
            when (cause) {
                null -> {
                    //Pdf layout was inited
                }
                is CancellationException -> {
                    //Job was cancelled
                    if (pdfGeneratorParams === layoutParams) {
                        pdfGeneratorParams = null
                        pdfDocument = null
                    }
                    callback.onLayoutCancelled()
                }
                else -> {
                    //An exception occured
                    Timber.e(cause)
                    callback.onLayoutFailed(errorMessage)
                }
            }

        }
        job = initLayoutJob
    }

    @MainThread
    override fun onWrite(
        ranges: Array<out PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback
    ) {
        Timber.d("onLayout(...)")
        // On the single-threaded dispatcher this runs after any layout job queued earlier, so it
        // sees that job's options.
        val writeJob = launch(context = dispatcher) {
            pdfGenerator.generate(
                pages = pages,
                pagesOrder = ranges.toPageIndexes(),
                pdfPageOptions = pdfGeneratorParams
            ).let {
                try {
                    // If the job was cancelled during generation, writing is skipped while the
                    // finally block still releases resources.
                    if (!isActive) return@launch
                    FileOutputStream(destination.fileDescriptor).use { out -> it.writeTo(out) }
                    withContext(Dispatchers.IO) { callback.onWriteFinished(ranges) }
                } finally {
                    // Runs on success, failure or cancellation, so a write that follows without a
                    // new layout finds pdfDocument null.
                    it.close()
                    pdfDocument?.close()
                    pdfDocument = null
                }
            }
        }
        writeJob.invokeOnCompletion { cause ->
            Timber.d("Write finished. Error = $cause")
            cancellationSignal.setOnCancelListener(null)
            when (cause) {
                null -> {
                    //pdf was generated
                }
                is CancellationException -> {
                    launch(Dispatchers.IO) { callback.onWriteCancelled() }
                }
                else -> {
                    //An exception occured
                    Timber.e(cause, "Error while generate PDF")
                    launch(Dispatchers.IO) { callback.onWriteFailed(errorMessage) }
                }
            }
        }
        // This cancels only the write job and replaces the layout listener set in onLayout.
        cancellationSignal.setOnCancelListener { writeJob.cancel() }
    }

    /**
     * Initialized at construction, so it is ready before the framework can call onLayout.
     */
    private val cancelListener: CancellationSignal.OnCancelListener =
        CancellationSignal.OnCancelListener {
            cancelLayoutJob()
        }

    private fun cancelLayoutJob() {
        job?.cancel()
        job = null
    }

    /**
     * Converts thousandths of an inch to pixels and rounds up, so 333 mils at 300 dpi gives 99.9,
     * which becomes 100. Zero returns 0 directly.
     */
    private fun scaleToDpi(mils: Int, dpi: Int): Int =
        if (mils == 0) 0
        else ceil(
            (mils.toDouble() * dpi / 1000.0),
        ).toInt()

    /**
     * If the media size or either resolution value is missing, the page size falls back to 1x1.
     */
    private fun PrintAttributes.pageSize(): ImageSize {
        val scaledWidth = mediaSize
            ?.let { scaleToDpi(it.widthMils, resolution?.horizontalDpi ?: return@let null) }
        val scaledHeight = mediaSize
            ?.let { scaleToDpi(it.heightMils, resolution?.verticalDpi ?: return@let null) }

        return (if (scaledWidth != null && scaledHeight != null) ImageSize(
            scaledWidth,
            scaledHeight
        ) else null) ?: ImageSize(1, 1)
    }

    /**
     * Example: with 5 pages, the ranges [0-1] and [3-3] give 0,1,3, and ALL_PAGES gives 0..4.
     * Indexes keep the order of the ranges, and overlapping ranges repeat pages.
     */
    private fun Array<out PageRange>.toPageIndexes(): IntArray {
        Timber.d("ranges=${Arrays.toString(this)}")
        val pageIndexes = mutableListOf<Int>()
        // A range ends at the document's last page at most (PageRange.ALL_PAGES ends at Int.MAX_VALUE).
        forEach { r ->
            pageIndexes.addAll(r.start..minOf(r.end, pages.lastIndex))
        }
        Timber.d("pageIndexes=$pageIndexes")
        return pageIndexes.toIntArray()
    }

    /**
     * If the margins or resolution are missing, the result is an empty Rect with all sides 0.
     */
    private fun PrintAttributes.minMarginsRect(): Rect = (
            minMargins?.let { margins ->
                resolution?.let { res ->
                    Rect(
                        scaleToDpi(margins.leftMils, res.horizontalDpi),
                        scaleToDpi(margins.topMils, res.verticalDpi),
                        scaleToDpi(margins.rightMils, res.horizontalDpi),
                        scaleToDpi(margins.bottomMils, res.verticalDpi)
                    )
                }
            } ?: Rect()
            )

    companion object {
        // Lives in the companion object, so every adapter instance shares this one thread.
        @Deprecated("")
        private val dispatcher = newSingleThreadContext("DocumentPrinterAdapter")

    }
}
