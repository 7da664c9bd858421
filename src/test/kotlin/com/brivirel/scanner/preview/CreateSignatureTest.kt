package com.brivirel.scanner.preview

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.brivirel.scanner.documents.db.SignatureRepository
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** D10: a signature drawn with "create signature" on the document screen is kept in the signature library. */
@RunWith(RobolectricTestRunner::class)
class CreateSignatureTest {

    @Test
    fun drawnSignatureIsKeptInTheLibrary() {
        val document = storedDocument("Letter", "a")
        val fragment = openDocumentScreen(document)

        fragment.actionsBinding!!.signImageView.performClick()
        val panel = fragment.binding!!.signaturePanelLayout
        panel.addNewSignatureView.performClick()
        val drawView = fragment.binding!!.drawSignatureView
        waitFor { drawView.width > 0 }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 120f)
            .forEach { (action, at) -> drawView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at, at / 2, 0)) }
        panel.saveView.performClick()

        val library = GlobalContext.get().get<SignatureRepository>()
        waitFor { fragment.selectedSignatureId != null }
        val saved = runBlocking { library.loadAllLibrarySignatures() }.single()
        assertTrue(saved.pathActions.isNotEmpty())
        assertEquals(saved.id, fragment.selectedSignatureId)
        assertEquals(View.VISIBLE, fragment.actionsBinding!!.root.visibility)
    }
}
