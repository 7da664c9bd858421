package com.brivirel.scanner.memoryLimit

import android.view.View
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.ActionCameraRootPreviewDialog
import com.brivirel.scanner.camera.hostFragment
import com.brivirel.scanner.camera.scanDeskPage
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewFragment
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The memory-limit warning on the camera's review screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemoryLimitDialogTest {

    /**
     * The review screen's view model posts its memory-limit event when a page's filter does not fit in the free heap
     * (`applyFilterAndSave`); the test posts it, since a 4 GB test heap always has room for a bitmap. The screen shows
     * the warning and its OK button closes it.
     */
    @Test
    fun memoryLimitEventOnReviewScreenShowsTheWarningAndOkClosesIt() {
        scanDeskPage()
        val document = GlobalContext.get().get<DocumentRepository>().boxStore.boxFor(Document::class.java).all.single()
        val host = NavHostFragment()
        hostFragment(host)
        // The app's graph entered at the camera graph's review screen, with the arguments the camera hands it.
        val graph = host.navController.navInflater.inflate(R.navigation.nav_graph).apply {
            setStartDestination(R.id.cameraNav)
            ((findNode(R.id.cameraNav) as NavGraph).findNode(R.id.nav_graph_camera) as NavGraph).setStartDestination(R.id.cameraDocumentPreviewFragment)
        }
        host.navController.setGraph(graph, ActionCameraRootPreviewDialog(0, document.path.path, Path.root.path).arguments)
        waitFor { host.childFragmentManager.primaryNavigationFragment is CameraDocumentPreviewFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment as CameraDocumentPreviewFragment

        screen.viewModel.filterEvents.postValue(Unit)
        waitFor { screen.childFragmentManager.fragments.any { it is MemoryLimitDialogFragment } }
        val dialog = screen.childFragmentManager.fragments.single { it is MemoryLimitDialogFragment } as MemoryLimitDialogFragment
        assertTrue(dialog.dialog!!.isShowing)

        dialog.requireView().findViewById<View>(R.id.okTextView).performClick()
        waitFor { !dialog.isAdded }
        assertFalse(dialog.isAdded)
    }
}
