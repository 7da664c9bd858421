package com.brivirel.scanner.camera.tips

import android.widget.PopupWindow
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DocumentEvent
import com.brivirel.scanner.analytics.event.FilterChangedEvent
import com.brivirel.scanner.analytics.event.SettingUsedEvent
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.settings.ImageFilter
import com.brivirel.scanner.settings.ImageFilterListener

internal class FilterPopupListener(
    private val controller: CameraFiltersPopupController,
    private val popup: PopupWindow
) : ImageFilterListener {
    override fun onFilterSelected(filter: ImageFilter) {
        // The old filter is read before the overwrite so the document event can report both the
        // previous and the new filter.
        val prevFilter = controller.settings.imageFilter
        controller.settings.imageFilter = filter

        // This switch must stay exhaustive, so a new ImageFilter value needs a branch here. AUTO
        // is reported as Color.
        val state = when (controller.settings.imageFilter) {
            ImageFilter.NONE -> SettingUsedEvent.State.NoFilter
            ImageFilter.AUTO -> SettingUsedEvent.State.Color
            ImageFilter.BLACK_WHITE -> SettingUsedEvent.State.BlackWhite
            ImageFilter.GRAYSCALE -> SettingUsedEvent.State.Grayscale
        }
        AnalyticsManager.tracker.track(
            TutorialScanSettingsEvent(
                item = SettingUsedEvent.Item.DefaultFilter,
                state = state,
                source = SettingUsedEvent.Source.Camera,
                mode = controller.detectMode?.let { com.bumptech.glide.d.throws_(it) }
            )
        )
        AnalyticsManager.tracker.track(
            DocumentEvent(
                FilterChangedEvent.Source.Camera,
                com.google.crypto.tink.internal.u.class_(prevFilter.filter),
                com.google.crypto.tink.internal.u.class_(filter.filter),
                null
            )
        )
        // The popup closes only after both events are tracked.
        popup.dismiss()
    }
}
