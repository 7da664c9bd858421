/*
 * Handles a filter chosen in the filter dialog. It stores the filter's enum name in the dialog's
 * app settings under the filter key, passes an update-filter block built from the settings view
 * model and the filter to s.x, and then dismisses the dialog.
 */
package com.brivirel.scanner.settings;

import androidx.annotation.NonNull;

public final class FilterDialogListener implements FilterListener {

    public final FilterDialogFragment dialog;

    public FilterDialogListener(FilterDialogFragment dialogFragment) {
        dialog = dialogFragment;
    }

    @Override
    public final void onFilterSelected(@NonNull ImageFilter filter) {
        AppSettings appSettings = (AppSettings) dialog.appSettings;
        appSettings.prefs.putString(SettingsKeys.filterKey, filter.name());

        SettingsViewModel viewModel = (SettingsViewModel) dialog.viewModel.getValue();
        kotlin.reflect.jvm.internal.impl.descriptors.s.x(viewModel, null, null,
                new SettingsViewModel$updateFilter$1(viewModel, filter, null), 3);

        dialog.dismiss();
    }
}
