package com.brivirel.scanner.ocr

import android.graphics.Bitmap
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.preview.DocState
import com.brivirel.scanner.preview.openDocumentScreen
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** D11: recognizing the text of a stored document's page runs the app's recognizer; the page is marked recognized and the screen shows text. */
@RunWith(RobolectricTestRunner::class)
class RecognizePageTest {

    @Test
    fun recognizeMarksThePageRecognized() {
        val document = storedDocument("Receipt", "a")
        val pages = GlobalContext.get().get<DocumentRepository>().boxStore.boxFor(Page::class.java)
        val fragment = openDocumentScreen(document)
        val image = fragment.viewModel.documentLive.value!!.pages!!.first().croppedFile
        image.parentFile?.mkdirs()
        image.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        fragment.viewModel.recognize(true)
        val recognized = { pages.all.first { it.pageId == "a" }.values.any { it.key == "text_recognized_2.0" && it.value == "1" } }
        waitFor { recognized() && fragment.viewModel.docState.value == DocState.TEXT }

        assertEquals(true, recognized())
        assertEquals(DocState.TEXT, fragment.viewModel.docState.value)
    }
}
