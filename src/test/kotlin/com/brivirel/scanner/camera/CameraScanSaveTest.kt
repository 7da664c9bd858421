package com.brivirel.scanner.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.preview.CameraDocumentPreviewFragment
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.pm.PackageManager
import android.view.View
import com.brivirel.scanner.settings.AppSettings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.brivirel.ktandroid.dialog.MessageDialogFragment
import devicecamera.PictureFileCamera
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.businessCard.BusinessCardPreviewFragment
import com.brivirel.scanner.businessCard.CardActionsDialogFragment
import com.brivirel.scanner.businessCard.intro.BusinessCardIntroDialogFragment
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.documents.entities.DocType
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.math.abs

/** A picture the camera takes becomes a new document whose page is the detected, straightened sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraScanSaveTest {

    /** On the running camera screen the shutter takes the stand-in camera's picture and the app saves it as a page. */
    @Test
    fun shutterOnCameraScreenSavesThePictureAsDocumentPage() {
        pointCameraAt(deskPicture())
        // Auto-capture off: only the tap takes a picture, however long the camera runs first.
        GlobalContext.get().get<AppSettings>().isAutoCaptureEnable = false
        val repository = GlobalContext.get().get<DocumentRepository>()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        val host = NavHostFragment()
        val controller = hostFragment(host)
        val activity = controller.get()
        val screen = startAtCamera(host)
        val views = screen.binding!!
        waitFor { (views.cameraView.camera as Camera1Controller).previewing }
        assertTrue((views.cameraView.camera as Camera1Controller).previewing)
        // The tabs open on the camera's mode (Single); the shutter stands in the window, under the preview, with its size.
        assertEquals(2, views.detectStrategyTabLayout.selectedTabPosition)
        val window = android.graphics.Rect(0, 0, activity.window.decorView.width, activity.window.decorView.height)
        val shutter = android.graphics.Rect().also { views.takePictureView.getGlobalVisibleRect(it) }
        val preview = android.graphics.Rect().also { views.cameraView.getGlobalVisibleRect(it) }
        assertTrue("$shutter $preview", window.contains(shutter) && shutter.width() in 1..window.width() / 2 && preview.height() > 0 && preview.bottom <= shutter.top)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue("the shutter takes a tap before any capture", views.takePictureView.isEnabled)

        views.takePictureView.performClick()
        waitFor(1000) { screen.cameraViewModel.pages.value?.size == 1 }

        val document = repository.boxStore.boxFor(Document::class.java).all.single()
        val page = repository.getDocumentPageIds(document.path)!!.single()
        assertSheetCorners(page.cropArea!!)
        val pageFile = runBlocking { repository.getPageCroppedImageFile(page.pageId) }!!
        val cropped = BitmapFactory.decodeFile(pageFile.path)
        assertTrue("${cropped.width}x${cropped.height}", abs(cropped.width - 360) < 20 && abs(cropped.height - 310) < 20)
        assertTrue(Color.red(cropped.getPixel(cropped.width / 2, cropped.height / 2)) > 200)
        // Single mode: the review of the captured page is asked for.
        assertEquals(0, screen.cameraViewModel.openPreview.value)
        assertEquals(listOf(page.id), screen.cameraViewModel.getPageIdsToShow())
        // The review screen opens on the captured page (the directions openDocumentPreview hands NavigatorActivity).
        host.navController.navigate(ActionCameraRootPreviewDialog(0, document.path.path, Path.root.path))
        waitFor { host.childFragmentManager.primaryNavigationFragment is CameraDocumentPreviewFragment }
        val review = (host.childFragmentManager.primaryNavigationFragment as CameraDocumentPreviewFragment).viewModel
        review.pages.observeForever { }
        waitFor { review.pages.value?.size == 1 }
        assertEquals(listOf(page.pageId), review.pages.value!!.map { it.id })
        // Leaving the screen releases the camera.
        controller.pause().stop().destroy()
    }
    /** With auto-capture on (the default), a page held still starts the shutter's countdown, whose end saves the picture as a page. */
    @Test
    fun autoCaptureSavesThePageHeldStillAfterTheCountdown() {
        pointCameraAt(deskPicture())
        val documents = GlobalContext.get().get<DocumentRepository>().boxStore.boxFor(Document::class.java)
        val before = documents.count()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val host = NavHostFragment()
        val controller = hostFragment(host)
        try {
            val screen = startAtCamera(host)
            // The camera's frames and the countdown run on the clock: no tap on the shutter.
            val deadline = System.currentTimeMillis() + 30_000
            while (screen.cameraViewModel.pages.value?.size != 1 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                Thread.sleep(20)
            }
            // The shutter's countdown ran.
            assertTrue(screen.binding!!.takePictureView.animator != null)
            assertEquals(1, screen.cameraViewModel.pages.value?.size)
            assertEquals(before + 1, documents.count())
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** The camera's gallery button opens the picker; the picked picture becomes a page like a captured one. */
    @Test
    fun pictureFromTheGalleryBecomesAPage() {
        pointCameraAt(deskPicture())
        GlobalContext.get().get<AppSettings>().isAutoCaptureEnable = false
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val host = NavHostFragment()
        val controller = hostFragment(host)
        try {
            val screen = startAtCamera(host)
            screen.binding!!.pickFromGalleryImageView.performClick()
            assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(controller.get()).nextStartedActivityForResult.intent.action)

            // What the system picker hands back.
            val picked = pointCameraAt(deskPicture(), "picked.jpg")
            screen.onActivityResult(9121, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            waitFor(1000) { screen.cameraViewModel.pages.value?.size == 1 }
            assertEquals(1, screen.cameraViewModel.pages.value?.size)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** The first switch to business-card mode opens its intro over the paused camera; its button closes it and the camera detects again; the captured card is saved as a business card, which opens on the card screen. */
    @Test
    fun businessCardCaptureOpensTheCardScreen() {
        pointCameraAt(deskPicture())
        GlobalContext.get().get<AppSettings>().isAutoCaptureEnable = false
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val documents = GlobalContext.get().get<DocumentRepository>().boxStore.boxFor(Document::class.java)
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            val camera = openCamera(host)
            camera.cameraViewModel.setScanStrategy(DetectPagesTabMode.BusinessCard)
            // The mode's intro opens the first time; its button closes it.
            waitFor(1000) { host.childFragmentManager.fragments.any { it is BusinessCardIntroDialogFragment } }
            assertFalse(camera.activeDetection)
            // The sheet's close reaches the camera only through the view model it shares with the screen under it. The
            // close also asks for the check-angle tip, whose showing pauses detection again: marked seen here.
            camera.cameraViewModel.tipsViewModel.isCheckAngleTipDisplayed = true
            val intro = host.childFragmentManager.fragments.single { it is BusinessCardIntroDialogFragment }.requireView()
            assertTrue(listOf(R.id.titleView, R.id.buyOrGetFeatureTextView).all { intro.findViewById<TextView>(it).text.isNotBlank() })
            intro.findViewById<View>(R.id.buyOrGetFeatureTextView).performClick()
            waitFor(1000) { camera.activeDetection }
            assertTrue(camera.activeDetection)
            assertTrue(host.childFragmentManager.fragments.none { it is BusinessCardIntroDialogFragment })

            camera.binding!!.takePictureView.performClick()
            waitFor(1000) { host.childFragmentManager.primaryNavigationFragment is BusinessCardPreviewFragment }
            val card = documents.all.single()
            assertEquals(DocType.BusinessCard, card.docType)
            val screen = host.childFragmentManager.primaryNavigationFragment as BusinessCardPreviewFragment
            assertEquals(card.path.path, screen.requireArguments().getString("documentPath"))
            // Back on the card opens a new camera in the place of the old one and the card: the library is under it.
            controller.get().onBackPressed()
            waitFor(1000) { (host.childFragmentManager.primaryNavigationFragment as? CameraFragment)?.let { it !== camera } == true }
            assertEquals(listOf(R.id.libraryFragment, R.id.cameraFragment),
                host.navController.currentBackStack.value.map { it.destination }.filter { it !is androidx.navigation.NavGraph }.map { it.id })
        }
    }

    /** "scan again" on a card's screen rescans its front in card retake mode; the new picture replaces the front, and the card screen comes back in the old one's place. */
    @Test
    fun rescanFromTheCardScreenReplacesTheFront() {
        pointCameraAt(deskPicture())
        GlobalContext.get().get<AppSettings>().isAutoCaptureEnable = false
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val repository = GlobalContext.get().get<DocumentRepository>()
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            val camera = openCamera(host)
            camera.cameraViewModel.setScanStrategy(DetectPagesTabMode.BusinessCard)
            waitFor(1000) { host.childFragmentManager.fragments.any { it is BusinessCardIntroDialogFragment } }
            host.childFragmentManager.fragments.single { it is BusinessCardIntroDialogFragment }.requireView()
                .findViewById<View>(R.id.buyOrGetFeatureTextView).performClick()
            waitFor(1000) { camera.activeDetection }
            camera.binding!!.takePictureView.performClick()
            waitFor(1000) { host.childFragmentManager.primaryNavigationFragment is BusinessCardPreviewFragment }
            val card = host.childFragmentManager.primaryNavigationFragment as BusinessCardPreviewFragment
            val document = repository.boxStore.boxFor(Document::class.java).all.single().path
            val front = repository.getDocumentPageIds(document)!!.single()

            card.requireView().findViewById<View>(R.id.actionMenu).performClick()
            waitFor { host.childFragmentManager.fragments.any { it is CardActionsDialogFragment } }
            host.childFragmentManager.fragments.single { it is CardActionsDialogFragment }.requireView().findViewById<View>(R.id.scanAgain).performClick()
            waitFor(1000) { (host.childFragmentManager.primaryNavigationFragment as? CameraFragment)?.let { it !== camera && it.cameraViewModel.pages.value?.size == 1 && (it.binding?.cameraView?.camera as? Camera1Controller)?.previewing == true } == true }
            val rescan = host.childFragmentManager.primaryNavigationFragment as CameraFragment
            assertEquals(CameraMode.RETAKE_CARD, rescan.cameraViewModel.cameraMode)
            waitFor { rescan.binding!!.retakingTitle.text.isNotEmpty() }
            assertEquals("Retaking the front side", rescan.binding!!.retakingTitle.text.toString())

            rescan.binding!!.takePictureView.performClick()
            waitFor(1000) { (host.childFragmentManager.primaryNavigationFragment as? BusinessCardPreviewFragment)?.let { it !== card } == true }
            val pages = repository.getDocumentPageIds(document)!!
            assertEquals(1, pages.size)
            assertTrue(pages.single().id != front.id && runBlocking { repository.getPageCroppedImageFile(pages.single().pageId) }!!.exists())
            assertEquals(document.path, host.childFragmentManager.primaryNavigationFragment!!.requireArguments().getString("documentPath"))
            // Back on the card: no rescan camera is left under it.
            assertEquals(listOf(R.id.libraryFragment, R.id.cameraFragment, R.id.businessCardPreviewFragment),
                host.navController.currentBackStack.value.map { it.destination }.filter { it !is androidx.navigation.NavGraph }.map { it.id })
        }
    }

    /** The flash button steps the camera's flash (off, auto, on, off) and the grid button hides and shows the grid; both are kept in the settings. */
    @Test
    fun flashAndGridButtonsSetTheCameraAndTheGrid() {
        pointCameraAt(deskPicture())
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        val settings = GlobalContext.get().get<AppSettings>()
        val host = NavHostFragment()
        val controller = hostFragment(host)
        try {
            val views = startAtCamera(host).binding!!
            val camera = views.cameraView.camera as Camera1Controller
            waitFor { camera.previewing }
            assertEquals(View.VISIBLE, views.linearLayoutTools.flashImageView.visibility)
            assertEquals("off", camera.camera!!.parameters.flashMode)
            for ((mode, stored) in listOf("auto" to "AUTO", "on" to "ON", "off" to "OFF")) {
                views.linearLayoutTools.flashImageView.performClick()
                waitFor { camera.camera!!.parameters.flashMode == mode }
                assertEquals(mode, camera.camera!!.parameters.flashMode)
                assertEquals(stored, settings.helper.prefs.getString("flash", null))
            }

            // The grid (on by default) is the overlay's thirds: a line one third across.
            val overlay = views.cameraView.overlayView
            fun gridDrawn() = Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888)
                .also { overlay.draw(Canvas(it)) }.getPixel(overlay.width / 3, 2) != 0
            assertTrue(overlay.width > 0 && gridDrawn())
            views.linearLayoutTools.gridImageView.performClick()
            waitFor { !gridDrawn() }
            assertFalse(gridDrawn())
            assertFalse(settings.isCameraGridEnable)
            views.linearLayoutTools.gridImageView.performClick()
            waitFor { gridDrawn() }
            assertTrue(gridDrawn() && settings.isCameraGridEnable)

            // The tool bar stands while the camera offers HD, and goes without it (observer kind 11).
            assertEquals(View.VISIBLE, views.linearLayoutTools.root.visibility)
            ((host.childFragmentManager.primaryNavigationFragment as CameraFragment).cameraViewModel.isHdModeSupported as MutableLiveData).value = false
            assertEquals(View.GONE, views.linearLayoutTools.root.visibility)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** A camera that fails to open (the named file is no picture) leaves the screen with the camera error dialog. */
    @Test
    fun cameraThatFailsToOpenShowsTheCameraErrorDialog() {
        val app = RuntimeEnvironment.getApplication()
        pointCameraAt(deskPicture())
        PictureFileCamera.setPictureFile(app, File(app.cacheDir, "broken.jpg").apply { writeText("no picture") })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        val host = NavHostFragment()
        val controller = hostFragment(host)
        val screen = startAtCamera(host)
        waitFor { screen.childFragmentManager.findFragmentByTag("cameraErrorAlertDialog") != null }
        val dialog = (screen.childFragmentManager.findFragmentByTag("cameraErrorAlertDialog") as MessageDialogFragment).dialog as AlertDialog
        assertEquals(app.getString(R.string.error_camera), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        controller.pause().stop().destroy()
    }
}
