/*
 * Produces copies of pages with their page number drawn on top. Each page image is loaded as a
 * bitmap through Glide, the PageRenderer paints the number onto a Canvas over that bitmap, and the
 * result is saved as a full-quality JPEG in a new temp page file. createNumberedPageProvider wraps
 * a page-list supplier, so this work happens each time the returned function is called.
 */
package com.brivirel.scanner.export.singleFile.providers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.annotation.WorkerThread
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri
import com.bumptech.glide.a
import unnamed.BitmapFileWriter
import unnamed.PageRenderer
import unnamed.TempFileCreator
import unnamed.ic4
import unnamed.z41
import java.util.LinkedList

/**
 * This class draws (overlay) page numbers on each page.
 * Render result will be saved to the new temp file.
 */
class NumberedIndexedPageUriProvider(
    private val context: Context,
    private val pageRenderer: PageRenderer,
    private val fileCreator: TempFileCreator
) {

    /**
     * Glide is obtained only on first use and then reused for every page.
     */
    private val glideLazy = lazy { a.public_(context) }

    private fun getGlide() = glideLazy.value

    private fun loadBitmap(uri: Uri): Bitmap =
        getGlide()
            .if__2()
            .S(uri)
            .do__2(
                ic4()
                    .else_(z41.if__2)
                    .v(true)
            )
            .a0(Int.MIN_VALUE, Int.MIN_VALUE)
            .get()

    @WorkerThread
    fun createNumberedPageProvider(
        provider: () -> LinkedList<IndexedPageUri>
    ): () -> LinkedList<IndexedPageUri> {
        // Nothing is loaded or written when this function is created. Every call of the returned
        // function invokes the supplier again and renders all of its pages anew, so calls belong
        // on a worker thread.
        return {
            provider()
                .mapTo(LinkedList()) {
                    // copy keeps the index and the other fields and swaps in the numbered file's
                    // Uri; mapTo keeps the list order.
                    it.copy(uri = saveNumberedPage(it))
                }
        }
    }

    private fun saveNumberedPage(page: IndexedPageUri): Uri {
        val pageUri = page.uri
        val numberedPageBitmap = loadBitmap(pageUri)

        // Indexes are zero-based, so index 0 is drawn as page 1.
        drawPageNumber(numberedPageBitmap, page.index + 1)

        val numberedPageFile = fileCreator.createPageFile(context, "jpg")

        BitmapFileWriter.write(
            numberedPageBitmap,
            numberedPageFile,
            Bitmap.CompressFormat.JPEG,
            100
        )

        numberedPageBitmap.recycle()

        return Uri.fromFile(numberedPageFile)
    }

    private fun drawPageNumber(targetBitmap: Bitmap, pageNumber: Int) {
        val canvas = Canvas(targetBitmap)

        pageRenderer.render(
            pageNumber = pageNumber,
            canvas = canvas
        )

        // Detaches the bitmap from the canvas before the bitmap is written and recycled.
        canvas.setBitmap(null)
    }

}
