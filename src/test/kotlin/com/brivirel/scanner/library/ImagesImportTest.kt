package com.brivirel.scanner.library

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import com.brivirel.scanner.analytics.event.ImportDone
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.imagepicker.Success
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** C5: two images picked in the gallery become one new document with two pages. */
@RunWith(RobolectricTestRunner::class)
class ImagesImportTest {

    @Test
    fun twoPickedImagesBecomeDocumentWithTwoPages() {
        val app = RuntimeEnvironment.getApplication()
        val uris = listOf(Color.RED, Color.BLUE).mapIndexed { i, color ->
            val file = File(app.cacheDir, "picked$i.jpg")
            val image = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            file.outputStream().use { image.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Uri.fromFile(file)
        }
        // What the system picker hands back for the two images.
        val picked = Success(uris)
        val viewModel: ImagesImportViewModel = GlobalContext.get().get { parametersOf(Path.root) }
        viewModel.processUris(picked.images, false, ImportDone.Source.Library, false)

        val repository = GlobalContext.get().get<DocumentRepository>()
        val documents = repository.storage.store.boxFor(Document::class.java)
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.recognitionDoneSignal.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(Unit, viewModel.recognitionDoneSignal.value)
        val document = documents.all.single()
        assertEquals(2, repository.getDocumentPageIds(document.path)!!.size)
    }
}
