/*
 * Both tests open a stored two-page document with startOnDocument and wait until the pager holds
 * both pages. Each then taps the text switch, which opens the page-count sheet. The first test
 * writes an image file for each page, picks "this page" and reads the recognised marker from the
 * page entities in the box store. The second closes the sheet with no choice and checks that the
 * screen stays on the image.
 */
package com.brivirel.scanner.ocr

import android.graphics.Bitmap
import android.view.View
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.ocr.dialog.OcrCountPageDialogFragment
import com.brivirel.scanner.preview.DocState
import com.brivirel.scanner.preview.DocumentPreviewFragment
import com.brivirel.scanner.preview.startOnDocument
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.topFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** On a document of several pages: the text switch opens the page-count sheet; "this page" recognizes the shown page only. */
@RunWith(RobolectricTestRunner::class)
class RecognizeOnePageTest {

    @Test
    fun thisPageChoiceRecognizesTheShownPageOnly() {
        // The box store is read directly so each page's stored values can be checked.
        val boxStore = GlobalContext.get().get<DocumentRepository>().boxStore
        val document = storedDocument("Letters", "first", "second")
        val activity = startOnDocument(document).get()
        waitFor { (activity.currentFragment as? DocumentPreviewFragment)?.binding?.viewPager?.adapter?.itemCount == 2 }
        val screen = activity.currentFragment as DocumentPreviewFragment
        screen.viewModel.documentLive.value!!.pages.forEach { page ->
            page.croppedFile.parentFile?.mkdirs()
            // A 40×20 bitmap with nothing drawn on it, saved as JPEG at quality 90, so each page
            // has an image file that recognition can read.
            page.croppedFile.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }

        screen.binding!!.textNotRecognizedLabel.performClick()
        waitFor { activity.topFragment is OcrCountPageDialogFragment }
        val sheet = (activity.topFragment as OcrCountPageDialogFragment).requireView()
        // The sheet shows its two choices, one under the other.
        waitFor { sheet.height > 0 }
        assertTrue(sheet.findViewById<View>(R.id.ocrOnThisPageView).bottom <= sheet.findViewById<View>(R.id.ocrOnAllPagesView).top)
        sheet.findViewById<View>(R.id.ocrOnThisPageView)!!.performClick()
        // A page counts as recognised when one of its values has key "text_recognized_2.0" and
        // value "1". first throws if no page has the id.
        val recognized = { id: String -> boxStore.boxFor(Page::class.java).all.first { it.pageId == id }.values.any { it.key == "text_recognized_2.0" && it.value == "1" } }
        // The wait covers only the first page; the second page is checked once it ends and must
        // still be unmarked.
        waitFor(1000) { recognized("first") && screen.viewModel.docState.value == DocState.TEXT }

        assertEquals(true, recognized("first"))
        assertEquals(false, recognized("second"))
    }

    @Test
    fun sheetClosedWithNoChoiceTurnsTheSwitchOff() {
        val document = storedDocument("Notes", "one", "two")
        val activity = startOnDocument(document).get()
        waitFor { (activity.currentFragment as? DocumentPreviewFragment)?.binding?.viewPager?.adapter?.itemCount == 2 }
        val screen = activity.currentFragment as DocumentPreviewFragment

        screen.binding!!.textNotRecognizedLabel.performClick()
        waitFor { activity.topFragment is OcrCountPageDialogFragment }
        (activity.topFragment as OcrCountPageDialogFragment).dismiss()
        waitFor { !screen.binding!!.textNotRecognizedLabel.isChecked }

        assertEquals(false, screen.binding!!.textNotRecognizedLabel.isChecked)
        assertEquals(DocState.IMAGE, screen.viewModel.docState.value)
    }
}
