/*
 * Handles a scan-quality (HD mode) choice from its dialog. A free mode, or any mode for a premium
 * user, is saved under "hd_mode" and applied through the settings view model. Otherwise the
 * premium purchase screen is started from the dialog's activity, and a wait-for-premium block
 * carrying the chosen mode is passed to s.x. The dialog is dismissed on both paths.
 */
package com.brivirel.scanner.settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.brivirel.scanner.camera.tools.HDMode;
import com.brivirel.scanner.getpremium.GetPremiumStartHelper;
import com.brivirel.scanner.getpremium.PremiumSource;
import com.brivirel.scanner.premium.PremiumStatusWatcher;

public final class ScanQualityDialogListener implements HDModeListener {

    public final ScanQualityDialogFragment dialog;

    public ScanQualityDialogListener(ScanQualityDialogFragment hdModeDialogFragment) {
        dialog = hdModeDialogFragment;
    }

    @Override
    public final void onHDModeSelected(@NonNull HDMode mode) {
        PremiumStatusWatcher premiumStatusWatcher = (PremiumStatusWatcher) dialog.premiumWatcher;
        // A free mode skips the premium check, so it is saved even for non-premium users.
        if (mode.isFree() || premiumStatusWatcher.isPremium()) {
            AppSettings appSettings = (AppSettings) dialog.appSettings;
            appSettings.prefs.putString("hd_mode", mode.name());
            SettingsViewModel viewModel = (SettingsViewModel) dialog.viewModel.getValue();
            viewModel.updateScanQuality(mode);
        } else {
            FragmentActivity activity = dialog.getActivity();
            // A detached dialog has no activity; the purchase screen is then skipped, but the wait
            // block is still passed on.
            if (activity != null) {
                GetPremiumStartHelper startHelper = new GetPremiumStartHelper(activity);
                startHelper.start(PremiumSource.HDModeSettings);
            }

            SettingsViewModel viewModel = (SettingsViewModel) dialog.viewModel.getValue();
            kotlin.reflect.jvm.internal.impl.descriptors.s.x(viewModel, null, null,
                    new SettingsViewModel$waitPremiumStatusForHDMode$1(viewModel, mode, null), 3);
        }

        // Dismissal runs after either branch, so the dialog closes whether or not the mode was
        // applied.
        dialog.dismiss();
    }
}
