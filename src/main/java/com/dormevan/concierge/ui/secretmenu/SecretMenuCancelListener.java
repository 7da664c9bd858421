/*
 * Finishes the owning IDsActivity when the dialog it listens to is cancelled.
 */
package com.dormevan.concierge.ui.secretmenu;

import android.content.DialogInterface;

import com.dormevan.concierge.Concierge;

public final class SecretMenuCancelListener implements DialogInterface.OnCancelListener {
    public final IDsActivity activity;

    public SecretMenuCancelListener(IDsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Concierge concierge = IDsActivity.concierge;
        // Finishing the activity rather than only dismissing means a cancel closes the whole
        // screen.
        this.activity.finish();
    }
}
