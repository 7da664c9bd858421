package com.brivirel.scanner.getpremium.configuration;

import com.brivirel.ktandroid.dialog.ActionClickListener;
import com.brivirel.ktandroid.dialog.ActionsAlertDialogFragment;

/**
 * An [ActionClickListener] implementor that just forwards the event to the offer activity as a close request.
 */
public final class DialogActionForwarder implements ActionClickListener {

    public final BaseOfferActivity listener;
    public DialogActionForwarder(BaseOfferActivity listener) {
        this.listener = listener;
    }

    @Override
    public final void onActionSelected(ActionsAlertDialogFragment dialog, int which) {
        listener.onCloseRequested();
    }
}
