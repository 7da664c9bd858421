/*
 * Bridges an OkHttp callback to a suspended coroutine, so the call's failure or response resumes
 * the stored continuation. The type field picks the shape of the result: 0 gives a Kotlin Result,
 * and any other value gives an EitherError or EitherSuccess wrapper.
 */
package com.brivirel.android.houston.utils;

import com.brivirel.android.billing.abstraction.history.PurchaseHistoryMarker;

import java.io.IOException;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ContinuationCallback implements Callback, PurchaseHistoryMarker {

    public final CancellableContinuation continuation;
    public final int type;

    public ContinuationCallback(CancellableContinuation continuation, int type) {
        this.type = type;
        this.continuation = continuation;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Both branches skip a cancelled continuation. Otherwise the IOException becomes the error
        // value: Result.Failure for type 0 and EitherError for any other type.
        switch (this.type) {
            case 0:
                if (!continuation.isCancelled()) {
                    continuation.resumeWith(new Result.Failure(e));
                }
                break;
            default:
                if (!continuation.isCancelled()) {
                    continuation.resumeWith(new com.dormevan.core.functional.EitherError(e));
                }
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (this.type) {
            case 0:
                // A response that arrives after cancellation is closed instead of dropped.
                continuation.resume(response, (cause, value, context) -> {
                    response.close();
                    return kotlin.Unit.INSTANCE;
                });
                break;
            // Other types wrap the response in EitherSuccess, and only while the continuation is
            // not cancelled.
            default:
                if (!continuation.isCancelled()) {
                    continuation.resumeWith(new com.dormevan.core.functional.EitherSuccess(response));
                }
                break;
        }
    }
}
