/*
 * A stored one-page document is opened on the preview screen through the nav graph. Its cropped
 * image is replaced with a picture of printed words, and recognition runs through the text switch.
 * The copy action is then clicked twice, first unpaid and then paid. The started-activity queue is
 * drained before the first click so that the paywall intent can only come from the copy.
 */
package com.brivirel.scanner.ocr

import android.content.ClipboardManager
import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.LibraryToDocumentPreviewNavDirections
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.library.LibraryFragment
import com.brivirel.scanner.preview.DocState
import com.brivirel.scanner.preview.DocumentPreviewFragment
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.waitForStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * "copy" on the recognised page's text menu. An unpaid user meets the paywall of the OCR spot (the rewarded offer
 * is off in the built-in A/B config) and nothing is copied; a paid one gets the page's text on the clipboard.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CopyTextTest {

    @Test
    fun copyIsGatedThenCopiesThePageText() {
        val app = RuntimeEnvironment.getApplication()
        val document = storedDocument("Receipt", "printed-words")
        val activity = Robolectric.buildActivity(NavigatorActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is LibraryFragment }
        // Navigation goes from the library to the preview of this document's path.
        host.navController.navigate(LibraryToDocumentPreviewNavDirections("Document", document.path.path, "Library", 0, false, null, false))
        waitFor { (activity.currentFragment as? DocumentPreviewFragment)?.viewModel?.documentLive?.value != null }
        val fragment = activity.currentFragment as DocumentPreviewFragment
        val image = fragment.viewModel.documentLive.value!!.pages!!.first().croppedFile
        // The cropped file's folder may not exist yet, so it is created before the picture is
        // written.
        image.parentFile?.mkdirs()
        // A picture of the printed words "PAID INVOICE", recognised through the text switch.
        RecognizePageTest::class.java.getResourceAsStream("printed_words.png")!!.use { input -> image.outputStream().use { input.copyTo(it) } }
        fragment.binding!!.textNotRecognizedLabel.performClick()
        // Waits up to 2 000 ms for both the TEXT state and at least one recognised text block on
        // the single page.
        waitFor(2_000) { fragment.viewModel.docState.value == DocState.TEXT && fragment.viewModel.pagesLiveData.value?.single()?.ocrResult?.textBlocks?.isNotEmpty() == true }
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Each nextStartedActivity call removes one intent, so this loop empties the queue of
        // activities started so far.
        while (shadowOf(app).nextStartedActivity != null) Unit

        fragment.binding!!.ocrActionMenu.copyAction.performClick()
        // Waits for an activity started with source extra "OCR".
        val paywall = waitForStarted { it.extras?.get("source")?.toString() == "OCR" }
        assertEquals("OCR", paywall?.extras?.get("source")?.toString())
        // The paywall path leaves the clipboard empty.
        assertFalse(clipboard.hasPrimaryClip())

        val premium = GlobalContext.get().get<PremiumStatusWatcher>().adsSettings
        try {
            // Paid only here, by the test's own code.
            premium.isPremium = true
            fragment.binding!!.ocrActionMenu.copyAction.performClick()
            assertEquals("PAID INVOICE", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
        } finally {
            // The stored key is removed rather than set to false.
            premium.prefs.edit().remove("scanner.premium").commit()
        }
    }
}
