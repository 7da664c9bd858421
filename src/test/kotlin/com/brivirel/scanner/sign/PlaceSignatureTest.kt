package com.brivirel.scanner.sign

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.brivirel.scanner.documents.db.SignatureRepository
import kotlinx.coroutines.runBlocking
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Page
import com.brivirel.scanner.documents.db.entities.sign.ActionType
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

/** D10: a signature a premium user draws on the document screen is kept in the signature library, placed on the shown page, resized by its frame's handle
 * and recoloured on the panel and, on save, kept as that page's signature. */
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
    }

    /** D10: blue chosen on the signature panel colours the placed signature, which is saved blue. */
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
        val page = fragment.viewModel.getCurrentPage()!!
        page.file.parentFile!!.mkdirs()
        page.file.outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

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
