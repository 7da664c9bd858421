package com.brivirel.scanner.export.sharesheet

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.common.ShareFileUtils
import com.brivirel.scanner.export.pageImage
import java.util.Date
import org.apache.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** E4: the chooser's "save as PDF" target writes the shared document's pages as a PDF to Downloads. */
@RunWith(RobolectricTestRunner::class)
class ShareSheetSaveTest {

    @Test
    fun savePdfPutsThePdfInDownloads() {
        val app = RuntimeEnvironment.getApplication()
        val pages = listOf(Color.RED, Color.BLUE).mapIndexed { index, color -> pageImage("card$index", color) }
        val doc = SharableDoc(Path("/Invoice"), "Invoice", false, Date(), pages, null)
        val intent = Intent("com.brivirel.scanner.SAVE_PDF")
            .setClass(app, ShareSheetPdfActivity::class.java)
            .putParcelableArrayListExtra("DOCS", arrayListOf(doc))
            .putExtra("SOURCE", "Document")

        val activity = Robolectric.buildActivity(ShareSheetPdfActivity::class.java, intent).setup().get()
        // The PDF is written on an IO thread; the sheet closes once it is saved.
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.isFinishing)

        val saved = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("Invoice", saved.contentValues.getAsString(MediaStore.Downloads.DISPLAY_NAME))
        assertEquals("application/pdf", saved.contentValues.getAsString(MediaStore.Downloads.MIME_TYPE))
        // The PDF handed to MediaStore is the one written to the app's share folder.
        val pdf = ShareFileUtils.getShareFile(app, "pdf", "Invoice")
        PDDocument.load(pdf).use { assertEquals(2, it.numberOfPages) }
    }
}
