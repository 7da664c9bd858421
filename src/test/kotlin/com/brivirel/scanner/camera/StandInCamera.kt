package com.brivirel.scanner.camera

import android.graphics.Bitmap
import android.hardware.Camera
import devicecamera.PictureFileCamera
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowCamera
import java.io.File
import kotlin.math.hypot

/** The corners of the light sheet that [deskPicture] lies on the dark desk. */
val SHEET_CORNERS = listOf(140f to 90f, 500f to 90f, 500f to 400f, 140f to 400f)

/** Names [picture] as the stand-in camera's image file (the user's setting) and adds a back camera. */
fun pointCameraAt(picture: Bitmap, name: String = "desk.jpg"): File {
    val app = RuntimeEnvironment.getApplication()
    val file = File(app.cacheDir, name)
    val format = if (name.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    file.outputStream().use { picture.compress(format, 95, it) }
    PictureFileCamera.setPictureFile(app, file)
    ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
    return file
}

/** A 640x480 photo of a light sheet on a dark desk. */
fun deskPicture(): Bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply {
    android.graphics.Canvas(this).apply {
        drawColor(android.graphics.Color.rgb(40, 45, 50))
        drawRect(140f, 90f, 500f, 400f, android.graphics.Paint().apply { color = android.graphics.Color.rgb(240, 240, 235) })
    }
}

fun assertSheetCorners(corners: FloatArray) {
    for ((x, y) in SHEET_CORNERS) {
        val nearest = (0 until 4).minOf { hypot(corners[it * 2] - x, corners[it * 2 + 1] - y) }
        assertTrue("corner ($x, $y) not in ${corners.toList()}", nearest < 15f)
    }
}
