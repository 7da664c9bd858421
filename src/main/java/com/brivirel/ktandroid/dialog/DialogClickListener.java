/*
 * Click listener for dialog items whose behaviour depends on index. With index 0 it forwards the
 * clicked position to the fragment's action callback. With any other index it stores the position
 * as the selection of a single-choice fragment, which it may then dismiss.
 */
package com.brivirel.ktandroid.dialog;

import android.content.DialogInterface;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {

    public final int index;
    public final ActionsAlertDialogFragment owner;

    public DialogClickListener(ActionsAlertDialogFragment fragment, int i) {
        this.index = i;
        this.owner = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.index;
        ActionsAlertDialogFragment fragment = this.owner;
        switch (kind) {
            case 0:
                ActionClickCallback actionClickCallback = fragment.clickCallback;
                // With no callback set, the click is dropped.
                if (actionClickCallback != null) {
                    actionClickCallback.onActionSelected(fragment, i);
                    return;
                }
                return;
            default:
                // Any non-zero index requires the owner to be a SingleChoiceAlertDialogFragment,
                // or the cast throws.
                SingleChoiceAlertDialogFragment singleChoiceAlertDialogFragment = (SingleChoiceAlertDialogFragment) fragment;
                singleChoiceAlertDialogFragment.selectedIndex = i;
                if (singleChoiceAlertDialogFragment.dismissOnSelect) {
                    // dismissAllowingStateLoss lets the dismiss go through even after the
                    // fragment's state has been saved.
                    singleChoiceAlertDialogFragment.dismissAllowingStateLoss();
                    return;
                }
                return;
        }
    }
}
