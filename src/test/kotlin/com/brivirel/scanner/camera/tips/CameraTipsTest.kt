package com.brivirel.scanner.camera.tips

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.camera.deskPicture
import com.brivirel.scanner.camera.hostFragment
import com.brivirel.scanner.camera.pointCameraAt
import com.brivirel.scanner.camera.startAtCamera
import com.brivirel.scanner.camera.tools.HDMode
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.settings.HdModeAdapter
import com.brivirel.scanner.settings.ImageFilter
import com.brivirel.scanner.settings.ImageFilterAdapter
import com.brivirel.scanner.waitFor
import org.koin.core.context.GlobalContext
import android.os.Looper
import android.widget.TextView
import com.brivirel.scanner.app.R
import com.brivirel.scanner.tips.PopupTipType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The camera's popup tips show over their anchor, pause the camera while open and close on their button. */
@RunWith(RobolectricTestRunner::class)
class CameraTipsTest {

    /** On the camera screen the check-angle tip pauses detection until its button closes it; the multi-mode tip blocks the screen and stays until the user skips the tips. */
    @Test
    fun checkAngleAndScanModeTipsOnCameraScreen() {
        // A picture with no page in it: the camera finds nothing to capture by itself.
        pointCameraAt(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val host = NavHostFragment()
        val controller = hostFragment(host)
        try {
            val screen = startAtCamera(host)

            // The camera asks for its check-angle tip (as the business-card intro's close does).
            screen.cameraViewModel.onRequestPopupShow(PopupTipType.CheckAngle)
            waitFor { screen.popupTipsController.isShowing() }
            assertTrue(screen.popupTipsController.isShowing())
            assertFalse(screen.activeDetection)
            val tip = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            assertEquals(screen.getString(R.string.check_angle_tip_title), tip.findViewById<TextView>(R.id.tipHeaderView).text.toString())
            tip.findViewById<View>(R.id.closeView).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(screen.popupTipsController.isShowing())
            assertTrue(screen.activeDetection)

            // The multi-mode tip explains the mode over the scan-mode tabs and stays until the user skips the tips.
            screen.cameraViewModel.onRequestPopupShow(PopupTipType.MultiMode)
            waitFor { screen.popupScanModeTipsController.isShowing() }
            assertTrue(screen.popupScanModeTipsController.isShowing())
            assertEquals(View.VISIBLE, screen.binding!!.blackoutView.visibility)
            val content = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            assertTrue(content.findViewById<TextView>(R.id.tipDescriptionView).text.startsWith("MULTI mode"))
            screen.popupScanModeTipsController.dismiss()
            assertTrue(screen.popupScanModeTipsController.isShowing())
            content.findViewById<TextView>(R.id.skipView).performClick()
            assertFalse(screen.popupScanModeTipsController.isShowing())
            assertEquals(View.GONE, screen.binding!!.blackoutView.visibility)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** On the camera screen the filter button's popup stores the picked default filter; the quality popup keeps HD for premium (unpaid: the stored quality stays). */
    @Test
    fun filterAndQualityPopupsOnCameraScreen() {
        pointCameraAt(deskPicture())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val host = NavHostFragment()
        hostFragment(host)
        val screen = startAtCamera(host)
        val settings = GlobalContext.get().get<AppSettings>()

        // The filter popup waits while another tip is open; the camera may raise its angle tip on its own (from the
        // frames it sees), so that one is closed before each tap.
        waitFor(1000) {
            screen.popupFilterController.isShowing() ||
                run { screen.popupTipsController.dismiss(); screen.binding!!.linearLayoutTools.filterImageView.performClick(); false }
        }
        assertTrue(screen.popupFilterController.isShowing())
        val filterPopup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // The popups' choices stand on a card, not straight on the camera's picture.
        assertNotNull(filterPopup.background)
        val filters = filterPopup.findViewById<RecyclerView>(R.id.recyclerView)
        (filters.adapter as ImageFilterAdapter).listener.onFilterSelected(ImageFilter.GRAYSCALE)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ImageFilter.GRAYSCALE, settings.imageFilter)
        assertFalse(screen.popupFilterController.isShowing())

        // The quality button's first tap explains the qualities; once seen, it opens the quality popup.
        screen.cameraViewModel.tipsViewModel.isScanQualityTipDisplayed = true
        val quality = settings.hdMode
        screen.binding!!.hdModeView.performClick()
        waitFor { screen.popupHDModeController.isShowing() }
        assertTrue(screen.popupHDModeController.isShowing())
        val qualityPopup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertNotNull(qualityPopup.background)
        // The popup opens above the quality button (its bottom at the button's top): the button leaves it the room.
        qualityPopup.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val buttonY = IntArray(2).also { screen.binding!!.hdModeView.getLocationInWindow(it) }[1]
        assertTrue("$buttonY ${qualityPopup.measuredHeight}", buttonY >= qualityPopup.measuredHeight)
        val modes = qualityPopup.findViewById<RecyclerView>(R.id.recyclerView)
        (modes.adapter as HdModeAdapter).listener.onHdModeSelected(HDMode.HD)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(quality, settings.hdMode)
        assertFalse(screen.popupHDModeController.isShowing())
    }
}
