/*
 * Checks the share paths of the library screen on a Robolectric-built NavigatorActivity: a
 * document card's share button, a folder's "more" menu, and the PDF that the single-file sheet
 * hands to the system chooser. Each test stores its data through storedDocument or the Koin
 * DocumentRepository, builds the activity, waits for the adapter to hold the items, then clicks
 * through the laid-out rows and the dialogs in the host's child fragment manager. Folder shares
 * are checked through the sharableDocs array in the navigation arguments. The PDF tests count the
 * pages of the file read back through the content resolver.
 */
package com.brivirel.scanner.library

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.android.startPlatforms
import com.brivirel.scanner.abTest.SubscriptionAbTest
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.lib.DocumentLibrary
import com.brivirel.scanner.documents.entities.lib.FolderLibrary
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.entities.DocType
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.library.dialog.FolderMoreDialogFragment
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.brivirel.scanner.export.resetFileProviderRoots
import com.brivirel.scanner.export.singleFile.ExportSingleShareSheetFragment
import com.brivirel.scanner.export.singleFile.limit.LimitShareSheetDialogFragment
import com.brivirel.scanner.limits.ScanLimitPolicy
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.settings.SettingsDefaults
import org.apache.pdfbox.pdmodel.PDDocument
import java.io.File
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A document card's share button opens the share sheet; a folder's documents are shared together in the multi-file sheet. */
@RunWith(RobolectricTestRunner::class)
class LibraryShareTest {

    @Test
    fun shareFromCardAndFolder() {
        // Stores one document, with page id p1.
        storedDocument("Invoice", "p1")
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            // The library must be the primary fragment before it is cast below.
            waitFor { host.childFragmentManager.primaryNavigationFragment is LibraryFragment }
            val library = host.childFragmentManager.primaryNavigationFragment as LibraryFragment
            // The card is looked up only once a DocumentLibrary item has reached the adapter.
            waitFor { library.libraryAdapter.displayedItems.any { it is DocumentLibrary } }

            val list = library.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // Clicks the share button on the laid-out card named Invoice.
            layOutRows(list)
                .single { it.findViewById<TextView>(R.id.name)?.text?.toString() == "Invoice" }
                .findViewById<View>(R.id.shareView).performClick()
            waitFor { host.navController.currentDestination?.id == R.id.exportSingleShareSheetFragment }
            assertEquals(R.id.exportSingleShareSheetFragment, host.navController.currentDestination?.id)

            // Pops the sheet so the folder step starts on the library.
            host.navController.popBackStack()
            // The selection bar holds only delete: several documents are shared together from their folder's "more" menu.
            val repository = GlobalContext.get().get<DocumentRepository>()
            // The folder and its two documents are created while the screen runs; the wait below
            // goes on only once the folder item holds both.
            runBlocking {
                val folder = repository.createFolder(Path.root, "Taxes")
                listOf("Q1", "Q2").forEach { repository.createEmptyDocument(it, folder.path, DocType.Document) }
            }
            waitFor { library.libraryAdapter.displayedItems.any { it is FolderLibrary && it.docs.size == 2 } }
            layOutRows(list)
                .single { it.findViewById<TextView>(R.id.name)?.text?.toString() == "Taxes" }
                .findViewById<View>(R.id.moreView).performClick()
            // Idling lets the folder's "more" dialog be added before it is looked up.
            shadowOf(Looper.getMainLooper()).idle()
            host.childFragmentManager.fragments.filterIsInstance<FolderMoreDialogFragment>().single()
                .requireDialog().findViewById<View>(R.id.share).performClick()
            // With the default config, the folder share goes to the multi-file share sheet.
            waitFor { host.navController.currentDestination?.id == R.id.exportMultiShareSheetFragment }
            assertEquals(R.id.exportMultiShareSheetFragment, host.navController.currentDestination?.id)
            // The destination's arguments carry a Parcelable array under sharableDocs; the names
            // are sorted, so their order is not checked.
            val shared = host.navController.currentBackStackEntry!!.arguments!!.getParcelableArray("sharableDocs")!!
            assertEquals(listOf("Q1", "Q2"), shared.map { (it as SharableDoc).docName }.sorted())
        }
    }

    /** With the A/B segment's share sheet off, a folder's documents go to the multi-file export. */
    @Test
    fun folderSharesThroughTheMultiFileExportWhenTheSheetIsOff() {
        // Runs before the A/B test object is read from Koin.
        startPlatforms()
        // Saves a copy of the current config with enableShareSheet off before the activity is
        // built, so the screen sees the changed config.
        GlobalContext.get().get<SubscriptionAbTest>().run { saveConfig(config.copy(enableShareSheet = false), null) }
        val repository = GlobalContext.get().get<DocumentRepository>()
        // Creates the Taxes folder with Q1 and Q2 in it before the activity exists.
        runBlocking { repository.createFolder(Path.root, "Taxes").also { folder -> listOf("Q1", "Q2").forEach { repository.createEmptyDocument(it, folder.path, DocType.Document) } } }
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            // as? lets the check fail and be retried while the primary fragment is not yet a
            // LibraryFragment.
            waitFor { (host.childFragmentManager.primaryNavigationFragment as? LibraryFragment)?.libraryAdapter?.displayedItems?.any { it is FolderLibrary && it.docs.size == 2 } == true }
            layOutRows(host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(R.id.recyclerView))
                .single { it.findViewById<TextView>(R.id.name)?.text?.toString() == "Taxes" }
                .findViewById<View>(R.id.moreView).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            host.childFragmentManager.fragments.filterIsInstance<FolderMoreDialogFragment>().single()
                .requireDialog().findViewById<View>(R.id.share).performClick()
            // With the sheet off, the destination is the multi-file export rather than the
            // multi-file share sheet.
            waitFor { host.navController.currentDestination?.id == R.id.exportMultiFilesFragment }
            assertEquals(R.id.exportMultiFilesFragment, host.navController.currentDestination?.id)
            // The same two documents are passed in its arguments.
            val shared = host.navController.currentBackStackEntry!!.arguments!!.getParcelableArray("sharableDocs")!!
            assertEquals(listOf("Q1", "Q2"), shared.map { (it as SharableDoc).docName }.sorted())
        }
    }

    /** A stored document shared from its card as PDF (the sheet's PDF option) holds its pages and the unpaid export's promo page. */
    @Test
    fun storedDocumentIsSharedAsPdf() = assertEquals(3, shareReceiptAsPdf())

    /** One page short of the day's free shares, the limit sheet's "Send 1 page" shares the first page (and the promo page). */
    @Test
    fun limitSheetSendsThePageLeftToday() {
        (GlobalContext.get().get<SettingsDefaults>() as AppSettings).sharedPagesCountDaily = GlobalContext.get().get<ScanLimitPolicy>().fileLimit - 1
        // With fileLimit - 1 pages already shared today, one page is left, so the PDF holds page
        // one plus the promo page: 2, against 3 in the test above.
        assertEquals(2, shareReceiptAsPdf { sheet ->
            waitFor { sheet.childFragmentManager.findFragmentByTag("FRAGMENT_EXPORT_LIMIT")?.view != null }
            // The limit sheet is a child of the share sheet under the tag FRAGMENT_EXPORT_LIMIT;
            // its view must exist before its binding is read.
            val send = (sheet.childFragmentManager.findFragmentByTag("FRAGMENT_EXPORT_LIMIT") as LimitShareSheetDialogFragment).binding!!.sendPagesTextView
            assertEquals("Send 1 page", send.text.toString())
            // Clicking the send button is what lets the share go on to the chooser.
            send.performClick()
        })
    }

    /** Stores Receipt (two pages), taps its card's share and the sheet's PDF option, then [onSheet] on the sheet; returns the shared PDF's page count. */
    private fun shareReceiptAsPdf(onSheet: (ExportSingleShareSheetFragment) -> Unit = {}): Int {
        // Called first, before any file of this document is written or shared.
        resetFileProviderRoots()
        // Stores Receipt with page ids p1 and p2.
        val document = storedDocument("Receipt", "p1", "p2")
        // The page images go in an images folder under the document's own directory inside the
        // repository's filesDir, created if absent.
        val images = File(document.path.toFile(GlobalContext.get().get<DocumentRepository>().filesDir), "images").apply { mkdirs() }
        // Each page id gets a 60 by 80 JPEG at quality 90, named after the id (for example
        // p1.jpg), so the export has real images to place.
        listOf("p1", "p2").forEach { id ->
            File(images, "$id.jpg").outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            // as? keeps the wait going until the library is primary and shows a document.
            waitFor { (host.childFragmentManager.primaryNavigationFragment as? LibraryFragment)?.libraryAdapter?.displayedItems?.any { it is DocumentLibrary } == true }
            val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            layOutRows(list)
                .single { it.findViewById<TextView>(R.id.name)?.text?.toString() == "Receipt" }
                .findViewById<View>(R.id.shareView).performClick()
            // The sheet's binding must be set before its PDF option can be clicked.
            waitFor { host.childFragmentManager.fragments.any { it is ExportSingleShareSheetFragment && it.binding != null } }
            val sheet = host.childFragmentManager.fragments.filterIsInstance<ExportSingleShareSheetFragment>().single()
            // shareCopyView is the sheet's PDF option.
            sheet.binding!!.shareCopyView.performClick()
            // onSheet runs after the PDF choice and before the chooser is awaited, so a caller can
            // act on any sheet that shows up in between.
            onSheet(sheet)
            // Goes on once the shadow activity has recorded a started activity.
            waitFor(1000) { shadowOf(activity).peekNextStartedActivity() != null }

            // nextStartedActivity takes that recorded intent, which must be the system chooser.
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The chooser wraps the share intent, whose EXTRA_STREAM is the URI of the exported
            // PDF.
            val pdf = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            // PDFBox loads the stream read through the content resolver and returns its page
            // count.
            return activity.contentResolver.openInputStream(pdf)!!.use { PDDocument.load(it).use { it.numberOfPages } }
        }
    }
}
