/*
 * Replaces PdfDocument's page bookkeeping with two parallel Kotlin lists matched by index.
 * startPage adds a canvas and wraps it in a framework Page built by reflection. finishPage records
 * that page's info. writeTo replays each recorded page into a fresh PDFBox document, and close
 * recycles the bitmaps. The checks allow one open page at a time, accept only the page just
 * started and refuse writing or starting after close.
 */
package com.brivirel.scanner.pdf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Stand-in for the framework's native PDF writer (Skia), which Robolectric does not have: each page
 * is drawn into a bitmap canvas that also keeps the text drawn on it; writeTo hands the pages to
 * PDFBox (the image, and the text as an invisible text layer, as a real PDF canvas keeps it).
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {

    /**
     * One recorded drawText call: the baseline origin in canvas pixels, y counted down from the
     * top, plus the paint's text size.
     */
    private class TextRun(val text: String, val x: Float, val y: Float, val size: Float)

    /**
     * Only calls to this String overload of drawText are recorded into texts; every other drawing
     * reaches the bitmap alone.
     */
    private class TextLayerCanvas(val bitmap: Bitmap) : Canvas(bitmap) {
        val texts = mutableListOf<TextRun>()
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            texts += TextRun(text, x, y, paint.textSize)
            super.drawText(text, x, y, paint)
        }
    }

    /**
     * Filled by finishPage, so an unfinished last page has a canvas but no entry here. writeTo
     * walks this list and reads canvases at the same index.
     */
    private val pages = mutableListOf<PdfDocument.PageInfo>()
    private val canvases = mutableListOf<TextLayerCanvas>()
    private var current: PdfDocument.Page? = null
    private var closed = false

    /**
     * Returns a fixed handle of 1; there is no native memory behind it.
     */
    @Implementation
    protected fun nativeCreateDocument(): Long = 1L

    @Implementation
    fun startPage(pageInfo: PdfDocument.PageInfo): PdfDocument.Page {
        check(!closed) { "document is closed!" }
        check(current == null) { "Current page not finished!" }
        // Sized one pixel per unit of the page info's width and height, and painted white so areas
        // the app leaves undrawn come out as a blank page.
        val canvas = TextLayerCanvas(Bitmap.createBitmap(pageInfo.pageWidth, pageInfo.pageHeight, Bitmap.Config.ARGB_8888))
        canvas.drawColor(android.graphics.Color.WHITE)
        // The (Canvas, PageInfo) constructor is not public, so it is called by reflection. The app
        // draws on the canvas inside the Page this returns.
        val page = ReflectionHelpers.callConstructor(
            PdfDocument.Page::class.java,
            ClassParameter.from(Canvas::class.java, canvas),
            ClassParameter.from(PdfDocument.PageInfo::class.java, pageInfo)
        )
        canvases += canvas
        current = page
        return page
    }

    @Implementation
    fun finishPage(page: PdfDocument.Page) {
        // Identity check: only the page returned by the latest startPage can be finished, and only
        // once, since current is cleared afterwards.
        check(page === current) { "invalid page" }
        pages += page.info
        current = null
    }

    @Implementation
    fun writeTo(out: OutputStream) {
        check(!closed) { "document is closed!" }
        PDDocument().use { document ->
            pages.forEachIndexed { index, info ->
                val canvas = canvases[index]
                // The media box equals the page info's pixel size, so the image drawn over the
                // full box maps one bitmap pixel to one unit.
                val page = PDPage(PDRectangle(info.pageWidth.toFloat(), info.pageHeight.toFloat()))
                document.addPage(page)
                // The page bitmap is embedded as a JPEG at quality 90, encoded in memory and
                // handed to JPEGFactory.
                val jpeg = ByteArrayOutputStream().also { canvas.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
                val image = JPEGFactory.createFromByteArray(document, jpeg)
                PDPageContentStream(document, page).use { stream ->
                    stream.drawImage(image, 0f, 0f, info.pageWidth.toFloat(), info.pageHeight.toFloat())
                    for (run in canvas.texts) {
                        // Control characters and anything above one byte are dropped, since
                        // showText with the standard Helvetica font fails on characters it cannot
                        // encode. A run left empty is skipped.
                        val text = run.text.filter { it >= ' ' && it.code < 256 }
                        if (text.isEmpty()) continue
                        stream.beginText()
                        // NEITHER neither fills nor strokes the glyphs, so text extraction finds
                        // them while the image stays the only thing visible.
                        stream.setRenderingMode(RenderingMode.NEITHER)
                        // A paint size of zero or below is raised to 1.
                        stream.setFont(PDType1Font.HELVETICA, run.size.coerceAtLeast(1f))
                        // PDF y grows upward from the bottom while canvas y grows downward, so the
                        // baseline is flipped. On a page 877 high, a run drawn at y 100 starts at
                        // 777.
                        stream.newLineAtOffset(run.x, info.pageHeight - run.y)
                        stream.showText(text)
                        stream.endText()
                    }
                }
            }
            // Saved before use closes the PDFBox document. pages and canvases are kept, so writeTo
            // can run again until close.
            document.save(out)
        }
    }

    @Implementation
    fun close() {
        // Recycled bitmaps cannot be drawn or compressed, so the closed flag makes later startPage
        // and writeTo fail their checks first.
        closed = true
        canvases.forEach { it.bitmap.recycle() }
        canvases.clear()
    }
}
