/*
 * Drives an unpaid user to the file limit and checks the camera's reaction. The policy from Koin
 * first allows import; setting the stored file count to the import limit makes it refuse. A
 * shutter tap on a camera started inside a hosted NavHostFragment then shows the
 * fileLimitAlertDialog. The test checks the dialog's message and upgrade button text, taps the
 * button and expects FileLimitSubscriptionActivity to be started.
 */
package com.brivirel.scanner.limits

import android.Manifest
import android.content.DialogInterface
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.Camera1Controller
import com.brivirel.scanner.camera.deskPicture
import com.brivirel.scanner.camera.hostFragment
import com.brivirel.scanner.camera.pointCameraAt
import com.brivirel.scanner.camera.startAtCamera
import com.brivirel.scanner.getpremium.platforms.staticUi.limit.FileLimitSubscriptionActivity
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An unpaid user reaches the free file limit; the camera's limit dialog offers the upgrade, which opens the paywall. */
@RunWith(RobolectricTestRunner::class)
class ScanLimitPolicyTest {

    @Test
    fun unpaidUserReachesTheFileLimit() {
        val app = RuntimeEnvironment.getApplication()
        // The app's Koin builds the policy from the A/B segment and the stored counts.
        val limits = GlobalContext.get().get<ScanLimitPolicy>()
        // The limits apply only without premium access, so the test fails early if the environment
        // grants it.
        assertFalse(limits.premiumChecker.isPremiumAccessible())
        assertTrue(limits.canImport())

        // As many documents as the free version keeps.
        limits.setFileLimit(limits.importLimit)
        assertFalse(limits.canImport())

        // The user taps the camera's shutter.
        pointCameraAt(deskPicture())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val host = NavHostFragment()
        val controller = hostFragment(host)
        try {
            val screen = startAtCamera(host)
            // Waits until the Camera1 preview runs, so the shutter tap acts on a live camera.
            waitFor { (screen.binding!!.cameraView.camera as Camera1Controller).previewing }
            screen.binding!!.takePictureView.performClick()
            // The dialog is looked up by its tag in the camera screen's child fragment manager,
            // where it is added.
            waitFor { screen.childFragmentManager.findFragmentByTag("fileLimitAlertDialog") != null }

            val dialog = (screen.childFragmentManager.findFragmentByTag("fileLimitAlertDialog") as DialogFragment)
                .dialog as androidx.appcompat.app.AlertDialog
            assertEquals(app.getString(R.string.file_lifetime_limit_explanation),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            val upgrade = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            assertEquals(app.getString(R.string.action_upgrade), upgrade.text.toString())
            upgrade.performClick()
            // peek leaves the intent in Robolectric's queue, so nextStartedActivity below still
            // returns it.
            waitFor { shadowOf(app).peekNextStartedActivity() != null }
            assertNotNull(shadowOf(app).peekNextStartedActivity())
            assertEquals(FileLimitSubscriptionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        } finally {
            // Pauses, stops and destroys the hosted screen even when an assertion fails.
            controller.pause().stop().destroy()
        }
    }
}
