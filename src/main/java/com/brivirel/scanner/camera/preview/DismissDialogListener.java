/*
 * Click listener that closes the dialog for every button id except 15, which leaves it open.
 */
package com.brivirel.scanner.camera.preview;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * Only decides whether dismiss runs; ids outside 0 to 16, including negatives, reach the
     * default branch and still dismiss.
     */
    public final int buttonId;

    public DismissDialogListener(int buttonId) {
        this.buttonId = buttonId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The clicked button index in which is ignored, so the outcome depends only on the id
        // given at construction.
        switch (buttonId) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            case 6:
                dialog.dismiss();
                return;
            case 7:
                dialog.dismiss();
                return;
            case 8:
                dialog.dismiss();
                return;
            case 9:
                dialog.dismiss();
                return;
            case 10:
                dialog.dismiss();
                return;
            case 11:
                dialog.dismiss();
                return;
            case 12:
                dialog.dismiss();
                return;
            case 13:
                dialog.dismiss();
                return;
            case 14:
                dialog.dismiss();
                return;
            // Id 15 is the single case that neither dismisses nor returns early, so the dialog
            // stays on screen after the click.
            case 15:
                // no action
                break;
            // Ends with break instead of return, which has the same effect here because nothing
            // follows the switch.
            case 16:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                return;
        }
    }
}
