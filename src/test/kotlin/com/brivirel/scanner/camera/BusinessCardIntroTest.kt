package com.brivirel.scanner.camera

import android.Manifest
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.businessCard.intro.BusinessCardIntroDialogFragment
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** B1: the first switch to business-card mode opens its intro over the camera; its button closes it and the camera detects again. */
@RunWith(RobolectricTestRunner::class)
class BusinessCardIntroTest {

    @Test
    fun introButtonResumesCameraThroughSharedViewModel() {
        pointCameraAt(deskPicture())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { controller ->
            val host = controller.get().supportFragmentManager
                .findFragmentById(R.id.navHostFragmentContainer) as NavHostFragment
            host.navController.navigate(R.id.action_libraryFragment_to_cameraFragment, CameraFragmentArgs(documentPath = null).toBundle())
            waitFor(1000) { host.childFragmentManager.primaryNavigationFragment is CameraFragment }
            val camera = host.childFragmentManager.primaryNavigationFragment as CameraFragment
            camera.cameraViewModel.setScanStrategy(DetectPagesTabMode.BusinessCard)
            waitFor(1000) { host.childFragmentManager.fragments.any { it is BusinessCardIntroDialogFragment } }
            val intro = host.childFragmentManager.fragments.single { it is BusinessCardIntroDialogFragment } as BusinessCardIntroDialogFragment
            assertFalse(camera.activeDetection)

            // The sheet's close reaches the camera only through the view model it shares with the screen under it.
            // The close also asks for the check-angle tip, whose showing pauses detection again: marked seen here, so
            // the resumed detection stays (else the wait races the tip).
            camera.cameraViewModel.tipsViewModel.isCheckAngleTipDisplayed = true
            intro.requireView().findViewById<View>(R.id.buyOrGetFeatureTextView).performClick()
            waitFor(1000) { camera.activeDetection }
            assertTrue(camera.activeDetection)
            assertTrue(host.childFragmentManager.fragments.none { it is BusinessCardIntroDialogFragment })
        }
    }
}
