package com.brivirel.scanner.camera

import com.brivirel.scanner.analytics.event.SettingUsedEvent
import com.brivirel.scanner.camera.tools.HDMode
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.get
import unnamed.AppLogger
import unnamed.Analytics
import unnamed.ScanModeSettingMapper
import unnamed.ScanQualitySettings

class PremiumStateCollector(private val model: CameraViewModel, private val mode: HDMode) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Skips building the log message when no logger tree is registered.
        if (AppLogger.treeCount() > 0) AppLogger.d(null, "onPremiumStateChanged $value")
        // Acts once per pending HD request: the flag is cleared before the quality is applied, and
        // false values are ignored.
        if (model.waitPremiumForHd && value) {
            model.waitPremiumForHd = false
            model.get<ScanQualitySettings>().setQuality(mode)
            // The reported state matches the mode that was just applied.
            Analytics.track(SettingUsedEvent(
                SettingUsedEvent.Item.ScanQuality,
                when (mode) {
                    HDMode.LOW -> SettingUsedEvent.State.Low
                    HDMode.MEDIUM -> SettingUsedEvent.State.Medium
                    HDMode.HIGH -> SettingUsedEvent.State.High
                    HDMode.HD -> SettingUsedEvent.State.HD
                },
                SettingUsedEvent.Source.Camera,
                ScanModeSettingMapper.toSetting(model.detectPagesMode)
            ))
        }
    }
}
