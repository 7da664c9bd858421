package com.brivirel.scanner.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.appcompat.app.AlertDialog
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.HighlightRepository
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.entities.highlight.HighlightData
import com.brivirel.scanner.documents.entities.highlight.HighlightPathAction2
import com.brivirel.scanner.documents.entities.highlight.HighlightType
import com.brivirel.scanner.documents.entities.sign.MovePathAction
import com.brivirel.scanner.editor.ResizingPageDialogFragment
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.topFragment
import com.brivirel.scanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The rotate button of the document screen turns the shown page a quarter clockwise, in storage and on screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RotatePageTest {

    private val pages get() = GlobalContext.get().get<DocumentRepository>().boxStore.boxFor(Page::class.java)

    /** The document screen on page a of two, its picture [width] × [height], blue with red up to [redRight], [redBottom]. */
    private fun openOnPicture(width: Int, height: Int, redRight: Float, redBottom: Float): DocumentPreviewFragment {
        val document = storedDocument("Letter", "a", "b")
        val w = width.toFloat()
        val h = height.toFloat()
        pages.put(pages.all.first { it.pageId == "a" }.apply { originalImageFileName = "a0.jpg"; cropArea = floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h) })
        val fragment = openDocumentScreen(document, 2)
        val page = fragment.viewModel.getCurrentPage()!!
        page.imageFile.parentFile!!.mkdirs()
        val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.BLUE)
            Canvas(this).drawRect(0f, 0f, redRight, redBottom, Paint().apply { color = Color.RED })
        }
        page.imageFile.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return fragment
    }

    @Test
    fun rotateButtonTurnsTheShownPage() {
        // A 20 × 30 picture, its top half red.
        val fragment = openOnPicture(20, 30, 20f, 15f)

        fragment.actionsBinding!!.rotateImageView.performClick()
        val shown = { BitmapFactory.decodeFile(fragment.viewModel.pagesLiveData.value!!.first { it.id == "a" }.imageFile.path) }
        waitFor(1000) { shown()?.width == 30 }

        assertEquals(90, pages.all.first { it.pageId == "a" }.imagesRotationAngleAfterCreation)
        assertEquals(0, pages.all.first { it.pageId == "b" }.imagesRotationAngleAfterCreation)
        // The shown picture is 30 × 20, its right half red (the top turned clockwise).
        assertEquals(30 to 20, shown()?.let { it.width to it.height })
        assertTrue(Color.red(shown().getPixel(25, 10)) > 200 && Color.blue(shown().getPixel(5, 10)) > 200)
    }

    /** A second tap as soon as the first has stored its angle (its picture still being turned): angle and picture agree. */
    @Test
    fun quickSecondTapKeepsAngleAndPictureTogether() {
        // A 400 × 200 picture, its left half red.
        val fragment = openOnPicture(400, 200, 200f, 200f)
        val angle = { pages.all.first { it.pageId == "a" }.imagesRotationAngleAfterCreation }

        fragment.actionsBinding!!.rotateImageView.performClick()
        waitFor(1000) { angle() == 90 }
        fragment.actionsBinding!!.rotateImageView.performClick()
        waitFor(1000) { !fragment.viewModel.isBusy }

        // Turned once: 200 × 400, red on top; twice: 400 × 200, blue on the left.
        val picture = BitmapFactory.decodeFile(fragment.viewModel.getCurrentPage()!!.imageFile.path)
        val expected = if (angle() == 90) listOf(200, 400, true) else listOf(400, 200, false)
        assertEquals(expected, listOf(picture.width, picture.height, Color.red(picture.getPixel(10, 10)) > 200))
    }

    /** A page with a marker: rotate asks to drop it first; Cancel leaves the page as it was, OK turns it without the marker. */
    @Test
    fun rotatingAHighlightedPageAsksToDropTheHighlight() {
        val fragment = openOnPicture(20, 30, 20f, 15f)
        // The shown picture, as the original.
        fragment.viewModel.getCurrentPage()!!.run { imageFile.copyTo(file) }
        val highlights = GlobalContext.get().get<HighlightRepository>()
        val marker = HighlightPathAction2(HighlightType.Yellow, null, MovePathAction(5f, 5f, 0), 10f, 255)
        runBlocking { highlights.createOrUpdatePageHighlight("a", HighlightData(0, listOf(marker))) }
        val activity = fragment.requireActivity() as NavigatorActivity
        fun rotateAndAnswer(button: Int) {
            fragment.actionsBinding!!.rotateImageView.performClick()
            waitFor { activity.topFragment is ResizingPageDialogFragment }
            ((activity.topFragment as ResizingPageDialogFragment).dialog as AlertDialog).getButton(button).performClick()
            waitFor(1000) { activity.topFragment is DocumentPreviewFragment && !fragment.viewModel.isBusy }
        }
        // The stored angle, the widths of the original and the shown picture, whether the marker is stored.
        val page = { fragment.viewModel.getCurrentPage()!!.let { listOf(pages.all.first { it.pageId == "a" }.imagesRotationAngleAfterCreation,
            BitmapFactory.decodeFile(it.imageFile.path).width, BitmapFactory.decodeFile(it.file.path).width, runBlocking { highlights.getHighlight("a") } != null) } }

        rotateAndAnswer(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(listOf(0, 20, 20, true), page())
        rotateAndAnswer(AlertDialog.BUTTON_POSITIVE)
        assertEquals(listOf(90, 30, 30, false), page())
    }
}
