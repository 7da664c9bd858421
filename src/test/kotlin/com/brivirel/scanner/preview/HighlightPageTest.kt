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
import com.brivirel.scanner.documents.db.entities.Page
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

/** D9: a premium user's marker stroke on the shown page is stored as that page's highlight and drawn into its image. */
@RunWith(RobolectricTestRunner::class)
class HighlightPageTest {

    /** Advertiser keeps the first app's premium watcher for the whole run: its user is unpaid again after this test, with no stored flag, as before it. */
    @After
    fun unpaid() {
        GlobalContext.get().get<PremiumStatusWatcher>().adsSettings.prefs.edit().remove("scanner.premium").commit()
    }

    @Test
    fun markerStrokeIsStoredOnThePage() {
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
        val borders = drawView.drawableBorders!!
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_UP to 80f)
            .forEach { (action, offset) ->
                drawView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, borders.left + offset, borders.top + offset, 0))
            }
        fragment.binding!!.highlightPanelLayout.saveView.performClick()

        val stored = { runBlocking { GlobalContext.get().get<HighlightRepository>().getHighlight("a") } }
        waitFor { stored()?.highlights?.isNotEmpty() == true }
        assertTrue(stored()!!.highlights.isNotEmpty())
        // The black page's image now shows the yellow marker.
        val shown = BitmapFactory.decodeFile(page.croppedFile.path)
        val pixels = IntArray(shown.width * shown.height).also { shown.getPixels(it, 0, shown.width, 0, 0, shown.width, shown.height) }
        assertTrue("max red ${pixels.maxOf { Color.red(it) }}", pixels.any { Color.red(it) > 25 })
        assertEquals(View.GONE, drawView.visibility)
        // Once the panel has gone, the marker's strokes are wiped from the draw view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(drawView.highlightPathActions.isEmpty())
    }
}
