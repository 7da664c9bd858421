package com.brivirel.scanner.print

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import com.brivirel.scanner.export.singleFile.dto.IndexedPageUri
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.apache.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The print adapter lays the document out for the printer's page and writes the chosen pages, or all of them, as PDF. */
@RunWith(RobolectricTestRunner::class)
class DocumentPrintAdapterTest {

    /** The printer's page: A4 at 100 dpi, no margins. */
    private fun a4At100Dpi() = PrintAttributes.Builder()
        .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
        .setResolution(PrintAttributes.Resolution("r", "100 dpi", 100, 100))
        .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
        .build()

    /** The print framework lays [adapter]'s document out for [attributes]: returns the document's info. */
    private fun layOut(adapter: DocumentPrintAdapter, attributes: PrintAttributes): PrintDocumentInfo {
        var info: PrintDocumentInfo? = null
        val laidOut = CountDownLatch(1)
        adapter.onLayout(attributes, attributes, CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(documentInfo: PrintDocumentInfo, changed: Boolean) {
                info = documentInfo; laidOut.countDown()
            }
        }, null)
        assertTrue(laidOut.await(20, TimeUnit.SECONDS))
        return info!!
    }

    /** The print framework asks [adapter] for [ranges]: returns the PDF written and the pages the adapter says it wrote. */
    private fun write(adapter: DocumentPrintAdapter, vararg ranges: PageRange): Pair<File, Array<out PageRange>> {
        val out = File(RuntimeEnvironment.getApplication().cacheDir, "printed.pdf")
        var writtenPages: Array<out PageRange>? = null
        val written = CountDownLatch(1)
        ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE).use { destination ->
            adapter.onWrite(arrayOf(*ranges), destination, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<out PageRange>) {
                    writtenPages = pages; written.countDown()
                }
            })
            assertTrue(written.await(30, TimeUnit.SECONDS))
        }
        return out to writtenPages!!
    }

    @Test
    fun laysOutAndWritesTheChosenPages() {
        val app = RuntimeEnvironment.getApplication()
        val pages = listOf(Color.RED, Color.GREEN, Color.BLUE).mapIndexed { index, color ->
            val file = File(app.cacheDir, "print$index.png")
            file.outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            IndexedPageUri(Uri.fromFile(file), index)
        }
        var finished = false
        val adapter = DocumentPrintAdapter(pages, "Invoice") { finished = true }
        val attributes = a4At100Dpi()

        // The print framework lays the document out, then asks for the pages the user chose.
        var info: PrintDocumentInfo? = null
        var writtenPages: Array<out PageRange>? = null
        fun print(vararg ranges: PageRange): File {
            info = layOut(adapter, attributes)
            return write(adapter, *ranges).let { (out, pages) -> writtenPages = pages; out }
        }
        val out = print(PageRange(0, 0), PageRange(2, 2))
        assertEquals(3, info!!.pageCount)
        assertEquals("Invoice", info!!.name)
        assertEquals(2, writtenPages!!.size)
        PDDocument.load(out).use { pdf ->
            assertEquals(2, pdf.numberOfPages)
            // A4 at 100 dpi: 8270 x 11690 mils.
            assertEquals(827f, pdf.getPage(0).mediaBox.width)
            assertEquals(1169f, pdf.getPage(0).mediaBox.height)
        }
        // "All pages", the print dialog's default, is the range 0..Int.MAX_VALUE: the document's three pages.
        PDDocument.load(print(PageRange.ALL_PAGES)).use { assertEquals(3, it.numberOfPages) }
        adapter.onFinish()
        assertTrue(finished)
    }

    /** Laid out once and written twice (the user changes the pages after the layout): the second PDF is on the printer's page too. */
    @Test
    fun secondWriteKeepsThePrintersPage() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "print.png")
        file.outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val adapter = DocumentPrintAdapter(listOf(IndexedPageUri(Uri.fromFile(file), 0)), "Invoice") {}
        layOut(adapter, a4At100Dpi())
        write(adapter, PageRange.ALL_PAGES)
        PDDocument.load(write(adapter, PageRange.ALL_PAGES).first).use { pdf ->
            // A4 at 100 dpi: 8270 x 11690 mils.
            assertEquals(827f, pdf.getPage(0).mediaBox.width)
            assertEquals(1169f, pdf.getPage(0).mediaBox.height)
        }
        adapter.onFinish()
    }
}
