package com.brivirel.scanner.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.brivirel.scanner.app.R
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.storedDocument
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.topFragment
import android.Manifest
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.camera.Camera1Controller
import com.brivirel.scanner.camera.CameraFragment
import com.brivirel.scanner.camera.deskPicture
import com.brivirel.scanner.camera.pointCameraAt
import com.brivirel.scanner.abTest.SubscriptionAbTest
import com.brivirel.scanner.limits.ScanLimitPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.brivirel.scanner.settings.AppSettings
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * "import" in the add-page dialog opens the picker, and the picked image becomes the document's last page; "scan with
 * camera" opens the camera on the document, and the picture it takes becomes the document's next page.
 */
@RunWith(RobolectricTestRunner::class)
class AddPageTest {

    @Test
    fun pickedImageBecomesLastPage() {
        val document = storedDocument("Letter", "a")
        val fragment = openDocumentScreen(document)
        val activity = fragment.requireActivity() as NavigatorActivity

        fragment.actionsBinding!!.addPageImageView.performClick()
        waitFor { (activity.topFragment as? AddPageDialogFragment)?.view != null }
        (activity.topFragment as AddPageDialogFragment).requireView().findViewById<android.view.View>(R.id.importView).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivityForResult.intent.action)

        val picked = File(activity.cacheDir, "picked.jpg")
        picked.outputStream().use { Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // What the system picker hands back to the add-page import.
        fragment.onActivityResult(9121, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitFor(1000) { fragment.binding?.viewPager?.adapter?.itemCount == 2 }

        val pageIds = GlobalContext.get().get<DocumentRepository>().getDocumentPageIds(document.path)!!
        assertEquals(2, pageIds.size)
        assertEquals("a", pageIds.first().pageId)
    }

    /** An unpaid user at the day's scan limit: one earned reward imports its pick; the next pick over the limit meets the limit again. */
    @Test
    fun earnedRewardImportsOnePickOnly() {
        val abTest = GlobalContext.get().get<SubscriptionAbTest>()
        val config = abTest.config
        val limits = GlobalContext.get().get<ScanLimitPolicy>()
        val scansToday = limits.getScanCount()
        try {
            // The free scans count (the file limit off) and are used up today; the rewarded offer is off, so its limit
            // dialog shows.
            abTest.saveConfig(config.copy(enableFileLimit = false, enableRewarded = false), null)
            limits.setStoredScanCount(config.scanLimit)
            val document = storedDocument("Letter", "a")
            val activity = startOnDocument(document).get()
            waitFor { (activity.currentFragment as? DocumentPreviewFragment)?.binding?.viewPager?.adapter?.itemCount == 1 }
            val fragment = activity.currentFragment as DocumentPreviewFragment
            val picked = File(activity.cacheDir, "picked.jpg")
            picked.outputStream().use { Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

            val pages = { GlobalContext.get().get<DocumentRepository>().getDocumentPageIds(document.path)!!.size }

            // What the scan-limit offer runs for a pick once its video is watched to the end.
            RewardedOfferShown(fragment, ImportPickedImages(fragment, listOf(Uri.fromFile(picked)))).invoke()
            waitFor(1000) { pages() == 2 && fragment.viewModel.processingLive.value == false }
            assertEquals(2, pages())
            fragment.onActivityResult(9121, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            waitFor { fragment.childFragmentManager.findFragmentByTag("scanLimitAlertDialog") != null }

            assertNotNull(fragment.childFragmentManager.findFragmentByTag("scanLimitAlertDialog"))
            assertEquals(2, pages())
        } finally {
            abTest.saveConfig(config, null)
            limits.setStoredScanCount(scansToday)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cameraPictureBecomesNextPage() {
        val app = GlobalContext.get().get<android.app.Application>()
        pointCameraAt(deskPicture())
        // The shutter alone takes the picture: auto-capture (on by default) would take one of the held sheet at any time.
        GlobalContext.get().get<AppSettings>().isAutoCaptureEnable = false
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val document = storedDocument("Letter", "a")
        val controller = startOnDocument(document)
        val activity = controller.get()
        waitFor { (activity.currentFragment as? DocumentPreviewFragment)?.binding?.viewPager?.adapter?.itemCount == 1 }

        (activity.currentFragment as DocumentPreviewFragment).actionsBinding!!.addPageImageView.performClick()
        waitFor { activity.topFragment is AddPageDialogFragment }
        (activity.topFragment as AddPageDialogFragment).requireView().findViewById<android.view.View>(R.id.scanWithCameraView).performClick()
        waitFor { activity.currentFragment is CameraFragment }
        val camera = activity.currentFragment as CameraFragment
        waitFor { (camera.binding!!.cameraView.camera as Camera1Controller).previewing }
        camera.binding!!.takePictureView.performClick()
        val pages = { GlobalContext.get().get<DocumentRepository>().getDocumentPageIds(document.path)!!.map { it.pageId } }
        waitFor(1000) { pages().size == 2 }

        assertEquals(2, pages().size)
        assertEquals("a", pages().first())
        controller.pause().stop().destroy()
    }
}
