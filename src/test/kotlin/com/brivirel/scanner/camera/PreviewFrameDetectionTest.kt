package com.brivirel.scanner.camera

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import devicecamera.PictureFileCamera
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.math.hypot

/** B2: a preview frame of the camera device goes through FrameDetectorProcessor, which reports the page corners. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewFrameDetectionTest {

    @Test
    fun previewFrameYieldsPageCorners() {
        val app = RuntimeEnvironment.getApplication() // ScannerApp's initializers loaded OpenCV
        val picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
        Canvas(picture).apply {
            drawColor(Color.rgb(40, 45, 50))
            drawRect(140f, 90f, 500f, 400f, Paint().apply { color = Color.rgb(240, 240, 235) })
        }
        val file = File(app.cacheDir, "desk.jpg")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        PictureFileCamera.setPictureFile(app, file)
        val device = PictureFileCamera.fromSetting(app)!!

        var reported: FloatArray? = null
        var frames = 0
        val processor = FrameDetectorProcessor(1, device.width, device.height, object : FrameCallback {
            override fun onScanStarted() = Unit
            override fun onBitmapReady(bitmap: Bitmap) = Unit
            override fun onFrameProcessed(width: Int, height: Int, bounds: FloatArray?) {
                frames++
                reported = bounds
            }
        }, null)
        val frame = device.previewFrame()
        val deadline = System.currentTimeMillis() + 20_000
        while (frames == 0 && System.currentTimeMillis() < deadline) {
            processor.postFrame(frame) // as the camera streams: dropped while a frame is in progress
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        processor.release()

        val corners = reported
        assertNotNull(corners)
        assertEquals(8, corners!!.size)
        for ((x, y) in listOf(140f to 90f, 500f to 90f, 500f to 400f, 140f to 400f)) {
            val nearest = (0 until 4).minOf { hypot(corners[it * 2] - x, corners[it * 2 + 1] - y) }
            assertTrue("corner ($x, $y) not in ${corners.toList()}", nearest < 15f)
        }
    }
}
