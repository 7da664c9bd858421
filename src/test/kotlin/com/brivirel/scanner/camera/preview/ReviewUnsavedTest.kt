package com.brivirel.scanner.camera.preview

import android.content.DialogInterface
import android.graphics.Bitmap
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavGraph
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.ActionCameraRootPreviewDialog
import com.brivirel.scanner.camera.CameraViewModel
import com.brivirel.scanner.camera.UnsavedDocAlertDialogFragment
import com.brivirel.scanner.camera.deskPicture
import com.brivirel.scanner.camera.documentStore
import com.brivirel.scanner.detector.ImageSource
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.screen.OpenFromDoc
import com.brivirel.scanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** B5: leaving the review of captured pages asks about the unsaved document; "delete" drops it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReviewUnsavedTest {

    @Test
    fun backOnReviewAsksAndDeletesUnsavedDocument() {
        val (wrapper, _) = documentStore()
        val shot = java.io.ByteArrayOutputStream().also { deskPicture().compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        val camera: CameraViewModel = GlobalContext.get().get { parametersOf(null, Path.root, OpenFromDoc.None, 0) }
        runBlocking { camera.processImages(listOf(ImageSource(shot, false, DetectPagesTabMode.Single))) }
        val document = wrapper.store.boxFor(Document::class.java).all.single()

        val activity = Robolectric.buildActivity(NavigatorActivity::class.java).setup().get()
        // The app's graph entered at the camera graph's review screen, with the arguments the camera hands it.
        val graph = activity.navController.navInflater.inflate(R.navigation.nav_graph).apply {
            setStartDestination(R.id.cameraNav)
            ((findNode(R.id.cameraNav) as NavGraph).findNode(R.id.nav_graph_camera) as NavGraph).setStartDestination(R.id.cameraDocumentPreviewFragment)
        }
        activity.navController.setGraph(graph, ActionCameraRootPreviewDialog(0, document.path.path, Path.root.path).arguments)
        waitFor { (activity.currentFragment as? CameraDocumentPreviewFragment)?.binding2?.viewPager?.adapter?.itemCount == 1 }

        activity.onBackPressed()
        waitFor { activity.currentFragment is UnsavedDocAlertDialogFragment }
        ((activity.currentFragment as UnsavedDocAlertDialogFragment).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { wrapper.store.boxFor(Document::class.java).count() == 0L }
        assertEquals(0L, wrapper.store.boxFor(Document::class.java).count())
    }
}
