package com.brivirel.scanner.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.core.os.bundleOf
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.editor.crop.CropFragment
import com.brivirel.scanner.preview.openDocumentScreen
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** D5: on the crop screen over a document, a corner dragged inward and saved becomes the page's crop; its image is cut again from the original. */
@RunWith(RobolectricTestRunner::class)
class CropPageTest {

    @Test
    fun draggedCornerIsSavedAsThePageCrop() {
        val document = storedDocument("Letter", "a")
        val repository = GlobalContext.get().get<DocumentRepository>()
        val pages = repository.boxStore.boxFor(Page::class.java)
        val images = File(document.resolveFile(repository.filesDir), "images").apply { mkdirs() }
        File(images, "a-original.jpg").outputStream().use {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        pages.put(pages.all.single().apply { originalImageFileName = "a-original.jpg" })
        val screen = openDocumentScreen(document)

        val crop = CropFragment().apply { arguments = bundleOf("pageId" to "a", "source" to "Preview") }
        crop.show(screen.parentFragmentManager, null)
        waitFor { crop.binding?.cropView?.drawable != null && crop.binding!!.cropView.width > 0 }
        val view = crop.binding!!.cropView
        val scale = view.width / 200f
        val top = (view.height - 100 * scale) / 2
        fun touch(action: Int, x: Float, y: Float) {
            val now = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        }
        touch(MotionEvent.ACTION_DOWN, 1f, top + 1f)
        touch(MotionEvent.ACTION_MOVE, 40f * scale, top + 20f * scale)
        touch(MotionEvent.ACTION_UP, 40f * scale, top + 20f * scale)
        crop.binding!!.cropPanelBinding.saveView.performClick()
        waitFor { pages.all.single().cropArea?.get(0)?.let { it > 30f } == true }
        shadowOf(Looper.getMainLooper()).idle()

        val area = pages.all.single().cropArea!!
        assertEquals(40f, area[0], 2f)
        assertEquals(20f, area[1], 2f)
        assertEquals(200, BitmapFactory.decodeFile(File(images, "a.jpg").path).width)
    }
}
