package com.brivirel.scanner.settings

import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DocumentEvent
import com.brivirel.scanner.analytics.event.FilterChangedEvent
import com.brivirel.scanner.analytics.event.SettingUsedEvent
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent

internal class FilterSelectionListener(private val fragment: FilterDialogFragment) :
    ImageFilterListener {

    override fun onFilterSelected(filter: ImageFilter) {
        // Read before the write so the change event can report both the previous and the new
        // filter.
        val prevSetting = fragment.settingsViewModel.imageFilter
        (fragment.settingsViewModel as AppSettings).prefs.setString(PrefKeys.defaultFilterKey, filter.name)
        // Read back from settings after storing, so the tracked state is whatever settings now
        // return, not the raw argument.
        val newSetting = fragment.settingsViewModel.imageFilter

        AnalyticsManager.tracker.track(
            TutorialScanSettingsEvent(
                item = SettingUsedEvent.Item.DefaultFilter,
                state = when (newSetting) {
                    ImageFilter.GRAYSCALE -> SettingUsedEvent.State.Grayscale
                    ImageFilter.AUTO -> SettingUsedEvent.State.Color
                    ImageFilter.BLACK_WHITE -> SettingUsedEvent.State.BlackWhite
                    ImageFilter.NONE -> SettingUsedEvent.State.NoFilter
                },
                source = SettingUsedEvent.Source.Settings,
            )
        )

        // Tracked after the tutorial event, using the old and new filter values.
        AnalyticsManager.tracker.track(
            DocumentEvent(
                FilterChangedEvent.Source.Settings,
                com.google.crypto.tink.internal.u.class_(prevSetting.filter),
                com.google.crypto.tink.internal.u.class_(filter.filter),
                null,
            )
        )

        fragment.viewModel.updateFilter(filter)

        // Dismissed only after the view model has the new filter.
        fragment.dismiss()
    }
}
