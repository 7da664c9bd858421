/*
 * Runs the camera view and the app's camera screen under Robolectric with native graphics, after
 * pointCameraAt hands the camera a generated picture: the desk scene, or a QR code drawn by
 * qrPicture. Detection, dialogs and navigation post their work to the main looper, so each test
 * advances that looper by hand, either in timed loops or through waitFor. The screen tests grant
 * the camera permission before building NavigatorActivity, then reach the camera fragment through
 * openCamera.
 */
package com.brivirel.scanner.camera

import android.Manifest
import android.app.Activity
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.barcode.BarcodeInfoDialogFragment
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.waitForStarted
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.camera.multiscan.MultiScanIntroDialogFragment
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.brivirel.scanner.basescanner.boundsprocessor.BoundsCallback
import com.brivirel.scanner.basescanner.boundsprocessor.BoundsDispatcher
import com.brivirel.scanner.camera.barcode.BarcodeScannerProcessor
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.time.Duration

/** The camera view runs the device's preview with live edge detection, and a capture hands over the picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraDeviceScanTest {

    @Test
    fun previewFindsThePageAndCaptureDeliversThePicture() {
        // The returned file is kept because the picture taken at the end must match its bytes
        // exactly.
        val file = pointCameraAt(deskPicture())

        // A bare Activity hosts the view on its own, with no navigation or fragments around it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = DocumentBoundsDetectionCameraView(activity)
        activity.setContentView(view)
        val taken = mutableListOf<ByteArray>()
        view.setCameraListener(object : CameraListener {
            override fun onCameraClosed() = Unit
            override fun onPreviewFrame(width: Int, height: Int, data: ByteArray) = Unit
            override fun onCameraReady() = Unit
            override fun onPictureTaken(data: ByteArray) {
                taken.add(data)
            }
            // Any camera error is thrown from the callback, so it fails the test instead of being
            // dropped.
            override fun onError(cameraException: CameraException) = throw cameraException
        })

        // The bounds processors judge each frame's page; a page held still long enough starts the auto-capture countdown.
        val events = mutableListOf<String>()
        // The dispatcher passes each bounds state to this listener, which records the state names
        // in the order they arrive.
        view.setDocumentBoundsListener(BoundsDispatcher().apply {
            listener = object : BoundsCallback {
                override fun onBoundsSearching() { events += "searching" }
                override fun onBoundsLost() { events += "lost" }
                override fun onDocumentMissing() { events += "missing" }
                override fun onPutDocument() { events += "put" }
                override fun onIdle() { events += "idle" }
                override fun onCaptureStart() { events += "capture" }
                override fun onHoldStill() { events += "hold" }
            }
        })
        view.startDetection()
        view.startPreview()
        // The loop waits up to 20 seconds of wall time. Each pass runs 100 ms of the main looper's
        // clock, then sleeps 20 ms of real time so that work off the main thread can progress.
        val deadline = System.currentTimeMillis() + 20_000
        while ("capture" !in events && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // The recorded events are the failure message. A capture must have started, and no
        // "missing" state may have been reported on the way there.
        assertTrue(events.toString(), "capture" in events && "missing" !in events)
        val corners = view.currentBounds
        assertNotNull(corners)
        // The bounds come as eight floats, which assertSheetCorners checks against the sheet in
        // the desk picture.
        assertEquals(8, corners!!.size)
        assertSheetCorners(corners)

        // The view's camera is a Camera1Controller here. takePicture must report that it started,
        // and idling the looper then delivers onPictureTaken.
        assertTrue((view.camera as Camera1Controller).takePicture())
        shadowOf(Looper.getMainLooper()).idle()
        // single() also fails if the picture callback ran zero times or more than once.
        assertArrayEquals(file.readBytes(), taken.single())
        // The view is paused before the controller is released.
        view.pause()
        (view.camera as Camera1Controller).release()
    }

    /** On the camera screen in QR mode the code read opens its dialog over the paused camera; closing the dialog resumes detection. */
    @Test
    fun qrCodeOnCameraScreenOpensItsDialogAndClosingResumes() {
        // The QR picture is written under its own file name, and the returned file is not needed.
        pointCameraAt(qrPicture("https://example.com/menu"), "qr.png")
        // The permission is granted before the activity is built, so the camera screen can open
        // the camera when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            val camera = openCamera(host)
            camera.cameraViewModel.setScanStrategy(DetectPagesTabMode.QRCode)
            // The QR mode's intro is marked shown (its view model's preferences come from Koin).
            waitFor { camera.qrScanIntroViewModel.continueEnabled.value == false }
            assertEquals(false, camera.qrScanIntroViewModel.continueEnabled.value)
            val deadline = System.currentTimeMillis() + 20_000
            // Unlike the first test, this loop only advances virtual time and never sleeps, until
            // the barcode dialog appears or 20 seconds pass.
            while (host.childFragmentManager.fragments.none { it is BarcodeInfoDialogFragment } && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            // single() fails if no dialog opened or if more than one did.
            val dialog = host.childFragmentManager.fragments.single { it is BarcodeInfoDialogFragment } as BarcodeInfoDialogFragment
            assertEquals("https://example.com/menu", dialog.binding!!.recognizedTextView.text.toString())
            // Detection stays off while the dialog is shown.
            assertFalse(camera.activeDetection)

            dialog.binding!!.closeView.performClick()
            // The dialog's close must turn detection back on within the 1000 limit, and the dialog
            // must be gone.
            waitFor(1000) { camera.activeDetection }
            assertTrue(camera.activeDetection && host.childFragmentManager.fragments.none { it is BarcodeInfoDialogFragment })
        }
    }

    /** The camera screen paused (another app in front) and resumed runs its preview again. */
    @Test
    fun cameraPreviewRunsAgainAfterPauseAndResume() {
        pointCameraAt(deskPicture())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            val camera = openCamera(host)
            controller.pause().resume()
            // The lambda reads the view's controller afresh on each call, so it checks whatever
            // camera the view holds after the resume.
            val preview = { (camera.binding!!.cameraView.camera as Camera1Controller).previewing }
            waitFor(1000) { preview() }
            assertTrue(preview())
        }
    }

    /** Picking Book mode on the camera shows the multi-scan intro; its "Get premium" opens the paywall for an unpaid user. */
    @Test
    fun bookModeIntroGetPremiumOpensThePaywall() {
        pointCameraAt(deskPicture())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            openCamera(host).cameraViewModel.setScanStrategy(DetectPagesTabMode.Book)
            waitFor { host.childFragmentManager.fragments.any { it is MultiScanIntroDialogFragment } }
            val intro = host.childFragmentManager.fragments.single { it is MultiScanIntroDialogFragment }
            intro.requireView().findViewById<android.view.View>(R.id.buyOrGetFeatureTextView).performClick()
            // waitForStarted's predicate looks for a started activity whose "source" extra equals
            // the multi-scan value.
            assertNotNull(waitForStarted { it.getStringExtra("source") == PremiumSource.MultiScan.value })
        }
    }

    /** A picture of a QR code holding [text], on white. */
    private fun qrPicture(text: String): Bitmap {
        // The 300 by 300 module matrix is centred in a 480 by 400 white picture. The left offset
        // is (480 − 300) / 2 = 90 and the top offset is (400 − 300) / 2 = 50.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val picture = Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(480 * 400) { Color.WHITE }
        for (y in 0 until 300) for (x in 0 until 300) {
            // Matrix cell (x, y) goes to row y + 50, column x + 90 of the flat pixel array. For
            // example, cell (0, 0) lands at index 50 × 480 + 90 = 24090.
            if (matrix.get(x, y)) pixels[(y + 50) * 480 + x + 90] = Color.BLACK
        }
        // A stride of 480 matches the row width, so the array fills the whole bitmap.
        picture.setPixels(pixels, 0, 480, 0, 0, 480, 400)
        return picture
    }
}
