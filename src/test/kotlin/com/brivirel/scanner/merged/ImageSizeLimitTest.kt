package com.brivirel.scanner.merged

import android.graphics.Bitmap
import android.net.Uri
import app.callbacks.WebviewConsentHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.ByteBuffer
import java.util.zip.CRC32

@RunWith(RobolectricTestRunner::class)
class ImageSizeLimitTest {

    /** A PNG that declares width x height (its header and an empty data chunk). */
    private fun pngOfSize(file: File, width: Int, height: Int): Uri {
        fun chunk(type: String, data: ByteArray): ByteArray {
            val body = type.toByteArray() + data
            return ByteBuffer.allocate(12 + data.size).putInt(data.size).put(body)
                .putInt(CRC32().apply { update(body) }.value.toInt()).array()
        }
        val header = ByteBuffer.allocate(13).putInt(width).putInt(height).put(byteArrayOf(8, 6, 0, 0, 0)).array()
        file.writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10) + chunk("IHDR", header) + chunk("IDAT", ByteArray(0)) + chunk("IEND", ByteArray(0)))
        return Uri.fromFile(file)
    }

    /** The size limit that the merged consent helper keeps for picked images (AbstractDocumentCreator.addPage) scales down an image too big for the free heap, keeping its sides' ratio; a small one loads as it is. */
    @Test
    fun aPickedImageTooBigForTheHeapIsDownscaled() {
        val app = RuntimeEnvironment.getApplication()
        val limiter = WebviewConsentHelper(app)

        val huge = limiter.calculateAllowedSize(pngOfSize(File(app.cacheDir, "huge.png"), 40000, 30000))!!
        assertTrue(huge.width in 1 until 40000)
        assertEquals(huge.width * 3 / 4.0, huge.height.toDouble(), 1.0)

        val small = File(app.cacheDir, "small.png")
        small.outputStream().use { Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertNull(limiter.calculateAllowedSize(Uri.fromFile(small)))
    }
}
