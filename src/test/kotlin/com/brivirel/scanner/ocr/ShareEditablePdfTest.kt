package com.brivirel.scanner.ocr

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.LibraryToDocumentPreviewNavDirections
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.export.resetFileProviderRoots
import com.brivirel.scanner.export.singleFile.ExportSingleShareSheetFragment
import com.brivirel.scanner.library.LibraryFragment
import com.brivirel.scanner.preview.DocState
import com.brivirel.scanner.preview.DocumentPreviewFragment
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.topFragment
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.waitForStarted
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The document screen's share entry opens the share sheet; its editable PDF, for a document with no recognised
 * text, closes the sheet and recognises the pages, and then the share comes back as the sheet's initial share: a PDF
 * that holds the recognised text.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareEditablePdfTest {

    @Test
    fun editablePdfComesBackOnceTheTextIsRecognised() {
        val document = storedDocument("Receipt", "printed-words")
        resetFileProviderRoots()
        val activity = Robolectric.buildActivity(NavigatorActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is LibraryFragment }
        host.navController.navigate(LibraryToDocumentPreviewNavDirections("Document", document.path.path, "Library", 0, false, null, false))
        waitFor { (activity.currentFragment as? DocumentPreviewFragment)?.viewModel?.documentLive?.value != null }
        val fragment = activity.currentFragment as DocumentPreviewFragment
        val image = fragment.viewModel.documentLive.value!!.pages!!.first().croppedFile
        image.parentFile?.mkdirs()
        // A picture of the printed words "PAID INVOICE".
        RecognizePageTest::class.java.getResourceAsStream("printed_words.png")!!.use { input -> image.outputStream().use { input.copyTo(it) } }

        val premium = GlobalContext.get().get<PremiumStatusWatcher>().adsSettings
        try {
            // Paid only here, by the test's own code: the editable PDF is a premium share.
            premium.isPremium = true
            fragment.binding!!.previewTools.selectedItemId = R.id.menuShare
            waitFor { activity.topFragment is ExportSingleShareSheetFragment }
            val sheet = activity.topFragment as ExportSingleShareSheetFragment
            assertFalse(sheet.shareArgs.initialShare)

            // The sheet's editable-PDF option, as the default layout shows it.
            waitFor { sheet.binding!!.shareAsPdfTextContentView.isShown }
            sheet.binding!!.shareAsPdfTextContentView.performClick()
            waitFor(3_000) { (activity.topFragment as? ExportSingleShareSheetFragment)?.takeIf { it !== sheet } != null }

            val again = activity.topFragment as ExportSingleShareSheetFragment
            assertNotSame(sheet, again)
            assertTrue(again.shareArgs.initialShare)
            assertEquals(DocState.TEXT, fragment.viewModel.docState.value)
            // The shared PDF holds the recognised words as its text.
            val chooser = waitForStarted(500) { it.action == Intent.ACTION_CHOOSER }!!
            val text = activity.contentResolver.openInputStream(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!
                .use { PDDocument.load(it).use { pdf -> PDFTextStripper().getText(pdf) } }
            assertTrue(text, text.contains("PAID") && text.contains("INVOICE"))
        } finally {
            premium.prefs.edit().remove("scanner.premium").commit()
        }
    }
}
