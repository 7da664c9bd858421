/*
 * Keeps a fragment's checked items in step with multi-choice clicks. A position is added when it
 * is checked and removed when it is unchecked.
 */
package com.brivirel.ktandroid.dialog;

import android.content.DialogInterface;

public final class MultiChoiceListener implements android.content.DialogInterface.OnMultiChoiceClickListener {

    public final MultiChoiceAlertDialogFragment fragment;

    public MultiChoiceListener(MultiChoiceAlertDialogFragment multiChoiceAlertDialogFragment) {
        this.fragment = multiChoiceAlertDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i, boolean z) {
        // z is the new checked state the dialog reports for position i.
        if (z) {
            this.fragment.checkedItems.add(i);
        } else {
            this.fragment.checkedItems.remove(i);
        }
        int classId = MultiChoiceAlertDialogFragment.CLASS_ID;
        this.fragment.getClass();
    }
}
