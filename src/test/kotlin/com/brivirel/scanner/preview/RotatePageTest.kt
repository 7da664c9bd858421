package com.brivirel.scanner.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** D6: the rotate button of the document screen turns the shown page a quarter clockwise, in storage and on screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RotatePageTest {

    @Test
    fun rotateButtonTurnsTheShownPage() {
        val document = storedDocument("Letter", "a", "b")
        val pages = GlobalContext.get().get<DocumentRepository>().boxStore.boxFor(Page::class.java)
        pages.put(pages.all.first { it.pageId == "a" }.apply { originalImageFileName = "a0.jpg"; cropArea = floatArrayOf(0f, 0f, 20f, 0f, 20f, 30f, 0f, 30f) })
        val fragment = openDocumentScreen(document, 2)
        // A 20 × 30 picture, its top half red.
        val page = fragment.viewModel.getCurrentPage()!!
        page.imageFile.parentFile!!.mkdirs()
        val picture = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.BLUE)
            Canvas(this).drawRect(0f, 0f, 20f, 15f, Paint().apply { color = Color.RED })
        }
        page.imageFile.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 100, it) }

        fragment.actionsBinding!!.rotateImageView.performClick()
        val shown = { BitmapFactory.decodeFile(fragment.viewModel.pagesLiveData.value!!.first { it.id == "a" }.imageFile.path) }
        waitFor(1000) { shown()?.width == 30 }

        assertEquals(90, pages.all.first { it.pageId == "a" }.imagesRotationAngleAfterCreation)
        assertEquals(0, pages.all.first { it.pageId == "b" }.imagesRotationAngleAfterCreation)
        // The shown picture is 30 × 20, its right half red (the top turned clockwise).
        assertEquals(30 to 20, shown()?.let { it.width to it.height })
        assertTrue(Color.red(shown().getPixel(25, 10)) > 200 && Color.blue(shown().getPixel(5, 10)) > 200)
    }
}
