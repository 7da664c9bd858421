package com.brivirel.scanner.export.singleFile

import android.accounts.AccountManager
import android.graphics.Bitmap
import android.view.inputmethod.EditorInfo
import com.brivirel.android.startPlatforms
import com.brivirel.scanner.abTest.SubscriptionAbTest
import com.brivirel.scanner.export.singleFile.settings.ExportDocSettingsFragment
import com.brivirel.scanner.preview.openDocumentScreen
import com.brivirel.scanner.topFragment
import java.io.File
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.net.Uri
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import androidx.core.os.bundleOf
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.camera.hostFragment
import com.brivirel.scanner.databinding.FragmentShareSheetBinding
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.pageImage
import com.brivirel.scanner.export.resetFileProviderRoots
import com.brivirel.scanner.export.singleFile.receivers.SingleFileExportReceiversFragment
import com.brivirel.scanner.export.singleFile.root.ExportFileDialogFragment
import com.brivirel.scanner.print.DocumentPrintAdapter
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.text.TextBlock
import com.brivirel.scanner.documents.db.entities.text.TextElement
import com.brivirel.scanner.documents.db.entities.text.TextLine
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.settings.AppSettings
import org.koin.core.context.GlobalContext
import java.util.Date
import java.util.zip.ZipInputStream
import javax.imageio.ImageIO
import org.apache.pdfbox.pdmodel.PDDocument
import com.brivirel.scanner.export.common.ShareFileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The export screens as the library and document screens open them: the share sheet (its text share; its PDF: LibraryShareTest) and the export dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ExportScreensTest.CapturingPrintManager::class])
class ExportScreensTest {

    /** The device's print framework: keeps the job the app hands over. */
    @Implements(PrintManager::class)
    class CapturingPrintManager {
        @Implementation
        fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            jobs += printJobName to documentAdapter
            return null
        }

        companion object {
            val jobs = mutableListOf<Pair<String, PrintDocumentAdapter>>()
        }
    }

    private fun document(): SharableDoc {
        val app = RuntimeEnvironment.getApplication()
        resetFileProviderRoots()
        val pages = listOf(Color.RED, Color.BLUE).mapIndexed { index, color -> pageImage("page$index", color) }
        return SharableDoc(storedDocument("Receipt").path, "Receipt", false, Date(), pages, null)
    }

    @Test
    fun shareSheetSharesTheRecognisedTextAsTxt() {
        val repository = GlobalContext.get().get<DocumentRepository>()
        val stored = storedDocument("Notes", "notes-page")
        // The page's recognised text, stored as the OCR writer stores it.
        val page = repository.getDocumentPageIds(stored.path)!!.single()
        val block = TextBlock().also { it.page.setTarget(page) }
        val line = TextLine().also { it.textBlock.setTarget(block) }
        repository.boxStore.boxFor(TextElement::class.java).put(listOf("PAID", "INVOICE").map { TextElement(text = it).also { e -> e.textLine.setTarget(line) } })
        repository.boxStore.boxFor(TextLine::class.java).put(line)
        repository.boxStore.boxFor(TextBlock::class.java).put(block)
        resetFileProviderRoots()
        val premium = GlobalContext.get().get<PremiumStatusWatcher>().adsSettings
        try {
            // TXT is premium; paid only here, by the test's own code.
            premium.isPremium = true
            val activity = hostFragment(Fragment()).get()
            ExportSingleShareSheetFragment().apply {
                arguments = bundleOf("sharableDoc" to repository.getSharableDoc(stored.path), "source" to "BusinessCard", "linkSource" to ShareMethodSource.DocView)
            }.show(activity.supportFragmentManager, "share")
            waitFor { (activity.supportFragmentManager.findFragmentByTag("share") as? ExportSingleShareSheetFragment)?.binding?.shareAsTextContentView?.visibility == View.VISIBLE }

            (activity.supportFragmentManager.findFragmentByTag("share") as ExportSingleShareSheetFragment).binding!!.shareAsTextContentView.performClick()
            waitFor { shadowOf(activity).peekNextStartedActivity() != null }

            val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("text/plain", send.type)
            val text = activity.contentResolver.openInputStream(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.use { it.reader().readText() }
            assertEquals("PAID INVOICE", text)
        } finally {
            premium.prefs.edit().remove("scanner.premium").commit()
        }
    }

    /** Opens the share sheet on the document, taps the option that [option] picks and returns the chooser it starts. */
    private fun shareFromSheet(option: (FragmentShareSheetBinding) -> View): Pair<FragmentActivity, Intent> {
        val activity = hostFragment(Fragment()).get()
        ExportSingleShareSheetFragment().apply {
            arguments = bundleOf("sharableDoc" to document(), "source" to "BusinessCard", "linkSource" to ShareMethodSource.DocView)
        }.show(activity.supportFragmentManager, "share")
        waitFor { (activity.supportFragmentManager.findFragmentByTag("share") as? ExportSingleShareSheetFragment)?.binding?.shareAsZipView?.isShown == true }
        option((activity.supportFragmentManager.findFragmentByTag("share") as ExportSingleShareSheetFragment).binding!!).performClick()
        waitFor(1000) { shadowOf(activity).peekNextStartedActivity() != null }
        return activity to shadowOf(activity).nextStartedActivity
    }

    /** The share sheet's images option (shown in the split-copy variant) sends the page images: the red and blue pages, then the unpaid export's promo page. */
    @Test
    fun shareSheetSharesThePageImages() {
        val (activity, chooser) = shareFromSheet { it.shareAsImageView }
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE to "image/jpeg", send.action to send.type)
        val images = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { uri -> activity.contentResolver.openInputStream(uri)!!.use { ImageIO.read(it) } }
        assertEquals(3, images.size)
        // Each page's colour, its channels rounded to none or full.
        assertEquals(listOf(Color.RED, Color.BLUE), images.take(2).map { image -> (0..2).sumOf { i -> if ((image.getRGB(10, 10) shr 8 * i and 0xFF) > 127) 0xFF shl 8 * i else 0 } or Color.BLACK })
    }

    /** The share sheet's ZIP holds the document's PDF: its two pages and the unpaid export's promo page; the two count as shared once a target is picked. */
    @Test
    fun shareSheetSharesTheDocumentAsZip() {
        val (activity, chooser) = shareFromSheet { it.shareAsZipView }
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/zip", send.type)
        ZipInputStream(activity.contentResolver.openInputStream(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!).use { zip ->
            assertEquals("Receipt.pdf", zip.nextEntry!!.name)
            assertEquals(3, PDDocument.load(zip.readBytes()).use { it.numberOfPages })
            assertEquals(null, zip.nextEntry)
        }
        // The picked target is told to the app's own main screen, which counts the two shared pages.
        val settings = AppSettings(activity)
        val before = settings.sharedPagesCountDaily as Int
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use {
            chooser.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!.sendIntent(activity, 0, Intent(), null, null)
            waitFor { settings.sharedPagesCountDaily == before + 2 }
            assertEquals("com.brivirel.scanner.app", shadowOf(activity.application).broadcastIntents.last().`package`)
            assertEquals(before + 2, settings.sharedPagesCountDaily)
        }
    }

    /** With the A/B segment's share sheet off, the document screen's share opens the export dialog, whose export is a PDF of the name and pages chosen there. */
    @Test
    fun documentScreenSharesThroughTheExportDialogWhenTheSheetIsOff() {
        resetFileProviderRoots()
        val document = storedDocument("Receipt", "p1", "p2")
        val images = File(document.path.toFile(GlobalContext.get().get<DocumentRepository>().filesDir), "images").apply { mkdirs() }
        listOf("p1", "p2").forEach { File(images, "$it.jpg").outputStream().use { out -> Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out) } }
        startPlatforms()
        GlobalContext.get().get<SubscriptionAbTest>().run { saveConfig(config.copy(enableShareSheet = false), null) }
        val screen = openDocumentScreen(document, 2)
        val activity = screen.requireActivity() as NavigatorActivity
        screen.binding!!.previewTools.selectedItemId = R.id.menuShare
        waitFor { (activity.topFragment as? ExportFileDialogFragment)?.view != null }
        val export = activity.topFragment as ExportFileDialogFragment

        // In the settings the user names the file and leaves the second page out.
        val settings = renameInSettings(export, "Taxes")
        val strip = settings.binding!!.pagesRecyclerView
        waitFor { strip.findViewHolderForAdapterPosition(2) != null }
        strip.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.imageView).performClick()
        waitFor { settings.viewModel.fileName.value == "Taxes" && settings.viewModel.provideIndexedSelectedPageUrls().size == 1 }
        export.binding!!.bottomLayout.performClick()
        waitFor(1000) { shadowOf(activity).peekNextStartedActivity() != null }

        val pdf = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("Taxes.pdf", pdf.lastPathSegment)
        // The first page, then the unpaid export's promo page.
        activity.contentResolver.openInputStream(pdf)!!.use { PDDocument.load(it).use { assertEquals(2, it.numberOfPages) } }
    }

    /** Opens the export dialog's settings and names the file there, as the keyboard's done does. */
    private fun renameInSettings(export: ExportFileDialogFragment, name: String): ExportDocSettingsFragment {
        waitFor { export.childFragmentManager.findFragmentByTag("DOC_INFO_FRAGMENT")?.view != null }
        export.childFragmentManager.findFragmentByTag("DOC_INFO_FRAGMENT")!!.requireView().findViewById<View>(R.id.settingsImageView).performClick()
        waitFor { (export.childFragmentManager.findFragmentByTag("DOC_SETTINGS_FRAGMENT") as? ExportDocSettingsFragment)?.binding != null }
        val settings = export.childFragmentManager.findFragmentByTag("DOC_SETTINGS_FRAGMENT") as ExportDocSettingsFragment
        settings.binding!!.docNameEditText.apply { setText(name) }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { settings.viewModel.fileName.value == name }
        return settings
    }

    /** Opens the export dialog on the document. */
    private fun openExportDialog(): Pair<FragmentActivity, ExportFileDialogFragment> {
        val activity = hostFragment(Fragment()).get()
        ExportFileDialogFragment().apply { arguments = bundleOf("sharableDoc" to document()) }
            .show(activity.supportFragmentManager, "export")
        waitFor { activity.supportFragmentManager.findFragmentByTag("export")?.view != null }
        return activity to activity.supportFragmentManager.findFragmentByTag("export") as ExportFileDialogFragment
    }

    /** Opens the export dialog on the document, runs [before] on it, and taps one of its receivers. */
    private fun tapReceiver(receiverId: Int, before: (ExportFileDialogFragment) -> Unit = {}): FragmentActivity {
        val (activity, export) = openExportDialog()
        before(export)
        export.requireView().findViewById<View>(receiverId).performClick()
        return activity
    }

    /** The print job takes the name set in the export's settings. */
    @Test
    fun exportDialogPrintsTheDocument() {
        tapReceiver(R.id.printTextView) { renameInSettings(it, "Taxes") }
        waitFor { CapturingPrintManager.jobs.isNotEmpty() }

        val (name, adapter) = CapturingPrintManager.jobs.single()
        assertEquals("Taxes", name)
        assertTrue(adapter is DocumentPrintAdapter)
        // The adapter renders the pages for the printer; the export makes no PDF file of its own.
        assertFalse(ShareFileUtils.getShareFile(RuntimeEnvironment.getApplication(), "pdf", "Taxes").exists())
    }

    /** The receiver gets the PDF; its two pages count against the day's free shares. */
    @Test
    fun exportDialogSendsThePdfToAnotherApp() {
        val settings = AppSettings(RuntimeEnvironment.getApplication())
        val before = settings.sharedPagesCountDaily as Int
        val activity = tapReceiver(R.id.googleDriveTextView)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val send = shadowOf(activity).nextStartedActivity
        assertEquals("com.google.android.apps.docs", send.`package`)
        assertEquals("application/pdf", send.type)
        waitFor { settings.sharedPagesCountDaily == before + 2 }
        assertEquals(before + 2, settings.sharedPagesCountDaily)
    }

    /** Send to myself mails the PDF to the account picked for it. */
    @Test
    fun exportDialogSendsThePdfToMyself() {
        val (activity, export) = openExportDialog()
        val mySelf = export.requireView().findViewById<View>(R.id.mySelfTextView)
        // A long press opens the account chooser; the picked account names the mail app.
        mySelf.performLongClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val picker = shadowOf(activity).nextStartedActivity
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent()
            .putExtra(AccountManager.KEY_ACCOUNT_NAME, "me@example.com").putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google"))
        val viewModel = (export.childFragmentManager.fragments.single { it is SingleFileExportReceiversFragment } as SingleFileExportReceiversFragment).viewModel as DocumentExportViewModel
        waitFor { viewModel.mailPackage.value != null }

        // Send to myself runs the email button's path with that mail app.
        mySelf.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val send = shadowOf(activity).nextStartedActivity
        assertEquals("com.google.android.gm", send.`package`)
        assertEquals(listOf("me@example.com"), send.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())
        assertEquals("application/pdf", send.type)
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM))
    }
}
