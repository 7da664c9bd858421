/*
 * Handles a button press in the dialog about turning off automatic text recognition. Each variant
 * dismisses the dialog first and then reports the choice to the fragment's view model, which is
 * cast to SettingsViewModel.
 */
package com.brivirel.scanner.ocr.dialog;

import android.content.DialogInterface;

import com.brivirel.scanner.settings.SettingsViewModel;

public final class TurnOffAutoTextRecognitionClickListener implements DialogInterface.OnClickListener {
    // 0: keep auto recognition on, otherwise turn it off
    public final int variant;
    public final TurnOffAutoTextRecognitionDialogFragment fragment;

    public TurnOffAutoTextRecognitionClickListener(TurnOffAutoTextRecognitionDialogFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only variant 0 passes false. Any other value, not just 1, is treated as the turn-off
        // button.
        switch (this.variant) {
            case 0:
                int keepStability = TurnOffAutoTextRecognitionDialogFragment.STABILITY_PARAMETERS;
                // The dialog is closed before the view model is told, so the request runs after
                // the dismiss call.
                dialogInterface.dismiss();
                ((SettingsViewModel) this.fragment.getViewModel()).onRequestTurnOffAutoRecognizeText(false);
                return;
            default:
                int turnOffStability = TurnOffAutoTextRecognitionDialogFragment.STABILITY_PARAMETERS;
                // Passing true asks the view model to turn automatic recognition off. The cast
                // fails if getViewModel returns any other type.
                dialogInterface.dismiss();
                ((SettingsViewModel) this.fragment.getViewModel()).onRequestTurnOffAutoRecognizeText(true);
                return;
        }
    }
}
