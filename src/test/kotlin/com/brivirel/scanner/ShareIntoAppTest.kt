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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareIntoAppTest {

    /** A5: an image shared to the app from another app opens the library's import and becomes a document. */
    @Test
    fun aSharedImageIsImportedAsADocument() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        val file = File(app.cacheDir, "shared.jpg")
        Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
            .let { image -> file.outputStream().use { image.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        val share = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))

        val documents = GlobalContext.get().get<DocumentRepository>().storage.store.boxFor(Document::class.java)
        Robolectric.buildActivity(NavigatorActivity::class.java, share).setup().use {
            // The import runs in the background: wait for its document (at most ~20 s).
            repeat(10) { if (documents.count() == 0L) waitFor { documents.count() > 0 } }
            assertEquals(1L, documents.count())
        }
    }
}
