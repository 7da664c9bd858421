/*
 * Turns PDFs and single images into pages of a document. importPdf opens the content URI, creates
 * a document, renders each page to a bitmap and passes it to processImage. processImage sets the
 * document's filter settings on the shared documentCreator, adds the image as a page, recycles
 * bitmaps and can raise the scan count. imageConfig is overwritten on each call, so it is set
 * right before every addImages.
 */
package com.brivirel.scanner.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import app.callbacks.WebviewConsentHelper
import com.brivirel.scanner.detector.ImageSource
import com.brivirel.scanner.documents.DocumentCreator
import com.brivirel.scanner.documents.DocumentNavigator
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.limits.ScanLimitPolicy
import com.brivirel.scanner.settings.AppSettings
import com.bumptech.glide.c_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class PdfProcessor(private val context: Context): KoinComponent {
    private val fileLoader = WebviewConsentHelper(context)
    private val scanLimits: ScanLimitPolicy = get()
    private val settings: AppSettings by inject()
    private val documentNavigator: DocumentNavigator = get { parametersOf() }
    private val documentCreator: DocumentCreator by lazy {
        get()
    }

    /**
     * The PDF at [uri] becomes a new document named after its file, with one page per PDF page:
     * each page is rendered at twice its size in points on white and stored like a picked image
     * (counted as a scan). A protected PDF makes PdfRenderer throw SecurityException.
     */
    suspend fun importPdf(uri: Uri): Path {
        val descriptor = context.contentResolver.openFileDescriptor(uri, "r") ?: throw PdfRendererException()
        val pdfRenderer = try {
            PdfRenderer(descriptor)
        } catch (e: Throwable) {
            // A failed constructor does not take ownership, so the descriptor is closed here;
            // otherwise closing the renderer closes it.
            descriptor.close()
            throw e
        }
        return pdfRenderer.use { renderer ->
            val path = documentCreator.createDocument(uri.lastPathSegment?.substringAfterLast('/')?.substringBeforeLast('.'))
            for (index in 0 until renderer.pageCount) {
                // The page is closed before the next openPage, as PdfRenderer allows one open page
                // at a time; a 612 by 792 point page becomes a 1224 by 1584 bitmap.
                val bitmap = renderer.openPage(index).use { page ->
                    Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888).also {
                        // Without the white fill, areas the page leaves unpainted stay
                        // transparent.
                        it.eraseColor(Color.WHITE)
                        page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                }
                processImage(path, bitmap, isHdModeEnabled = false, increaseUsageCount = true)
            }
            path
        }
    }

    suspend fun processImage(
        path: Path,
        image: Any?,
        isHdModeEnabled: Boolean,
        increaseUsageCount: Boolean
    ) {
        // Any other type, including null, returns without adding a page or counting a scan.
        if (image !is Uri && image !is Bitmap) {
            return
        }

        val imageSource = ImageSource(image, true)
        val documentFilterSettings = documentNavigator.getDocument(path).let {
            c_2.documentTuneParams(it, settings.imageFilter.filter)
        }
        documentCreator.imageConfig = documentFilterSettings
        documentCreator.addImages(listOf(imageSource), path, isHdModeEnabled)

        if (image is Bitmap) {
            // Recycled only after addImages has returned; callers must not use the bitmap
            // afterwards.
            image.recycle()
        }

        if (increaseUsageCount) {
            // Today's count (getScanCount), written back through the daily store.
            val prevValue = scanLimits.getScanCount()
            scanLimits.setStoredScanCount(prevValue + 1)
        }
    }
}
