/*
 * Handles a scan-quality choice from its dialog. A free mode, or any mode when premium is
 * accessible, is saved, reported to analytics and passed to the view model. Otherwise the premium
 * screen opens and the view model waits for premium status for that mode. The dialog is dismissed
 * on both paths.
 */
package com.brivirel.scanner.settings

import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.analytics.event.SettingUsedEvent
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.camera.tools.HDMode
import com.brivirel.scanner.getpremium.GetPremiumStartHelper

internal class ScanQualityListener(private val fragment: ScanQualityDialogFragment) :
    HdModeListener {

    override fun onHdModeSelected(mode: HDMode) {
        // Example: a mode with isFree false and no premium access skips the save and takes the
        // else branch.
        if (mode.isFree || fragment.premiumService.isPremiumAccessible()) {
            (fragment.settingsViewModel as AppSettings).helper.putString("hd_mode", mode.name)

            AnalyticsManager.tracker.track(
                TutorialScanSettingsEvent(
                    SettingUsedEvent.Item.ScanQuality,
                    when (fragment.settingsViewModel.hdMode) {
                        HDMode.LOW -> SettingUsedEvent.State.Low
                        HDMode.MEDIUM -> SettingUsedEvent.State.Medium
                        HDMode.HIGH -> SettingUsedEvent.State.High
                        HDMode.HD -> SettingUsedEvent.State.HD
                    },
                    SettingUsedEvent.Source.Settings,
                    0
                )
            )

            fragment.viewModel.updateScanQuality(mode)
        } else {
            // activity is null once the fragment is detached; the premium screen is then skipped,
            // but the wait below is still registered.
            fragment.activity?.let {
                GetPremiumStartHelper(it).startOnce(PremiumSource.HDModeSettings)
            }

            fragment.viewModel.waitPremiumStatusForHDMode(mode)
        }

        // This runs on both branches, after the work is done.
        fragment.dismiss()
    }
}
