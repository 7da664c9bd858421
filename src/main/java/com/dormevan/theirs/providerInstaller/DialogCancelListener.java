package com.dormevan.theirs.providerInstaller;

import android.content.DialogInterface;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

/**
 * Represents a listener that is called when the provider install dialog is cancelled.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Continuation continuation;

    public DialogCancelListener(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Any cancel resumes with USER_CANCELLED. The continuation can be resumed only once, so a
        // later resume of it throws.
        UpdateDialogResult result = UpdateDialogResult.USER_CANCELLED;
        continuation.resumeWith(result);
    }
}
