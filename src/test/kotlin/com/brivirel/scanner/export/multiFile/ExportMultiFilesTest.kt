/*
 * Tests that drive the multi-document share sheet and the multi-file export screen inside a bare
 * host activity, tap one option, then inspect what Robolectric recorded as the started activity.
 * Every test's expectations follow from the two-document `docs` list: two pages and one page. The
 * `share` helper runs a fixed order each time: reset the file-provider roots, show the sheet, wait
 * for its view, click, then wait for an activity start. Each test then opens the intent's content
 * Uris through the app's content resolver and checks PDF page counts, ZIP entries, image widths or
 * save targets.
 */
package com.brivirel.scanner.export.multiFile

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.hostFragment
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.documents.entities.SharableDoc
import com.brivirel.scanner.export.multiFile.root.ExportMultiFilesFragment
import com.brivirel.scanner.export.pageImage
import com.brivirel.scanner.export.resetFileProviderRoots
import com.brivirel.scanner.export.sharesheet.ShareSheetPdfActivity
import com.brivirel.scanner.export.sharesheet.ShareSheetSaveTest
import com.brivirel.scanner.waitFor
import java.util.Date
import java.util.zip.ZipInputStream
import javax.imageio.ImageIO
import org.apache.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Documents picked in the library go out together from the share sheet, one PDF each (or one ZIP, or their page images), through the system chooser. */
@RunWith(RobolectricTestRunner::class)
class ExportMultiFilesTest {

    /**
     * Invoice has two pages (red, blue) and Receipt has one (green), so per-document results are
     * expected as [2, 1] and page images come to three.
     */
    private val docs = arrayListOf(
        SharableDoc(Path("/Invoice"), "Invoice", false, Date(), listOf(pageImage("a", Color.RED), pageImage("b", Color.BLUE)), null),
        SharableDoc(Path("/Receipt"), "Receipt", false, Date(), listOf(pageImage("c", Color.GREEN)), null),
    )

    /** Opens the share sheet on [docs] and taps the option that [option] picks from its views. */
    private fun share(docs: List<SharableDoc>, option: (ExportMultiShareSheetFragment) -> View): FragmentActivity {
        resetFileProviderRoots()
        val activity = hostFragment(Fragment()).get()
        ExportMultiShareSheetFragment().apply {
            // bundleOf stores the Kotlin array of SharableDoc as a Parcelable array, so the list
            // is converted with toTypedArray first.
            arguments = bundleOf("sharableDocs" to docs.toTypedArray(), "linkSource" to ShareMethodSource.Library)
        }.show(activity.supportFragmentManager, "share")
        // The binding and its option views exist only once the dialog's view is created, so
        // tapping earlier would fail on binding!!.
        waitFor { activity.supportFragmentManager.findFragmentByTag("share")?.view != null }
        // The fragment is looked up again by its tag and handed to the caller's lambda, which
        // picks the view to click.
        option(activity.supportFragmentManager.findFragmentByTag("share") as ExportMultiShareSheetFragment).performClick()
        // The share work can finish after the click returns. peekNextStartedActivity waits without
        // consuming, so the test can still take the intent with nextStartedActivity.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return activity
    }

    @Test
    fun sharesOnePdfPerDocument() {
        val app = RuntimeEnvironment.getApplication()
        // The user picks the sheet's copy option.
        val activity = share(docs) { it.binding!!.shareCopyView }

        // The recorded activity is the system chooser. The real send intent sits inside it under
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        // Uris keep the order of `docs`, so page counts read as Invoice then Receipt.
        val pageCounts = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { uri ->
            app.contentResolver.openInputStream(uri)!!.use { PDDocument.load(it).use { pdf -> pdf.numberOfPages } }
        }
        assertEquals(listOf(2, 1), pageCounts)
    }

    /** The ZIP option sends one archive that holds each document's PDF; the images option (split-copy variant) sends every page's image. */
    @Test
    fun sharesAZipOfThePdfsAndThePageImages() {
        val app = RuntimeEnvironment.getApplication()
        // A fresh sheet on a new host activity is opened for each option. The ZIP goes out as a
        // single Uri, not a list.
        val zip = shadowOf(share(docs) { it.binding!!.shareAsZipView }).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/zip", zip.type)
        // generateSequence stops when nextEntry returns null, and readBytes reads only the current
        // entry.
        ZipInputStream(app.contentResolver.openInputStream(zip.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!).use { input ->
            assertEquals(listOf("Invoice.pdf" to 2, "Receipt.pdf" to 1),
                generateSequence { input.nextEntry }.map { it.name to PDDocument.load(input.readBytes()).use { pdf -> pdf.numberOfPages } }.toList())
        }
        val images = shadowOf(share(docs) { it.binding!!.shareAsImageView }).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", images.type)
        // Three Uris: Invoice's two pages plus Receipt's one.
        assertEquals(listOf(310, 310, 310), images.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { uri ->
            app.contentResolver.openInputStream(uri)!!.use { ImageIO.read(it).width } })
    }

    /** A folder's one document through the PDF option: the chooser offers the app's own save targets with it and tells the main screen the picked target. */
    @Test
    fun sharesAFoldersOnlyDocumentThroughThePdfOption() {
        // Only Invoice is passed, so the sheet holds a single document.
        val activity = share(docs.take(1)) { it.binding!!.shareAsPdfView }

        val chooser = shadowOf(activity).nextStartedActivity
        // Even one document is sent as a Uri list holding one item.
        assertEquals(1, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
        // The initial intents come back as Parcelables and are cast to Intent to read their
        // actions.
        val saves = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.map { it as Intent }
        assertEquals(listOf("com.brivirel.scanner.SAVE_PDF", "com.brivirel.scanner.SAVE_IMAGES"), saves.map { it.action })
        // Each save target carries the same single document under "DOCS".
        assertEquals(listOf("com.brivirel.scanner.app" to "Invoice", "com.brivirel.scanner.app" to "Invoice"),
            saves.map { it.`package` to it.getParcelableArrayListExtra<SharableDoc>("DOCS")!!.single().docName })
        // NavigatorActivity is running so it can receive the chooser's result; `use` closes the
        // controller afterwards.
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val target = ComponentName("com.example.mail", "com.example.mail.Compose")
            // This plays the system's role: the chooser's result sender fires with the chosen
            // component, as after the user picks a target.
            chooser.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!
                .sendIntent(activity, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, target), null, null)
            // The resulting broadcast is delivered only once the main looper runs.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(target, controller.get().pendingComponent)
            assertEquals("com.brivirel.scanner.app", shadowOf(activity.application).broadcastIntents.last().`package`)
        }
    }

    /** The export screen's "save PDF" hands the documents to the app's own save-PDF sheet, which puts one PDF each in Downloads. */
    @Test
    fun exportScreenSavesThePdfs() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric registers the test's media provider under the MediaStore authority, so
        // inserted items land in `media.files`.
        val media = Robolectric.setupContentProvider(ShareSheetSaveTest.MediaFiles::class.java, MediaStore.AUTHORITY)
        val activity = hostFragment(Fragment()).get()
        ExportMultiFilesFragment().apply { arguments = bundleOf("sharableDocs" to docs.toTypedArray()) }.show(activity.supportFragmentManager, "export")
        waitFor { activity.supportFragmentManager.findFragmentByTag("export")?.view != null }
        // The "save PDF" entry of the export screen, under the id it has.
        activity.supportFragmentManager.findFragmentByTag("export")!!.requireView().findViewById<View>(R.id.pdgTextView).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        // The save intent names the app: its save-PDF sheet is not exported.
        val save = shadowOf(activity).nextStartedActivity
        assertEquals("com.brivirel.scanner.app", save.`package`)
        // The intent is resolved through the package manager, confirming the package-scoped intent
        // reaches the save-PDF sheet.
        assertEquals(ShareSheetPdfActivity::class.java.name, app.packageManager.resolveActivity(save, 0)!!.activityInfo.name)
        // Robolectric does not launch started activities itself, so the sheet is built with the
        // captured intent.
        val sheet = Robolectric.buildActivity(ShareSheetPdfActivity::class.java, save).setup().get()
        waitFor(1000) { sheet.isFinishing }
        // The media files are in insertion order, so the expected page counts are again [2, 1].
        assertEquals(listOf(2, 1), media.files.map { file -> PDDocument.load(file).use { it.numberOfPages } })
    }
}
