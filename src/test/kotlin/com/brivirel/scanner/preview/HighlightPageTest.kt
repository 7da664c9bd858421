package com.brivirel.scanner.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.HighlightRepository
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.entities.Page2
import com.brivirel.scanner.documents.entities.highlight.HighlightType
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A premium user's marker stroke on the shown page, in the colour, thickness and opacity chosen on its panel, is stored as
 * that page's highlight and drawn into its image. */
@RunWith(RobolectricTestRunner::class)
class HighlightPageTest {

    /** Advertiser keeps the first app's premium watcher for the whole run: its user is unpaid again after this test, with no stored flag, as before it. */
    @After
    fun unpaid() {
        GlobalContext.get().get<PremiumStatusWatcher>().adsSettings.prefs.edit().remove("scanner.premium").commit()
    }

    @Test
    fun markerStrokeIsStoredOnThePage() {
        val (fragment, page) = openMarker()
        val drawView = fragment.binding!!.drawView
        stroke(drawView, 10f, 80f)
        fragment.binding!!.highlightPanelLayout.saveView.performClick()

        waitFor { stored()?.highlights?.isNotEmpty() == true }
        assertTrue(stored()!!.highlights.isNotEmpty())
        // The black page's image now shows the yellow marker.
        assertTrue("max red ${pagePixels(page).maxOf { Color.red(it) }}", pagePixels(page).any { Color.red(it) > 25 })
        assertEquals(View.GONE, drawView.visibility)
        // Once the panel has gone, the marker's strokes are wiped from the draw view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(drawView.highlightPathActions.isEmpty())
    }

    /** Green and the thickest line chosen on the panel: the stroke is saved green and wider than the marker's default. */
    @Test
    fun chosenColourAndThicknessAreSaved() {
        val (fragment, page) = openMarker()
        val panel = fragment.binding!!.highlightPanelLayout
        tap(panel.root.findViewById(R.id.greenRadioButton))
        tap(panel.scribbleSeekBar, along = 0.95f)
        val proportion = fragment.binding!!.drawView.realToDisplayImageSizeProportion!!
        stroke(fragment.binding!!.drawView, 10f, 80f)
        tap(panel.saveView)

        waitFor { stored()?.highlights?.isNotEmpty() == true }
        val line = stored()!!.highlights.first()
        assertEquals(HighlightType.Green, line.highlightType)
        // The default thickness (3 of 6) draws the marker's base width.
        assertTrue("${line.strokeWidth}", line.strokeWidth > fragment.resources.getDimension(R.dimen.highlight_stroke_width) * proportion)
        assertTrue(pagePixels(page).any { Color.green(it) > 60 && Color.red(it) < 30 })
    }

    /** Own opens the colour chooser; a tap on its palette, a quarter across and halfway down (a full yellow-green), is the colour OK gives the marker. */
    @Test
    fun ownColourIsPickedFromThePalette() {
        val (fragment, _) = openMarker()
        tap(fragment.binding!!.highlightPanelLayout.addColorButton)
        val chooser = fragment.binding!!.colorChooserPanelLayout
        assertEquals(View.VISIBLE, chooser.root.visibility)
        tap(chooser.colorPicker, along = 0.25f)
        tap(chooser.saveView)
        stroke(fragment.binding!!.drawView, 10f, 80f)
        tap(fragment.binding!!.highlightPanelLayout.saveView)

        waitFor { stored()?.highlights?.isNotEmpty() == true }
        val line = stored()!!.highlights.first()
        assertEquals(HighlightType.Color, line.highlightType)
        val color = line.color!!
        assertTrue(Integer.toHexString(color), Color.green(color) > 240 && Color.red(color) in 100..160 && Color.blue(color) < 10)
    }

    /** The eraser, drawn over a marker stroke, leaves the page as it was. */
    @Test
    fun eraserRemovesAStroke() {
        val (fragment, page) = openMarker()
        val panel = fragment.binding!!.highlightPanelLayout
        stroke(fragment.binding!!.drawView, 10f, 80f)
        tap(panel.root.findViewById(R.id.eraseRadioButton))
        tap(panel.scribbleSeekBar, along = 0.95f)
        stroke(fragment.binding!!.drawView, 10f, 80f)
        tap(panel.saveView)

        waitFor { stored()?.highlights?.isNotEmpty() == true }
        assertTrue(stored()!!.highlights.any { it.highlightType == HighlightType.Erase })
        assertTrue("max red ${pagePixels(page).maxOf { Color.red(it) }}", pagePixels(page).none { Color.red(it) > 25 })
    }

    /** A premium user's one-page document, whose black page is under the open marker. */
    private fun openMarker(): Pair<DocumentPreviewFragment, Page2> {
        // Paid only here, by the test's own code.
        GlobalContext.get().get<PremiumStatusWatcher>().adsSettings.isPremium = true
        val document = storedDocument("Letter", "a")
        // The page's original image, which the marker is drawn over.
        val pages = GlobalContext.get().get<DocumentRepository>().boxStore.boxFor(Page::class.java)
        pages.put(pages.all.single().apply { originalImageFileName = "a0.jpg" })
        val fragment = openDocumentScreen(document)
        val page = fragment.viewModel.getCurrentPage()!!
        listOf(page.imageFile, page.croppedFile).forEach { file ->
            file.parentFile!!.mkdirs()
            file.outputStream().use { Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }

        fragment.actionsBinding!!.highlightImageView.performClick()
        val drawView = fragment.binding!!.drawView
        waitFor { drawView.drawableBorders?.width() ?: 0f > 0f }
        assertEquals(View.VISIBLE, drawView.visibility)
        return fragment to page
    }

    /** A finger's line on the marker's draw view, diagonally from [from] to [to] past its page's corner. */
    private fun stroke(drawView: com.brivirel.scanner.highlight.DrawView, from: Float, to: Float) {
        val borders = drawView.drawableBorders!!
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)
            .forEach { (action, offset) ->
                drawView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, borders.left + offset, borders.top + offset, 0))
            }
    }

    private fun stored() = runBlocking { GlobalContext.get().get<HighlightRepository>().getHighlight("a") }

    private fun pagePixels(page: Page2): IntArray {
        val shown = BitmapFactory.decodeFile(page.croppedFile.path)
        return IntArray(shown.width * shown.height).also { shown.getPixels(it, 0, shown.width, 0, 0, shown.width, shown.height) }
    }
}
