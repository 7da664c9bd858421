/*
 * Hands a failed Play Services task back to a suspended coroutine, choosing by kind how the
 * failure is delivered.
 */
package com.brivirel.scanner.preview.ocr.recognizing;

import com.dormevan.core.functional.Failure;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.mlkit.common.MlKitException;

import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.j_2;

public final class RecognitionFailureListener implements OnFailureListener {
    public final int kind;
    public final Continuation continuation;

    @Override
    public final void onFailure(Exception e) {
        int kind = this.kind;
        Continuation continuation = this.continuation;

        switch (kind) {
            case 0:
                // With kind 0, ML Kit errors resume the coroutine normally with an empty list,
                // while any other exception resumes it with a Kotlin failure result, so it is
                // thrown at the suspension point.
                if (e instanceof MlKitException) {
                    timber.log.c.do_.class_(e);
                    continuation.resumeWith(EmptyList.INSTANCE);
                } else {
                    timber.log.c.for_(e);
                    continuation.resumeWith(new Result.Failure(e));
                }
                return;

            default:
                ((j_2) continuation).resumeWith(new Failure(e));
                return;
        }
    }

    public RecognitionFailureListener(int kind, Continuation continuation) {
        this.kind = kind;
        this.continuation = continuation;
    }
}
