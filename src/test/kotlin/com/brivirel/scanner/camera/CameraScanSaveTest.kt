package com.brivirel.scanner.camera

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Camera
import android.os.Looper
import com.brivirel.scanner.databinding.FragmentCameraBinding
import com.brivirel.scanner.detector.ImageSource
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.documents.db.BoxStoreWrapper
import com.brivirel.scanner.documents.db.ContactRepository
import com.brivirel.scanner.documents.db.DocumentRepository
import com.brivirel.scanner.documents.db.SignatureRepository
import com.brivirel.scanner.documents.db.entities.Document
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.screen.OpenFromDoc
import devicecamera.PictureFileCamera
import devicecamera.ShadowPictureFileCamera
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import java.io.File
import kotlin.math.abs
import kotlin.math.hypot

/** B1: a picture the camera takes becomes a new document whose page is the detected, straightened sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPictureFileCamera::class])
class CameraScanSaveTest {

    @Test
    fun capturedPictureIsSavedAsDocumentPage() {
        val app = RuntimeEnvironment.getApplication()
        val picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
        Canvas(picture).apply {
            drawColor(Color.rgb(40, 45, 50))
            drawRect(140f, 90f, 500f, 400f, Paint().apply { color = Color.rgb(240, 240, 235) })
        }
        val file = File(app.cacheDir, "desk.jpg")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        PictureFileCamera.setPictureFile(app, file)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val wrapper = BoxStoreWrapper(app, File(app.filesDir, "documentsStorage"))
        val repository = DocumentRepository(wrapper, SignatureRepository(wrapper), ContactRepository(wrapper))
        loadKoinModules(module { single { repository } })

        val controller = Robolectric.buildActivity(Activity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        // The camera screen's layout, with the camera view its binding names.
        val screen = FragmentCameraBinding.inflate(activity.layoutInflater)
        // The screen adds its five mode tabs (book, business card, single, multi, QR code).
        repeat(5) { screen.detectStrategyTabLayout.addTab(screen.detectStrategyTabLayout.newTab()) }
        activity.setContentView(screen.root)
        val view = screen.cameraView
        val taken = mutableListOf<ByteArray>()
        view.setCameraListener(object : CameraListener {
            override fun onCameraClosed() = Unit
            override fun onPreviewFrame(width: Int, height: Int, data: ByteArray) = Unit
            override fun onCameraReady() = Unit
            override fun onPictureTaken(data: ByteArray) {
                taken.add(data)
            }
            override fun onError(cameraException: CameraException) = throw cameraException
        })
        view.startPreview()
        shadowOf(Looper.getMainLooper()).idle()
        (view.camera as Camera1Controller).takePicture()
        shadowOf(Looper.getMainLooper()).idle()

        // The camera screen's view model as Koin builds it from the screen's arguments.
        val viewModel: CameraViewModel = GlobalContext.get().get { parametersOf(null, Path.root, OpenFromDoc.None, 0) }
        runBlocking { viewModel.processImages(listOf(ImageSource(taken.single(), false, DetectPagesTabMode.Single))) }

        val document = wrapper.store.boxFor(Document::class.java).all.single()
        val page = repository.getDocumentPageIds(document.path)!!.single()
        val corners = page.cropArea!!
        for ((x, y) in listOf(140f to 90f, 500f to 90f, 500f to 400f, 140f to 400f)) {
            val nearest = (0 until 4).minOf { hypot(corners[it * 2] - x, corners[it * 2 + 1] - y) }
            assertTrue("corner ($x, $y) not in ${corners.toList()}", nearest < 15f)
        }
        val pageFile = runBlocking { repository.getPageCroppedImageFile(page.pageId) }!!
        val cropped = BitmapFactory.decodeFile(pageFile.path)
        assertTrue("${cropped.width}x${cropped.height}", abs(cropped.width - 360) < 20 && abs(cropped.height - 310) < 20)
        val center = cropped.getPixel(cropped.width / 2, cropped.height / 2)
        assertTrue(Color.red(center) > 200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page.id, viewModel.pages.value!!.single().id)
        // Single mode: the review screen opens on the captured page; saving opens the document.
        assertEquals(0, viewModel.openPreview.value)
        viewModel.saveDocument()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(document.path.path, viewModel.documentState.value!!.path)
        assertTrue(viewModel.getPageIdsToShow().isEmpty())
        (view.camera as Camera1Controller).release()
    }
}
