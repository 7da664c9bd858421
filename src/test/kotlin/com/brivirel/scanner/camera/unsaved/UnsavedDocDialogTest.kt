/*
 * Runs the camera flow under Robolectric and checks what happens when the user leaves it with
 * unsaved pages. The shared helper scans two copies of one drawn picture into a new document
 * through the camera view model. It then triggers a way out, waits for the
 * UnsavedDocDialogFragment sheet in the nav host's child fragments, and checks its question text
 * and the top-to-bottom order of its views. Finally it hands the sheet, the ObjectBox store and
 * the nav controller to an answer callback. The default answer discards the pages and expects the
 * library. The save test replaces it with a callback that checks the stored document and the "Scan
 * Save" event.
 */
package com.brivirel.scanner.camera.unsaved

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.recordBigFootEvents
import io.objectbox.BoxStore
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.CameraFragment
import com.brivirel.scanner.camera.CameraViewModel
import com.brivirel.scanner.camera.deskPicture
import com.brivirel.scanner.camera.openCamera
import com.brivirel.scanner.camera.pointCameraAt
import com.brivirel.scanner.detector.ImageSource
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.screen.OpenFromDoc
import com.brivirel.scanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The camera screen's place under the sheet: it holds the camera view model. */
class ScreenUnderUnsavedSheet : Fragment() {
    /**
     * Koin's viewModel delegate resolves the model lazily, on first access, with these four
     * parameters in this order, so they must match what the CameraViewModel definition takes.
     */
    val cameraViewModel: CameraViewModel by viewModel { parametersOf(null, Path.root, OpenFromDoc.None, 0) }
}

/** Leaving the camera with unsaved pages asks first; "discard" drops the scanned document. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UnsavedDocDialogTest {

    /** The camera's library button with two unsaved pages: the sheet asks; "without saving" drops them and opens the library. */
    @Test
    fun libraryButtonWithUnsavedPagesAsksDiscardsAndOpensTheLibrary() =
        leaveWithTwoUnsavedPages("Open the library? 2 pages are not saved.") { _, camera ->
            camera.binding!!.linearLayoutTools.navigationImageView.performClick()
        }

    /** Back with two unsaved pages: the sheet asks; "without saving" drops them and leaves the camera for the library under it. */
    @Test
    fun backWithUnsavedPagesAsksDiscardsAndLeavesTheCamera() =
        leaveWithTwoUnsavedPages("Leave the camera? 2 pages are not saved.") { activity, _ -> activity.onBackPressed() }

    /** Back with two unsaved pages, "save" keeps them; the scan-save event reports the auto-capture the camera runs with. */
    @Test
    fun backWithUnsavedPagesSavesThemAndTheEventReportsAutoCapture() {
        // This is written before the helper builds the activity, so the value is already set when
        // the camera starts. The assertion below expects the event's "Auto-Capture" entry to be
        // the string "true".
        GlobalContext.get().get<AppSettings>().isAutoCaptureEnable = true
        // `received` is the list of recorded events that the answer polls. The answer first waits
        // for a "Scan Save" entry, then requires exactly one stored document and exactly one such
        // event.
        recordBigFootEvents { received ->
            leaveWithTwoUnsavedPages("Leave the camera? 2 pages are not saved.", answer = { sheet, store, _ ->
                sheet.binding!!.saveDocButton.performClick()
                waitFor { received.any { it.name == "Scan Save" } }
                assertEquals(1, store.boxFor(Document::class.java).count())
                assertEquals("true", received.single { it.name == "Scan Save" }.data.getString("Auto-Capture"))
            }) { activity, _ -> activity.onBackPressed() }
        }
    }

    /**
     * `leave` comes last so that callers can pass it as a trailing lambda. `question` must equal
     * the sheet's whole text, including the page count of 2.
     */
    private fun leaveWithTwoUnsavedPages(
        question: String,
        answer: (UnsavedDocDialogFragment, BoxStore, NavController) -> Unit = this::discardOpensTheLibrary,
        leave: (NavigatorActivity, CameraFragment) -> Unit
    ) {
        val app = RuntimeEnvironment.getApplication()
        // Both this helper and the answers read Document counts from this store to see whether the
        // scan was kept or dropped.
        val store = GlobalContext.get().get<DocumentRepository>().boxStore
        pointCameraAt(deskPicture())
        // The camera permission is granted before the activity is built, so it is already held
        // when the camera screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // `use` closes the activity controller once the answer has run, even when an assertion
        // inside throws.
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            val navController = host.navController
            val camera = openCamera(host)
            val viewModel = camera.cameraViewModel

            // Two pictures scanned into a new document (multi mode: no review opens in between).
            viewModel.setScanStrategy(DetectPagesTabMode.Multi)
            // The mode switch is awaited before any image is processed, so both pictures go into
            // one document in multi mode.
            waitFor { viewModel.currentDetectMode == DetectPagesTabMode.Multi }
            // The picture is 400 x 300 with a dark-grey ground. A white 240 x 200 rectangle runs
            // from (80, 50) to (320, 250), a light sheet on a dark desk.
            val picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
            Canvas(picture).apply {
                drawColor(Color.DKGRAY)
                drawRect(80f, 50f, 320f, 250f, Paint().apply { color = Color.WHITE })
            }
            // The PNG is written once. Its quality argument of 100 has no effect on PNG output.
            val file = File(app.cacheDir, "page.png").apply { outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } }
            // runBlocking waits for processImages to return. The two ImageSource entries point to
            // the same file, which gives two pages.
            runBlocking { viewModel.processImages(listOf(ImageSource(file), ImageSource(file))) }
            // Idling the main looper runs the work posted during processing before the store is
            // counted.
            shadowOf(Looper.getMainLooper()).idle()
            // Exactly one Document means both pages went into the same new document.
            assertEquals(1, store.boxFor(Document::class.java).count())

            leave(controller.get(), camera)
            // The sheet is added to the nav host's child fragment manager, so it is searched for
            // there, not in the activity's manager.
            waitFor { host.childFragmentManager.fragments.any { it is UnsavedDocDialogFragment } }
            // single() fails the test if more than one sheet was added.
            val sheet = host.childFragmentManager.fragments.filterIsInstance<UnsavedDocDialogFragment>().single()
            assertEquals(question, sheet.binding!!.descriptionView.text.toString())
            // The question and its three answers stand one under the other.
            with(sheet.binding!!) { assertTrue(descriptionView.bottom <= saveDocButton.top && saveDocButton.bottom <= switchWithoutSavingButton.top && switchWithoutSavingButton.bottom <= cancelButton.top) }
            // The sheet is handed over still open, so each answer chooses its own button.
            answer(sheet, store, navController)
        }
    }

    /**
     * This is the default answer. It clicks "without saving" and requires that the document be
     * deleted and the library be the current destination.
     */
    private fun discardOpensTheLibrary(sheet: UnsavedDocDialogFragment, store: BoxStore, navController: NavController) {
        sheet.binding!!.switchWithoutSavingButton.performClick()
        // The wait allows up to 5000 ms for both effects, polling every 20 ms.
        val deadline = System.currentTimeMillis() + 5_000
        // The loop continues while either effect is still missing. It stops only when the store is
        // empty and the destination is the library, or when the deadline passes.
        while ((store.boxFor(Document::class.java).count() > 0 || navController.currentDestination?.id != R.id.libraryFragment) &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Each round idles the main looper, so posted deletion and navigation steps can run
            // while the test thread waits.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // After a timeout, these assertions report which of the two effects did not happen.
        assertEquals(0, store.boxFor(Document::class.java).count())
        assertEquals(R.id.libraryFragment, navController.currentDestination?.id)
    }
}
