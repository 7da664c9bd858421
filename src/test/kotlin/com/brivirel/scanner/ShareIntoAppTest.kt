/*
 * Robolectric tests of importing content that another app hands over. Each test writes real files
 * into the cache directory, builds the share intent (SEND with one image, SEND_MULTIPLE with two
 * images, or VIEW of a PDF through a FileProvider URI) and starts NavigatorActivity with it. The
 * import runs in the background, so each test polls the repository's object store with waitFor
 * until documents or pages appear. It then checks how many documents and pages were stored.
 */
package com.brivirel.scanner

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Document
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.core.content.FileProvider
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.export.resetFileProviderRoots
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareIntoAppTest {

    /** An image shared to the app from another app opens the library's import and becomes a document. */
    @Test
    fun aSharedImageIsImportedAsADocument() {
        val app = RuntimeEnvironment.getApplication()
        // Both read permissions are granted so the import can read the shared file whichever of
        // the two it checks.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        val file = File(app.cacheDir, "shared.jpg")
        // A 120×160 green bitmap, saved as JPEG at quality 90, gives the import real image bytes
        // to decode.
        Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
            .let { image -> file.outputStream().use { image.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        // A file URI in EXTRA_STREAM is the form in which a sending app passes a single image.
        val share = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))

        // The Document box is read directly, so the count does not depend on any screen.
        val documents = GlobalContext.get().get<DocumentRepository>().storage.store.boxFor(Document::class.java)
        Robolectric.buildActivity(NavigatorActivity::class.java, share).setup().use {
            // The import runs in the background: wait for its document (at most ~20 s).
            repeat(10) { if (documents.count() == 0L) waitFor { documents.count() > 0 } }
            // Exactly one: a second document would mean the share was imported twice.
            assertEquals(1L, documents.count())
        }
    }

    /** Several images shared at once (SEND_MULTIPLE) are imported together as one document, a page for each image. */
    @Test
    fun sharedImagesAreImportedAsOneDocument() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        // The index gives distinct files, shared0.jpg (red) and shared1.jpg (blue).
        val images = listOf(Color.RED, Color.BLUE).mapIndexed { index, color ->
            val file = File(app.cacheDir, "shared$index.jpg")
            Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .let { image -> file.outputStream().use { image.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
            Uri.fromFile(file)
        }
        // putParcelableArrayListExtra needs an ArrayList, so the list of URIs is copied into one.
        val share = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(images))

        val store = GlobalContext.get().get<DocumentRepository>().storage.store
        Robolectric.buildActivity(NavigatorActivity::class.java, share).setup().use {
            // The wait ends at two pages, one for each image, rather than at the first document,
            // which may appear before its pages do.
            repeat(10) { if (store.boxFor(Page::class.java).count() < 2) waitFor { store.boxFor(Page::class.java).count() >= 2 } }
            // single() throws if there is no document or more than one, which enforces the
            // one-document rule.
            val document = store.boxFor(Document::class.java).all.single()
            // Pages belong to the document through their relation's targetId, so only pages linked
            // to this document are counted.
            assertEquals(2, store.boxFor(Page::class.java).all.count { it.document.targetId == document.id })
        }
    }

    /** A PDF opened with the app (VIEW) is imported as a document with one page per PDF page. */
    @Test
    fun aViewedPdfIsImportedPageByPage() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        resetFileProviderRoots()
        val file = File(app.cacheDir, "Lease.pdf")
        // Two blank pages are saved to the file, and use closes the PDDocument afterwards.
        PDDocument().use { pdf -> repeat(2) { pdf.addPage(PDPage()) }; pdf.save(file) }
        // getUriForFile gives a content URI under the "<package>.provider" authority, and it
        // throws IllegalArgumentException if the file lies outside that provider's configured
        // paths.
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(app, "${app.packageName}.provider", file), "application/pdf")

        val store = GlobalContext.get().get<DocumentRepository>().storage.store
        Robolectric.buildActivity(NavigatorActivity::class.java, view).setup().use {
            repeat(10) { if (store.boxFor(Page::class.java).count() < 2) waitFor { store.boxFor(Page::class.java).count() >= 2 } }
            val document = store.boxFor(Document::class.java).all.single()
            // The document is named after the file without its extension: "Lease.pdf" becomes
            // "Lease".
            assertEquals("Lease", document.name)
            assertEquals(2, store.boxFor(Page::class.java).all.count { it.document.targetId == document.id })
        }
    }
}
