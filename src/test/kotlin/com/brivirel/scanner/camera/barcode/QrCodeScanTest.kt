package com.brivirel.scanner.camera.barcode

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** B3: a picture holding a QR code yields its text through the app's BarcodeScannerProcessor. */
@RunWith(RobolectricTestRunner::class)
class QrCodeScanTest {

    @Test
    fun readsTheQrCodeOfAPicture() {
        val matrix = QRCodeWriter().encode("https://example.org/page?id=42", BarcodeFormat.QR_CODE, 300, 300)
        val picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(400 * 400) { Color.WHITE }
        for (y in 0 until 300) for (x in 0 until 300) {
            if (matrix.get(x, y)) pixels[(y + 50) * 400 + x + 50] = Color.BLACK
        }
        picture.setPixels(pixels, 0, 400, 0, 0, 400, 400)

        val read = mutableListOf<String?>()
        val processor = BarcodeScannerProcessor(object : BarcodeScannerProcessor.Callback {
            override fun onError() = Unit
            override fun onBarcodeDetected(barcode: Barcode) {
                read.add(barcode.rawValue)
            }
        })
        processor.postImage(InputImage.fromBitmap(picture, 0))
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("https://example.org/page?id=42"), read)
    }
}
