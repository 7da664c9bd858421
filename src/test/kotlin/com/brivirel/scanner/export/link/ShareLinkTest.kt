/*
 * Runs the share-link flow from the library's row share button through the single-file share
 * sheet. With the terms unanswered, the first tap asks for them, keeps the acceptance, and starts
 * the paywall of the ShareLink source. After premium is set, the second tap emits a GENERATE_LINK
 * intent. That intent is delivered back to the activity, which shows the generate-link dialog and
 * then starts a chooser. The link text from the chooser must download the same bytes as the PDF
 * file named in the intent. The prior terms answer is saved first and restored in finally, and the
 * premium key is removed there too.
 */
package com.brivirel.scanner.export.link

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toFile
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.export.resetFileProviderRoots
import com.brivirel.scanner.export.singleFile.ExportSingleShareSheetFragment
import com.brivirel.scanner.library.LibraryFragment
import com.brivirel.scanner.library.layOutRows
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.privacy.SharingFileTermsDialogFragment
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.waitForStarted
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Share as a link from the library's share sheet. The sharing terms are asked once and the answer kept; an unpaid
 * user meets the paywall of the share-link spot; a paid one (set by this test) gets the document's PDF uploaded to the local server and its link
 * shared as text, and the link serves the PDF back.
 */
@RunWith(RobolectricTestRunner::class)
class ShareLinkTest {

    @Test
    fun linkIsGatedThenUploadsThePdfAndSharesItsLink() {
        val app = RuntimeEnvironment.getApplication()
        val settings = GlobalContext.get().get<AppSettings>()
        // The current answer is kept so that finally can restore it. The test itself forces it to
        // false.
        val accepted = settings.isPrivacyPolicyAccepted
        val premium = GlobalContext.get().get<PremiumStatusWatcher>().adsSettings
        val document = storedDocument("Contract", "p1")
        // The sharable document has a single cropped page URI. Its file is created here as a 310 x
        // 438 JPEG, so the export has an image to read.
        val page = (GlobalContext.get().get<DocumentRepository>().getSharableDoc(document.path)!!.croppedPagesUris.single() as Uri).toFile()
        page.parentFile!!.mkdirs()
        page.outputStream().use { Bitmap.createBitmap(310, 438, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Clearing FileProvider's cached roots lets this test's files get content URIs.
        resetFileProviderRoots()
        try {
            settings.isPrivacyPolicyAccepted = false
            val controller = Robolectric.buildActivity(NavigatorActivity::class.java).setup()
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            // The library fills its adapter asynchronously. Rows can be searched only after a
            // DocumentLibrary item is displayed.
            waitFor { (host.childFragmentManager.primaryNavigationFragment as? LibraryFragment)?.libraryAdapter?.displayedItems?.any { it is DocumentLibrary } == true }
            val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // The row is found by its displayed name, and the click goes to that row's own share
            // button.
            layOutRows(list)
                .first { it.findViewById<TextView>(R.id.name)?.text?.toString() == "Contract" }
                .findViewById<View>(R.id.shareView).performClick()
            waitFor { host.childFragmentManager.fragments.filterIsInstance<ExportSingleShareSheetFragment>().singleOrNull()?.view != null }
            val linkView = host.childFragmentManager.fragments.filterIsInstance<ExportSingleShareSheetFragment>().single().requireView().findViewById<View>(R.id.shareLinkView)
            // Drains the activities started so far, so the waits below match only those started
            // after the link tap.
            while (shadowOf(app).nextStartedActivity != null) Unit

            linkView.performClick()
            // The sharing terms are asked first; the answer is kept.
            waitFor { host.childFragmentManager.fragments.any { it is SharingFileTermsDialogFragment && it.dialog?.isShowing == true } }
            (host.childFragmentManager.fragments.filterIsInstance<SharingFileTermsDialogFragment>().single().requireDialog() as AlertDialog)
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The paywall intent is recognized by its "source" extra matching the ShareLink spot.
            val paywall = waitForStarted { it.getStringExtra("source") == PremiumSource.ShareLink.value }
            assertTrue(settings.isPrivacyPolicyAccepted)
            assertEquals(PremiumSource.ShareLink.value, paywall?.getStringExtra("source"))

            // Set only after the first tap, so that tap meets the paywall and this one goes on to
            // the upload.
            premium.isPremium = true
            // Accepted once, the terms are not asked again.
            linkView.performClick()
            // The sheet hands the PDF to the main screen (singleTask) as its generate-link intent.
            val generateLink = waitForStarted(500) { it.action == "com.brivirel.scanner.app.GENERATE_LINK" }
            assertEquals("com.brivirel.scanner.app.GENERATE_LINK", generateLink?.action)
            val visited = mutableListOf<Int>()
            // The listener records every destination from here on, so the generate-link dialog is
            // caught even if it has closed before the chooser starts.
            host.navController.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
            // newIntent hands the generate-link intent to the running activity instead of starting
            // a new one.
            controller.newIntent(generateLink!!)
            val chooser = waitForStarted(500) { it.action == Intent.ACTION_CHOOSER }
            assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
            // The generate-link dialog showed while the file went up.
            assertTrue(R.id.generateLinkDialog in visited)
            // The link is the text of the intent wrapped inside the chooser.
            val link = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            val pdf = generateLink.getSerializableExtra("GENERATE_LINK_FILE_EXTRA") as File
            // Downloading the link must return exactly the bytes of the file that was uploaded.
            assertArrayEquals(pdf.readBytes(), URL(link).openStream().use { it.readBytes() })
        } finally {
            // The finally block runs whether the test passes or fails, so the premium flag and the
            // terms answer do not carry over into later tests.
            premium.prefs.edit().remove("scanner.premium").commit()
            settings.isPrivacyPolicyAccepted = accepted
        }
    }
}
