/*
 * Drives DocumentExportViewModel directly, without UI: it is resolved from Koin with the host
 * component and a three-page document. Page selection is set through selectedPagesLiveData, and
 * the chooser is collected from shareIntent. After shareSheet(PDF) the test checks the send type,
 * the app's save-PDF initial target, and the PDF's page count.
 */
package com.brivirel.scanner.export.singleFile

import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.event.ShareDocumentEvent
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.common.ShareType
import com.brivirel.scanner.export.pageImage
import com.brivirel.scanner.export.singleFile.dto.SelectableImage
import com.brivirel.scanner.export.resetFileProviderRoots
import com.brivirel.scanner.waitFor
import java.util.Date
import org.apache.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The document's selected pages go out as one PDF through the system chooser, with the app's save-PDF target. */
@RunWith(RobolectricTestRunner::class)
class DocumentExportTest {

    @Test
    fun sharesTheSelectedPagesAsPdf() {
        val app = RuntimeEnvironment.getApplication()
        resetFileProviderRoots()
        // Three pages of distinct colours, so leaving one out changes the page count.
        val pages = listOf(Color.RED, Color.GREEN, Color.BLUE).mapIndexed { index, color -> pageImage("page$index", color) }
        val doc = SharableDoc(Path("/Invoice"), "Invoice", false, Date(), pages, null)
        // Koin builds the view model from the component and the document given as parameters.
        val viewModel = GlobalContext.get().get<DocumentExportViewModel> {
            parametersOf(ComponentName(app, NavigatorActivity::class.java), doc)
        }
        // The user leaves the middle page out.
        viewModel.selectedPagesLiveData.value = pages.mapIndexed { index, uri -> SelectableImage(index != 1, uri) }
        var chooser: Intent? = null
        // With no lifecycle owner in the test, observeForever is the way to receive values; it
        // keeps the last chooser emitted.
        viewModel.shareIntent.observeForever { chooser = it }

        viewModel.shareSheet(ShareType.PDF, ShareDocumentEvent.Source.Document)
        // The PDF is produced after shareSheet returns, so the test waits for the emission.
        waitFor { chooser != null }

        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        // Exactly one app target is offered alongside the chooser for a PDF.
        val initial = chooser!!.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.map { (it as Intent).action }
        assertEquals(listOf("com.brivirel.scanner.SAVE_PDF"), initial)
        val pdf = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The two selected pages, then the promo page that an unpaid user's export ends with.
        app.contentResolver.openInputStream(pdf)!!.use { PDDocument.load(it).use { assertEquals(3, it.numberOfPages) } }
    }
}
