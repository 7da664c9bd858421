package com.brivirel.scanner.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.scanner.LibraryToDocumentPreviewNavDirections
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** D4: an image picked in the gallery from the document screen becomes the document's last page. */
@RunWith(RobolectricTestRunner::class)
class AddPageTest {

    @Test
    fun pickedImageBecomesLastPage() {
        val document = storedDocument("Letter", "a")
        val directions = LibraryToDocumentPreviewNavDirections("Document", document.path.path, "Library", 0, false, null, false)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = DocumentPreviewFragment().apply { arguments = directions.arguments }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.binding?.viewPager?.adapter?.itemCount == 1 }

        val picked = File(activity.cacheDir, "picked.jpg")
        picked.outputStream().use { Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // What the system picker hands back to the add-page import.
        fragment.onActivityResult(9121, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitFor { fragment.binding?.viewPager?.adapter?.itemCount == 2 }

        val pageIds = GlobalContext.get().get<DocumentRepository>().getDocumentPageIds(document.path)!!
        assertEquals(2, pageIds.size)
        assertEquals("a", pageIds.first().pageId)
    }
}
