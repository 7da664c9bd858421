package com.brivirel.scanner.ocr

import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.text.TextElement
import com.brivirel.scanner.preview.DocState
import com.brivirel.scanner.preview.openDocumentScreen
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The document screen's text switch recognizes a one-page document: the words printed on the page's picture are
 * stored as the page's text, the page is marked recognized and the screen shows text.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecognizePageTest {

    @Test
    fun textSwitchStoresThePrintedWords() {
        val document = storedDocument("Receipt", "printed-words")
        val boxStore = GlobalContext.get().get<DocumentRepository>().boxStore
        val fragment = openDocumentScreen(document)
        val image = fragment.viewModel.documentLive.value!!.pages!!.first().croppedFile
        image.parentFile?.mkdirs()
        // A picture of the printed words "PAID INVOICE".
        javaClass.getResourceAsStream("printed_words.png")!!.use { input -> image.outputStream().use { input.copyTo(it) } }

        fragment.binding!!.textNotRecognizedLabel.performClick()
        val recognized = { boxStore.boxFor(Page::class.java).all.first { it.pageId == "printed-words" }.values.any { it.key == "text_recognized_2.0" && it.value == "1" } }
        waitFor(2_000) { recognized() && fragment.viewModel.docState.value == DocState.TEXT }

        val words = boxStore.boxFor(TextElement::class.java).all
            .filter { it.textLine.target?.textBlock?.target?.page?.target?.pageId == "printed-words" }.map { it.text }
        assertEquals(listOf("PAID", "INVOICE"), words)
        assertEquals(true, recognized())
        assertEquals(DocState.TEXT, fragment.viewModel.docState.value)
    }
}
