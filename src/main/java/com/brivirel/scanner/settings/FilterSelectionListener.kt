/*
 * Handles a filter picked in the filter dialog. It stores the choice as the default filter,
 * reports two analytics events, passes the filter to the dialog's view model and closes the
 * dialog. The old value is captured first, so the document event can report the change from old to
 * new.
 */
package com.brivirel.scanner.settings

import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.DocumentEvent
import com.brivirel.scanner.analytics.event.FilterChangedEvent
import com.brivirel.scanner.analytics.event.SettingUsedEvent
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.analytics.event.enum_.toDocumentFilter

internal class FilterSelectionListener(private val fragment: FilterDialogFragment) :
    ImageFilterListener {

    override fun onFilterSelected(filter: ImageFilter) {
        // This must be read before putString, or the old filter is lost.
        val prevSetting = fragment.settingsViewModel.imageFilter
        (fragment.settingsViewModel as AppSettings).helper.putString(PrefKeys.defaultFilterKey, filter.name)
        // Reading the value back gives it as AppSettings parses it. For example, changing from
        // NONE to GRAYSCALE sends State.Grayscale here and a NONE to GRAYSCALE document event
        // below.
        val newSetting = fragment.settingsViewModel.imageFilter

        AnalyticsManager.tracker.track(
            TutorialScanSettingsEvent(
                SettingUsedEvent.Item.DefaultFilter,
                when (newSetting) {
                    // A when used as an argument must be exhaustive, so a new ImageFilter value
                    // will not compile until it gets a state here.
                    ImageFilter.GRAYSCALE -> SettingUsedEvent.State.Grayscale
                    ImageFilter.AUTO -> SettingUsedEvent.State.Color
                    ImageFilter.BLACK_WHITE -> SettingUsedEvent.State.BlackWhite
                    ImageFilter.NONE -> SettingUsedEvent.State.NoFilter
                },
                SettingUsedEvent.Source.Settings,
                0
            )
        )

        // This event uses the filter argument as the new value, not newSetting.
        AnalyticsManager.tracker.track(
            DocumentEvent(
                FilterChangedEvent.Source.Settings,
                prevSetting.filter.toDocumentFilter(),
                filter.filter.toDocumentFilter(),
                null,
            )
        )

        fragment.viewModel.updateFilter(filter)

        // Dismissal comes last, after the preference, both events and the view model update.
        fragment.dismiss()
    }
}
