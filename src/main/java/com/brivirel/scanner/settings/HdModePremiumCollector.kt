/*
 * Applies a pending scan-quality choice once premium is confirmed. On an emission that is true
 * while the view model's awaitingPremium flag is set, it clears the flag, stores the mode's name
 * under "hd_mode", tracks a settings analytics event and pushes the mode to the view model.
 */
package com.brivirel.scanner.settings

import com.brivirel.scanner.analytics.event.SettingUsedEvent
import com.brivirel.scanner.camera.tools.HDMode
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.get
import com.brivirel.scanner.analytics.AnalyticsManager
import timber.log.Timber

class HdModePremiumCollector(private val model: SettingsViewModel, private val mode: HDMode) :
    FlowCollector<Boolean> {
    override suspend fun emit(premium: Boolean) {
        Timber.d("onPremiumStateChanged $premium")
        // A false emission leaves awaitingPremium set, so a later true emission still applies the
        // mode.
        if (model.awaitingPremium && premium) {
            // Cleared first so further true emissions skip saving and tracking again.
            model.awaitingPremium = false
            val storage = model.get<AppSettings>()
            storage.helper.putString("hd_mode", mode.name)
            val eventState = when (mode) {
                HDMode.LOW -> SettingUsedEvent.State.Low
                HDMode.MEDIUM -> SettingUsedEvent.State.Medium
                HDMode.HIGH -> SettingUsedEvent.State.High
                HDMode.HD -> SettingUsedEvent.State.HD
            }
            val settingUsedEvent = SettingUsedEvent(
                SettingUsedEvent.Item.ScanQuality,
                eventState,
                SettingUsedEvent.Source.Settings,
                null
            )
            AnalyticsManager.tracker.track(settingUsedEvent)
            model.updateScanQuality(mode)
        }
    }
}
