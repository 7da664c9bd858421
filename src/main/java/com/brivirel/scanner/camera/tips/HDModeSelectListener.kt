/*
 * Handles a scan-quality pick from the HD mode popup. A free mode, or any mode when premium is
 * accessible, is stored under "hd_mode" and tracked. Any other mode opens the premium screen and
 * calls onPremiumRequired, without saving. The popup is dismissed in every case.
 */
package com.brivirel.scanner.camera.tips

import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.analytics.event.SettingUsedEvent
import com.brivirel.scanner.analytics.event.enum_.toDocumentFilter
import com.brivirel.scanner.detector.bounds.detectStrategy.toScanMode
import com.brivirel.scanner.camera.tools.HDMode
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.settings.HdModeListener

internal class HDModeSelectListener(
    private val controller: CameraHDModePopupController,
    private val view: View,
    private val popup: PopupWindow
) : HdModeListener {
    override fun onHdModeSelected(mode: HDMode) {
        // Premium access is checked again at click time, not taken from the value the adapter was
        // built with.
        if (mode.isFree || controller.premium.isPremiumAccessible()) {
            // The mode is stored by its enum name.
            controller.settings.helper.putString("hd_mode", mode.name)
            // The when covers every HDMode value with no else, so a new mode will not compile
            // until it is mapped here.
            val state = when (controller.settings.hdMode) {
                HDMode.LOW -> SettingUsedEvent.State.Low
                HDMode.MEDIUM -> SettingUsedEvent.State.Medium
                HDMode.HIGH -> SettingUsedEvent.State.High
                HDMode.HD -> SettingUsedEvent.State.HD
            }
            AnalyticsManager.tracker.track(
                SettingUsedEvent(
                    SettingUsedEvent.Item.ScanQuality,
                    state,
                    SettingUsedEvent.Source.Camera,
                    controller.detectMode?.toScanMode()
                )
            )
        } else {
            // The view's context must be an AppCompatActivity for this cast to succeed.
            view.context?.let { context ->
                GetPremiumStartHelper(context as AppCompatActivity).startOnce(PremiumSource.HDMode)
                controller.onPremiumRequired(mode)
            }
        }
        // This runs on both branches, so a refused premium mode also closes the popup.
        popup.dismiss()
    }
}
