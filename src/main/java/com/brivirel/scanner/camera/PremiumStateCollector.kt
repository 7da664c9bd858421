/*
 * Reacts to premium-state emissions. When the model is waiting on premium to enable an HD mode and
 * premium becomes true, it saves that mode as the hd_mode setting and records a scan quality
 * setting event. The waiting flag is cleared first, so later true emissions do nothing until it is
 * set again.
 */
package com.brivirel.scanner.camera

import com.brivirel.scanner.analytics.event.SettingUsedEvent
import com.brivirel.scanner.camera.tools.HDMode
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.get
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.detector.bounds.detectStrategy.toScanMode
import com.brivirel.scanner.settings.AppSettings
import timber.log.Timber

class PremiumStateCollector(private val model: CameraViewModel, private val mode: HDMode) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (Timber.treeCount > 0) Timber.d("onPremiumStateChanged $value")
        // A false emission leaves waitPremiumForHd set, so the mode is still applied on a later
        // true emission.
        if (model.waitPremiumForHd && value) {
            model.waitPremiumForHd = false
            model.get<AppSettings>().helper.putString("hd_mode", mode.name)
            AnalyticsManager.tracker.track(SettingUsedEvent(
                SettingUsedEvent.Item.ScanQuality,
                when (mode) {
                    HDMode.LOW -> SettingUsedEvent.State.Low
                    HDMode.MEDIUM -> SettingUsedEvent.State.Medium
                    HDMode.HIGH -> SettingUsedEvent.State.High
                    HDMode.HD -> SettingUsedEvent.State.HD
                },
                SettingUsedEvent.Source.Camera,
                model.currentDetectMode.toScanMode()
            ))
        }
    }
}
