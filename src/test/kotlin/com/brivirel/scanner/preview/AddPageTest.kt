package com.brivirel.scanner.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** D4: "import" in the add-page dialog opens the picker, and the picked image becomes the document's last page. */
@RunWith(RobolectricTestRunner::class)
class AddPageTest {

    @Test
    fun pickedImageBecomesLastPage() {
        val document = storedDocument("Letter", "a")
        val fragment = openDocumentScreen(document)
        val activity = fragment.requireActivity()

        val dialog = AddPageDialogFragment()
        dialog.show(activity.supportFragmentManager, "addPage")
        waitFor { dialog.view != null }
        dialog.requireView().findViewById<android.view.View>(R.id.importView).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivityForResult.intent.action)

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
