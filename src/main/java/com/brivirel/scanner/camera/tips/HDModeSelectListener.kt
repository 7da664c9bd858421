package com.brivirel.scanner.camera.tips

import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.analytics.event.SettingUsedEvent
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.camera.tools.HDMode
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.settings.HdModeListener

internal class HDModeSelectListener(
    private val controller: CameraHDModePopupController,
    private val view: View,
    private val popup: PopupWindow
) : HdModeListener {
    override fun onHdModeSelected(mode: HDMode) {
        // A free mode is always applied. A paid mode is applied only with premium access;
        // otherwise the stored mode stays unchanged.
        if (mode.isFree || controller.premium.isPremiumAccessible) {
            controller.settings.hdMode = mode
            val state = when (controller.settings.hdMode) {
                HDMode.LOW -> SettingUsedEvent.State.Low
                HDMode.MEDIUM -> SettingUsedEvent.State.Medium
                HDMode.HIGH -> SettingUsedEvent.State.High
                HDMode.HD -> SettingUsedEvent.State.HD
            }
            AnalyticsManager.tracker.track(
                TutorialScanSettingsEvent(
                    item = SettingUsedEvent.Item.ScanQuality,
                    state = state,
                    source = SettingUsedEvent.Source.Camera,
                    mode = controller.detectMode?.let { com.bumptech.glide.d.throws_(it) }
                )
            )
        } else {
            // A null context skips both the premium screen and onPremiumRequired. Any context that
            // is not an AppCompatActivity fails the cast.
            view.context?.let { context ->
                GetPremiumStartHelper(context as AppCompatActivity).startOnce(PremiumSource.HDMode)
                // Runs after startOnce and receives the mode that was refused.
                controller.onPremiumRequired(mode)
            }
        }
        // Runs in both branches, so the popup always closes.
        popup.dismiss()
    }
}
