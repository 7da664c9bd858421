package com.brivirel.scanner.sign

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.brivirel.scanner.documents.db.SignatureRepository
import kotlinx.coroutines.runBlocking
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.sign.ActionType
import com.brivirel.scanner.documents.db.entities.sign.AttachedSignature
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.entities.sign.SignColor
import com.brivirel.scanner.preview.DocumentPreviewFragment
import com.brivirel.scanner.preview.openDocumentScreen
import com.brivirel.scanner.preview.tap
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A signature a premium user draws on the document screen is kept in the signature library, placed on the shown page, resized by its frame's handle
 * and recoloured on the panel and, on save, kept as that page's signature and drawn on its image; signed again, it shows there and a second is kept beside it. */
@RunWith(RobolectricTestRunner::class)
class PlaceSignatureTest {

    /** Advertiser keeps the first app's premium watcher for the whole run: its user is unpaid again after this test, with no stored flag, as before it. */
    @After
    fun unpaid() {
        GlobalContext.get().get<PremiumStatusWatcher>().adsSettings.prefs.edit().remove("scanner.premium").commit()
    }

    @Test
    fun placedSignatureIsSavedOnThePage() {
        val fragment = placeDrawnSignature()
        val panel = fragment.binding!!.signaturePanelLayout
        val placing = fragment.binding!!.editSignImageView
        // The drawn signature is kept in the signature library, selected, and placed.
        val kept = runBlocking { GlobalContext.get().get<SignatureRepository>().loadAllLibrarySignatures() }.single()
        // The finger's stroke is kept as the pad recorded it: a move, a curve for each move of the finger, a line to where it lifted.
        assertEquals(listOf(ActionType.MOVE, ActionType.QUAD, ActionType.QUAD, ActionType.LINE), kept.pathActions.map { it.type })
        assertEquals(kept.id, fragment.selectedSignatureId)
        assertEquals(View.VISIBLE, fragment.actionsBinding!!.root.visibility)
        // The frame's left-top handle dragged outward enlarges the placed signature (it is placed in the page's corner).
        val before = android.graphics.RectF(placing.signs.selectedSign!!.bounds)
        val frame = placing.highlighter.inflate(before)
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 10f, MotionEvent.ACTION_UP to 10f)
            .forEach { (action, by) -> placing.dispatchTouchEvent(MotionEvent.obtain(time, time, action, frame.left - by, frame.top - by, 0)) }
        assertTrue(placing.signs.selectedSign!!.bounds.width() > before.width())

        panel.saveView.performClick()
        waitFor { pages().all.single().signatures.size == 1 }
        val saved = pages().all.single().signatures.single()
        assertEquals(fragment.selectedSignatureId, saved.libraryParentSignature.targetId)
        // Within the page, but for the placing view's whole-pixel page size (the page is shown 160 px wide here, 300 / 160 a pixel).
        assertTrue(saved.right <= 302f && saved.bottom <= 402f && saved.left < saved.right)
        // The page's image is drawn again with the signature, black on the white page, within its bounds.
        val page = fragment.viewModel.getCurrentPage()!!
        waitFor { darkPixels(page.croppedFile, saved) > 0 }
        assertTrue(darkPixels(page.croppedFile, saved) > 0)

        // Signed again: the first signature shows in the placing view; the library's, placed and moved to the page's top left, is saved beside it.
        fragment.actionsBinding!!.signImageView.performClick()
        waitFor { placing.signs.signs.size == 1 && panel.signaturePicker.adapter!!.itemCount == 1 }
        val list = panel.signaturePicker
        list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 0) }.itemView.performClick()
        waitFor { placing.signs.signs.size == 2 }
        val placed = placing.signs.selectedSign!!.bounds
        val borders = placing.drawableBorders!!
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f).forEach { (action, by) ->
            placing.dispatchTouchEvent(MotionEvent.obtain(time, time, action, placed.centerX() + by * (borders.left - placed.left), placed.centerY() + by * (borders.top - placed.top), 0))
        }
        panel.saveView.performClick()
        waitFor { pages().all.single().signatures.size == 2 }
        val both = pages().all.single().signatures.toList()
        assertEquals(2, both.size)
        waitFor { both.all { darkPixels(page.croppedFile, it) > 0 } }
        assertTrue(both.all { darkPixels(page.croppedFile, it) > 0 })
        assertTrue(both.any { it.left < 10f && it.top < 10f })
    }

    /** Laid out again at half its size, the placing view keeps the placed signature where it was on the page, scaled with it. */
    @Test
    fun placedSignatureKeepsItsPlaceOnRelayout() {
        val placing = placeDrawnSignature().binding!!.editSignImageView
        val old = android.graphics.RectF(placing.drawableBorders!!)
        val before = android.graphics.RectF(placing.signs.selectedSign!!.bounds)
        val (w, h) = placing.width / 2 to placing.height / 2
        placing.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        placing.layout(0, 0, w, h)

        // Each edge keeps its offset from the page's top left, scaled as the page is.
        val new = placing.drawableBorders!!
        val scale = new.height() / old.height()
        val after = placing.signs.selectedSign!!.bounds
        assertEquals(new.left + (before.left - old.left) * scale, after.left, 1f)
        assertEquals(new.top + (before.top - old.top) * scale, after.top, 1f)
        assertEquals(new.left + (before.right - old.left) * scale, after.right, 1f)
        assertEquals(new.top + (before.bottom - old.top) * scale, after.bottom, 1f)
    }

    /** The dark pixels of the page's image [file] within [signature]'s stored bounds. */
    private fun darkPixels(file: java.io.File, signature: AttachedSignature): Int {
        val image = BitmapFactory.decodeFile(file.path) ?: return 0
        val bounds = Rect(signature.left.toInt(), signature.top.toInt(), signature.right.toInt(), signature.bottom.toInt())
        bounds.intersect(0, 0, image.width, image.height)
        return (bounds.left until bounds.right).sumOf { x -> (bounds.top until bounds.bottom).count { y -> Color.red(image.getPixel(x, y)) < 100 } }
    }

    /** Blue chosen on the signature panel colours the placed signature, which is saved blue. */
    @Test
    fun chosenColourRecoloursThePlacedSignature() {
        val fragment = placeDrawnSignature()
        val panel = fragment.binding!!.signaturePanelLayout
        tap(panel.root.findViewById(R.id.blueRadioButton))
        tap(panel.saveView)
        waitFor { pages().all.single().signatures.size == 1 }
        assertEquals(SignColor.Blue, pages().all.single().signatures.single().color)
    }

    private fun pages() = GlobalContext.get().get<DocumentRepository>().boxStore.boxFor(Page::class.java)

    /** A premium user's signature drawn on the document screen's pad and OK'd: returns once it is placed on the page. */
    private fun placeDrawnSignature(): DocumentPreviewFragment {
        // Paid only here, by the test's own code.
        GlobalContext.get().get<PremiumStatusWatcher>().adsSettings.isPremium = true
        val document = storedDocument("Letter", "a")
        val fragment = openDocumentScreen(document)
        // The page's original image, cropped whole (the page is drawn again from it), and its shown image: white.
        pages().put(pages().all.single().apply { originalImageFileName = "a0.jpg"; cropArea = floatArrayOf(0f, 0f, 300f, 0f, 300f, 400f, 0f, 400f) })
        val page = fragment.viewModel.getCurrentPage()!!
        listOf(page.imageFile, page.croppedFile).forEach { file ->
            file.parentFile!!.mkdirs()
            file.outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }

        fragment.actionsBinding!!.signImageView.performClick()
        val panel = fragment.binding!!.signaturePanelLayout
        panel.addNewSignatureView.performClick()
        val drawView = fragment.binding!!.drawSignatureView
        waitFor { drawView.width > 0 }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 120f)
            .forEach { (action, at) -> drawView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at, at / 2, 0)) }
        panel.saveView.performClick()
        waitFor { fragment.binding!!.editSignImageView.signs.signs.size == 1 }
        return fragment
    }
}
