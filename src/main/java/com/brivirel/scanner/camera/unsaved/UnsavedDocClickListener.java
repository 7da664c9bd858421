/*
 * Turns a tap on one of the unsaved-document dialog's buttons into a SwitchModeAction stored on
 * that dialog, then closes it; one listener instance is made per button, told apart by the index
 * passed in.
 */
package com.brivirel.scanner.camera.unsaved;

import android.view.View;

import com.brivirel.scanner.businessCard.SwitchModeAction;

public final class UnsavedDocClickListener implements View.OnClickListener {
    public final int buttonIndex;
    public final UnsavedDocDialogFragment dialogFragment;

    public UnsavedDocClickListener(UnsavedDocDialogFragment dialogFragment, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.buttonIndex;
        UnsavedDocDialogFragment fragment = this.dialogFragment;
        // Index 0 selects SAVE_DOC, 1 selects SWITCH_WITHOUT_SAVING and any other value CANCEL;
        // each branch stores switchAction before calling dismiss(), so the choice is already in
        // place once dismissal runs.
        switch (index) {
            case 0:
                int version = UnsavedDocDialogFragment.VERSION;
                fragment.switchAction = SwitchModeAction.SAVE_DOC;
                fragment.dismiss();
                return;
            case 1:
                version = UnsavedDocDialogFragment.VERSION;
                fragment.switchAction = SwitchModeAction.SWITCH_WITHOUT_SAVING;
                fragment.dismiss();
                return;
            default:
                version = UnsavedDocDialogFragment.VERSION;
                fragment.switchAction = SwitchModeAction.CANCEL;
                fragment.dismiss();
        }
    }
}
