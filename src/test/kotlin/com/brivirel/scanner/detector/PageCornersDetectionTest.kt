package com.brivirel.scanner.detector

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.brivirel.scanner.detector.bounds.LinesContourDocumentBoundsDetector
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.math.hypot

/** B2: the app's start loads OpenCV; the detector finds a page's corners on a picture file. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PageCornersDetectionTest {

    private val page = listOf(120f to 80f, 520f to 100f, 500f to 640f, 100f to 620f)

    private fun pictureFile(): File {
        val bitmap = Bitmap.createBitmap(640, 720, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(50, 60, 70))
        val path = Path().apply {
            moveTo(page[0].first, page[0].second)
            page.drop(1).forEach { lineTo(it.first, it.second) }
            close()
        }
        canvas.drawPath(path, Paint().apply { color = Color.rgb(235, 235, 228); isAntiAlias = true })
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "page.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    @Test
    fun detectsTheFourCornersOfThePage() {
        RuntimeEnvironment.getApplication() // ScannerApp ran its initializers, OpenCvInitializer among them
        val bitmap = pictureFile().readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val mat = Mat()
        Utils.bitmapToMat(bitmap, mat, false)

        val corners = LinesContourDocumentBoundsDetector().detectPageCorners(mat, DetectPagesTabMode.Single)

        assertNotNull(corners)
        assertEquals(8, corners!!.size)
        for ((x, y) in page) {
            val nearest = (0 until 4).minOf { hypot(corners[it * 2] - x, corners[it * 2 + 1] - y) }
            assertTrue("corner ($x, $y) not found in ${corners.toList()}", nearest < 15f)
        }
    }
}
