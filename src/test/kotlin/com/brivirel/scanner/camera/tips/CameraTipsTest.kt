package com.brivirel.scanner.camera.tips

import android.app.Activity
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
}
