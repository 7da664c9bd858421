package com.brivirel.scanner.camera

import android.graphics.Bitmap
import android.hardware.Camera
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.app.R
import com.brivirel.scanner.detector.ImageSource
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.documents.entities.Path
import com.brivirel.scanner.screen.OpenFromDoc
import com.brivirel.scanner.waitFor
import devicecamera.PictureFileCamera
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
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

/** The camera opened in the main screen's [host] from its library, returned once its preview runs. */
fun openCamera(host: NavHostFragment): CameraFragment {
    host.navController.navigate(R.id.action_libraryFragment_to_cameraFragment, CameraFragmentArgs(documentPath = null).toBundle())
    waitFor(1000) { (host.childFragmentManager.primaryNavigationFragment as? CameraFragment)?.binding?.cameraView?.camera?.let { (it as Camera1Controller).previewing } == true }
    return host.childFragmentManager.primaryNavigationFragment as CameraFragment
}

/** The camera screen in [host], which holds the app's nav graph entered at the camera's graph (as the library's scan button does). */
fun startAtCamera(host: NavHostFragment): CameraFragment {
    val graph = host.navController.navInflater.inflate(R.navigation.nav_graph).apply { setStartDestination(R.id.cameraNav) }
    host.navController.setGraph(graph, CameraFragmentArgs(documentPath = null).toBundle())
    waitFor { host.childFragmentManager.primaryNavigationFragment is CameraFragment }
    return host.childFragmentManager.primaryNavigationFragment as CameraFragment
}

/** A new camera view model (as the camera screen gets it) that has made a document of one [deskPicture] in single mode. */
fun scanDeskPage(): CameraViewModel {
    val shot = java.io.ByteArrayOutputStream().also { deskPicture().compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
    val camera: CameraViewModel = GlobalContext.get().get { parametersOf(null, Path.root, OpenFromDoc.None, 0) }
    runBlocking { camera.processImages(listOf(ImageSource(shot, false, DetectPagesTabMode.Single))) }
    return camera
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
