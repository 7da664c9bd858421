package com.dormevan.theirs.providerInstaller;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

/**
 * Represents the callback that is called when the user interacts with the update dialog.
 *
 * The continuation is resumed when the user interacts with the update dialog.
 */
public final class UpdateResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Continuation continuation;

    public UpdateResultCallback(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        // Every activity result resumes with RETRY, whatever its result code or data. The
        // continuation can be resumed only once.
        UpdateDialogResult result = UpdateDialogResult.RETRY;
        continuation.resumeWith(result);
    }
}
