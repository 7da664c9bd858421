/*
 * Handles a filter pick from the camera filters popup. It stores the pick as the default filter,
 * then tracks a setting-used event and a filter-change event, and then closes the popup. The
 * previous filter is read before the write, so the change event can report both the old and the
 * new filter.
 */
package com.brivirel.scanner.camera.tips

import android.widget.PopupWindow
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DocumentEvent
import com.brivirel.scanner.analytics.event.FilterChangedEvent
import com.brivirel.scanner.analytics.event.SettingUsedEvent
import com.brivirel.scanner.analytics.event.enum_.toDocumentFilter
import com.brivirel.scanner.detector.bounds.detectStrategy.toScanMode
import com.brivirel.scanner.settings.ImageFilter
import com.brivirel.scanner.settings.ImageFilterListener
import com.brivirel.scanner.settings.PrefKeys

internal class FilterPopupListener(
    private val controller: CameraFiltersPopupController,
    private val popup: PopupWindow
) : ImageFilterListener {
    override fun onFilterSelected(filter: ImageFilter) {
        // This must come before putString; read afterwards, it would already give the new filter.
        val prevFilter = controller.settings.imageFilter
        // The filter is stored by its enum name under the default-filter key.
        controller.settings.helper.putString(PrefKeys.defaultFilterKey, filter.name)

        // This reads the value back from settings rather than using filter. Because the when
        // covers all four values with no else, adding an ImageFilter value will not compile until
        // it is mapped here.
        val state = when (controller.settings.imageFilter) {
            ImageFilter.NONE -> SettingUsedEvent.State.NoFilter
            // AUTO is reported as Color.
            ImageFilter.AUTO -> SettingUsedEvent.State.Color
            ImageFilter.BLACK_WHITE -> SettingUsedEvent.State.BlackWhite
            ImageFilter.GRAYSCALE -> SettingUsedEvent.State.Grayscale
        }
        AnalyticsManager.tracker.track(
            SettingUsedEvent(
                SettingUsedEvent.Item.DefaultFilter,
                state,
                SettingUsedEvent.Source.Camera,
                controller.detectMode?.toScanMode()
            )
        )
        AnalyticsManager.tracker.track(
            DocumentEvent(
                FilterChangedEvent.Source.Camera,
                prevFilter.filter.toDocumentFilter(),
                filter.filter.toDocumentFilter(),
                null
            )
        )
        // The popup is dismissed only after both events are tracked.
        popup.dismiss()
    }
}
