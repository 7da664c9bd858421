package com.brivirel.scanner.camera.unsaved

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.brivirel.scanner.camera.CameraViewModel
import com.brivirel.scanner.detector.ImageSource
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.screen.OpenFromDoc
import kotlinx.coroutines.runBlocking
import com.brivirel.scanner.camera.hostDialogOverScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The camera screen's place under the sheet: it holds the camera view model. */
class ScreenUnderUnsavedSheet : Fragment() {
    val cameraViewModel: CameraViewModel by viewModel { parametersOf(null, Path.root, OpenFromDoc.None, 0) }
}

/** B5: leaving the camera with unsaved pages asks first; "discard" drops the scanned document. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UnsavedDocDialogTest {

    @Test
    fun leavingWithUnsavedPagesAsksAndDiscards() {
        val app = RuntimeEnvironment.getApplication()
        val store = GlobalContext.get().get<DocumentRepository>().boxStore
        val (_, host) = hostDialogOverScreen<ScreenUnderUnsavedSheet, UnsavedDocDialogFragment>()
        val navController = host.navController
        val viewModel = (host.childFragmentManager.primaryNavigationFragment as ScreenUnderUnsavedSheet).cameraViewModel

        // Two pictures scanned into a new document.
        val picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        Canvas(picture).apply {
            drawColor(Color.DKGRAY)
            drawRect(80f, 50f, 320f, 250f, Paint().apply { color = Color.WHITE })
        }
        val file = File(app.cacheDir, "page.png").apply { outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        runBlocking { viewModel.processImages(listOf(ImageSource(file), ImageSource(file))) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, store.boxFor(Document::class.java).count())

        navController.navigate(navController.graph.findNode("dialog")!!.id, Bundle().apply {
            putSerializable("unsavedAction", UnsavedAction.DIRECTION)
            putSerializable("direction", CameraDirection.LIBRARY)
        })
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.childFragmentManager.fragments.filterIsInstance<UnsavedDocDialogFragment>().single()
        assertEquals("Open the library? 2 pages are not saved.", sheet.binding!!.descriptionView.text.toString())

        sheet.binding!!.switchWithoutSavingButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 5_000
        while ((store.boxFor(Document::class.java).count() > 0 || viewModel.directionState.value == null) &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, store.boxFor(Document::class.java).count())
        assertTrue(viewModel.directionState.value != null)
    }
}
