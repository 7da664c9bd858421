package com.brivirel.ktandroid

import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.brivirel.ktandroid.dialog.ActionClickListener
import com.brivirel.ktandroid.dialog.ActionsAlertDialogFragment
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /** H12: a message dialog shows its message and reports the tapped button to its listener. */
    @Test
    fun messageDialogShowsMessageAndReportsTheClick() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        var clicked = Int.MIN_VALUE
        val dialog = MessageDialogFragment().apply {
            arguments = Bundle().apply {
                putCharSequence("msg", "Scan limit reached")
                putCharSequence("btnPositive", "Upgrade")
            }
            listener = ActionClickListener { _: ActionsAlertDialogFragment, which: Int -> clicked = which }
        }
        dialog.show(activity.supportFragmentManager, "limit")
        ShadowLooper.idleMainLooper()

        val alert = dialog.dialog as AlertDialog
        assertEquals("Scan limit reached", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked)
    }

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
