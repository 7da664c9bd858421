/*
 * Two shadows work as a pair. ShadowPdfRenderer parses the whole PDF behind the descriptor into
 * one PDFBox document at construction. Each page it opens is a framework PdfRenderer.Page built by
 * reflection. The page's shadow recovers the renderer's shadow through Shadow.extract and reads
 * its size and pixels from that shared document. render scales by the destination width and copies
 * PDFBox's image into the bitmap's top-left corner.
 */
package com.brivirel.scanner.pdf

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.rendering.ImageType
import org.apache.pdfbox.rendering.PDFRenderer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Stand-in for the framework's native PDF reader (pdfium), which Robolectric does not have: the PDF
 * behind the descriptor is read with PDFBox; its pages (size in points) are rendered by PDFBox at the
 * bitmap's width on white (clip and transform are not applied; the app passes none).
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {

    @RealObject
    private lateinit var realRenderer: PdfRenderer
    private lateinit var input: ParcelFileDescriptor
    /**
     * Public so ShadowPdfRendererPage can read it; loaded in the constructor and closed with the
     * renderer.
     */
    lateinit var document: PDDocument

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        this.input = input
        // All bytes behind the descriptor are read into memory and parsed once; every later page
        // call works on this parsed document.
        document = PDDocument.load(FileInputStream(input.fileDescriptor).readBytes())
    }

    @Implementation
    fun getPageCount(): Int = document.numberOfPages

    /**
     * The real renderer is passed, not this shadow, because the Page constructor takes a
     * PdfRenderer. The page shadow's constructor extracts this shadow back from it.
     */
    @Implementation
    fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(
        PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, realRenderer),
        ClassParameter.from(Int::class.javaPrimitiveType, index)
    )

    @Implementation
    fun close() {
        document.close()
        input.close()
    }
}

@Implements(PdfRenderer.Page::class)
class ShadowPdfRendererPage {

    private lateinit var renderer: ShadowPdfRenderer
    private var index = 0

    @Implementation
    protected fun __constructor__(renderer: PdfRenderer, index: Int) {
        this.renderer = Shadow.extract(renderer)
        this.index = index
    }

    @Implementation
    fun getWidth(): Int = renderer.document.getPage(index).mediaBox.width.toInt()

    @Implementation
    fun getHeight(): Int = renderer.document.getPage(index).mediaBox.height.toInt()

    @Implementation
    fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {
        // The scale is destination width over page width: a 620-point page rendered into a
        // 1240-wide bitmap draws at 2x, and the height follows the page's own ratio.
        val image = PDFRenderer(renderer.document).renderImage(index, destination.width / getWidth().toFloat(), ImageType.RGB)
        // Copying is limited to the smaller of the two sizes, so a larger destination keeps its
        // earlier pixels outside the rendered area.
        val width = minOf(image.width, destination.width)
        val height = minOf(image.height, destination.height)
        // getRGB yields ARGB ints row by row with a stride of width, the layout setPixels takes.
        val pixels = image.getRGB(0, 0, width, height, null, 0, width)
        destination.setPixels(pixels, 0, width, 0, 0, width, height)
    }

    @Implementation
    fun close() {
    }
}
