package com.brivirel.scanner.camera.tips

import android.Manifest
import android.app.Activity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.scanner.camera.CameraFragment
import com.brivirel.scanner.camera.CameraFragmentArgs
import com.brivirel.scanner.camera.deskPicture
import com.brivirel.scanner.camera.hostFragment
import com.brivirel.scanner.camera.pointCameraAt
import com.brivirel.scanner.camera.tools.HDMode
import com.brivirel.scanner.settings.AppSettings
import com.brivirel.scanner.settings.HdModeAdapter
import com.brivirel.scanner.settings.ImageFilter
import com.brivirel.scanner.settings.ImageFilterAdapter
import com.brivirel.scanner.waitFor
import org.koin.core.context.GlobalContext
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.brivirel.scanner.app.R
import com.brivirel.scanner.detector.bounds.detectStrategy.DetectPagesTabMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** B6: the camera's popup tips show over their anchor, pause the camera while open and close on their button. */
@RunWith(RobolectricTestRunner::class)
class CameraTipsTest {

    @Test
    fun autoCaptureAndCheckAngleTipsShowAndClose() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        val shutter = ImageView(activity)
        root.addView(shutter, FrameLayout.LayoutParams(120, 120, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        activity.setContentView(root)
        var shown = 0
        var hidden = 0
        val controller = CameraPopupTipController({ shown++ }, { hidden++ })

        controller.showAutoCaptureTip(shutter)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.isShowing())
        assertEquals(1, shown)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<TextView>(R.id.gotItTextView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(controller.isShowing())
        assertEquals(1, hidden)

        TipRunnable(controller, shutter, 1).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.isShowing())
        val header = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<TextView>(R.id.tipHeaderView)
        assertEquals(activity.getString(R.string.check_angle_tip_title), header.text.toString())
        controller.dismiss()
        assertEquals(2, hidden)

        // The scan-mode tip explains the multi mode and stays until the user skips the tips.
        var skipped = false
        val modeTips = CameraScanModePopupTipController({}, {}, {}, { skipped = true })
        modeTips.showForMode(shutter, DetectPagesTabMode.Multi)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(modeTips.isShowing())
        val content = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertTrue(content.findViewById<TextView>(R.id.tipDescriptionView).text.startsWith("MULTI mode"))
        modeTips.dismiss()
        assertTrue(modeTips.isShowing())
        content.findViewById<TextView>(R.id.skipView).performClick()
        assertTrue(skipped && !modeTips.isShowing())
    }

    /** B1/B6: on the camera screen the filter button's popup stores the picked default filter; the quality popup keeps HD for premium (unpaid: the stored quality stays). */
    @Test
    fun filterAndQualityPopupsOnCameraScreen() {
        pointCameraAt(deskPicture())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val host = NavHostFragment()
        hostFragment(host)
        val graph = host.navController.navInflater.inflate(R.navigation.nav_graph).apply { setStartDestination(R.id.cameraNav) }
        host.navController.setGraph(graph, CameraFragmentArgs(documentPath = null).toBundle())
        waitFor { host.childFragmentManager.primaryNavigationFragment is CameraFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment as CameraFragment
        val settings = GlobalContext.get().get<AppSettings>()

        // The filter popup waits while another tip is open; the camera may raise its angle tip on its own (from the
        // frames it sees), so that one is closed before each tap.
        waitFor(1000) {
            screen.popupFilterController.isShowing() ||
                run { screen.popupTipsController.dismiss(); screen.binding!!.linearLayoutTools.filterImageView.performClick(); false }
        }
        assertTrue(screen.popupFilterController.isShowing())
        val filters = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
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
        val modes = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        (modes.adapter as HdModeAdapter).listener.onHdModeSelected(HDMode.HD)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(quality, settings.hdMode)
        assertFalse(screen.popupHDModeController.isShowing())
    }
}
