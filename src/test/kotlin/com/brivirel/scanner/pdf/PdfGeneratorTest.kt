/*
 * Builds a two-page PDF with the PdfGenerator from the app's Koin and checks the written file with
 * PDFBox. Two solid-colour PNGs go in as page URIs, and the order array reverses them. A
 * page-number drawer is passed as the per-page canvas operation. One OCR text tree is given for
 * the first textPages entry and none for the second. The checks then read page count, page height,
 * extracted text per page and rendered pixels to confirm order, text placement and the drawn
 * number.
 */
package com.brivirel.scanner.pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.brivirel.scanner.documents.entities.text.TextBlock2
import com.brivirel.scanner.documents.entities.text.TextChar
import com.brivirel.scanner.documents.entities.text.TextLine2
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberColor
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberDrawer
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberSize
import com.brivirel.scanner.export.singleFile.pageNumbering.PageNumberView
import com.brivirel.scanner.export.singleFile.pageNumbering.position.FixedPageNumberPosition
import com.brivirel.scanner.export.singleFile.pageNumbering.position.PageNumberGravity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.rendering.PDFRenderer
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** PdfGenerator builds a PDF of the page images in the asked order, with page numbers and the OCR text layer. */
@RunWith(RobolectricTestRunner::class)
class PdfGeneratorTest {

    @Test
    fun buildsPdfOfPagesWithTextLayer() {
        val app = RuntimeEnvironment.getApplication()
        val pages = listOf(Color.RED, Color.BLUE).mapIndexed { index, color ->
            val file = File(app.cacheDir, "page$index.png")
            // Both pages share one portrait size, so only their colour and position in the output
            // tell them apart.
            val bitmap = Bitmap.createBitmap(620, 877, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            IndexedPageUri(Uri.fromFile(file), index)
        }
        // Two words on one line in one block, with boxes in the source image's pixels. The text
        // check below expects them extracted with a space between as "Invoice 2026".
        val words = listOf(TextChar(Rect(40, 60, 200, 100), "Invoice"), TextChar(Rect(220, 60, 380, 100), "2026"))
        val text = listOf(TextBlock2(Rect(40, 60, 380, 100), listOf(TextLine2(Rect(40, 60, 380, 100), words))))

        val out = File(app.cacheDir, "out.pdf")
        runBlocking {
            // Numbers are drawn at the largest size in black, pinned to the bottom end with an
            // offset of 24. This drawer is the operation the generator runs on each page canvas.
            val numbers = PageNumberDrawer(
                PageNumberView(app, PageNumberSize.Max, PageNumberColor.Black),
                FixedPageNumberPosition(PageNumberGravity.BottomEnd, 24)
            )
            // The app's Koin gives the generator, as the export and print screens get it.
            val document = GlobalContext.get().get<PdfGenerator>()
                .generate(pages, pagesOrder = intArrayOf(1, 0), pageCanvasDrawingOperation = numbers, textPages = listOf(text, null))
            // The bytes are written before close. The document is closed inside runBlocking once
            // the file holds them.
            out.outputStream().use { document.writeTo(it) }
            document.close()
        }

        PDDocument.load(out).use { pdf ->
            assertEquals(2, pdf.numberOfPages)
            // The page is 1754 high, twice the 877-pixel image height, so the image does not fill
            // the page and leaves the margin the pixel checks below sample.
            assertEquals(1754f, pdf.getPage(0).mediaBox.height)
            val stripper = PDFTextStripper()
            // With pagesOrder {1, 0}, output page 2 holds input index 0. The first textPages list
            // travels with that page, so the words appear on page 2 and page 1 extracts blank.
            stripper.startPage = 2; stripper.endPage = 2
            assertTrue(stripper.getText(pdf), stripper.getText(pdf).contains("Invoice 2026"))
            stripper.startPage = 1; stripper.endPage = 1
            assertTrue(stripper.getText(pdf).isBlank())
            // The page number sits dark on the white margin at the bottom end, outside the centred image.
            val image = PDFRenderer(pdf).renderImage(0)
            // Samples a 30 by 20 box lying 30 to 60 pixels in from the right and 30 to 50 up from
            // the bottom, keeping only the blue channel. Any value under 64 there means dark
            // number pixels.
            val corner = (image.width - 60 until image.width - 30).flatMap { x -> (image.height - 50 until image.height - 30).map { y -> image.getRGB(x, y) and 0xff } }
            assertTrue(corner.any { it < 64 })
            // Pixel (20, 20) near the top-left is expected to be light in the blue channel, as the
            // white margin is.
            assertTrue(image.getRGB(20, 20) and 0xff > 200)
        }
    }
}
