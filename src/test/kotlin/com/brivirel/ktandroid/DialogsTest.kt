package com.brivirel.ktandroid

import com.brivirel.ktandroid.dialog.MessageDialogFragment
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.CameraFragment
import com.brivirel.scanner.camera.CameraFragmentArgs
import com.brivirel.scanner.camera.deskPicture
import com.brivirel.scanner.camera.hostFragment
import com.brivirel.scanner.camera.pointCameraAt
import com.brivirel.scanner.waitFor
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /** H12: the camera's file-limit dialog hands its dismissal back to the camera screen, which resumes the detection it paused. */
    @Test
    fun limitDialogDismissalResumesCameraDetection() {
        pointCameraAt(deskPicture())
        val host = NavHostFragment()
        val controller = hostFragment(host)
        try {
            val graph = host.navController.navInflater.inflate(R.navigation.nav_graph).apply { setStartDestination(R.id.cameraNav) }
            host.navController.setGraph(graph, CameraFragmentArgs(documentPath = null).toBundle())
            waitFor { host.childFragmentManager.primaryNavigationFragment is CameraFragment }
            val screen = host.childFragmentManager.primaryNavigationFragment as CameraFragment

            screen.showFileLimitDialog()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(screen.activeDetection)
            (screen.childFragmentManager.findFragmentByTag("fileLimitAlertDialog") as MessageDialogFragment).dismiss()
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(screen.activeDetection)
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
