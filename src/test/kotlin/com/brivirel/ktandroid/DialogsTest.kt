package com.brivirel.ktandroid

import com.brivirel.ktandroid.dialog.MessageDialogFragment
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.camera.deskPicture
import com.brivirel.scanner.camera.hostFragment
import com.brivirel.scanner.camera.pointCameraAt
import com.brivirel.scanner.camera.startAtCamera
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /** The camera's file-limit dialog hands its dismissal back to the camera screen, which resumes the detection it paused. */
    @Test
    fun limitDialogDismissalResumesCameraDetection() {
        pointCameraAt(deskPicture())
        val host = NavHostFragment()
        val controller = hostFragment(host)
        try {
            val screen = startAtCamera(host)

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
