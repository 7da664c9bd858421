/*
 * Holds two Robolectric tests of the ktandroid dialog fragments. One drives the camera screen
 * through its file-limit dialog and checks that dismissing the dialog resumes detection. The other
 * shows a single-choice dialog, recreates the activity and checks that a choice still removes the
 * dialog. Each test idles the main looper after showing or dismissing, because fragment
 * transactions and dialog callbacks run there.
 */
package com.brivirel.ktandroid

import com.brivirel.ktandroid.dialog.MessageDialogFragment
import com.brivirel.ktandroid.dialog.SingleChoiceAlertDialogFragment
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.camera.deskPicture
import com.brivirel.scanner.camera.hostFragment
import com.brivirel.scanner.camera.pointCameraAt
import com.brivirel.scanner.camera.startAtCamera
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
            // Idling commits the dialog's fragment transaction, so the dialog exists and detection
            // is paused before the check.
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(screen.activeDetection)
            (screen.childFragmentManager.findFragmentByTag("fileLimitAlertDialog") as MessageDialogFragment).dismiss()
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(screen.activeDetection)
        } finally {
            // The host controller goes through pause, stop and destroy even when an assertion
            // fails.
            controller.pause().stop().destroy()
        }
    }

    /** A choice dialog that closes on a choice still closes on one after the device turns. */
    @Test
    fun turnedChoiceDialogClosesOnChoice() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use {
            SingleChoiceAlertDialogFragment().apply {
                // dismissOnItemSelected is the setting that must survive recreation. Among the
                // items, position 1 is "Letter".
                arguments = bundleOf("items" to arrayOf<CharSequence>("A4", "Letter"), "dismissOnItemSelected" to true)
            }.show(it.get().supportFragmentManager, "choice")
            shadowOf(Looper.getMainLooper()).idle()
            // recreate() rebuilds the activity, so the fragment found below is the restored
            // instance rather than the one shown above.
            it.recreate()

            val dialog = it.get().supportFragmentManager.findFragmentByTag("choice") as SingleChoiceAlertDialogFragment
            (dialog.dialog as AlertDialog).listView.performItemClick(null, 1, 1L)
            // Idling lets the dismissal triggered by the click finish before the tag lookup.
            shadowOf(Looper.getMainLooper()).idle()
            // A null lookup means the restored fragment itself was removed, not just its dialog
            // hidden.
            assertNull(it.get().supportFragmentManager.findFragmentByTag("choice"))
        }
    }
}
