/*
 * Bridges an OkHttp Call to a Continuation-based function. It wraps the frame in a continuation
 * object, enqueues the call with a callback holding that object, attaches a handler built from the
 * call, and returns what that object's public_ call gives.
 */
package com.dormevan.networking;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.k_2;

import okhttp3.Call;

public abstract class NetworkingCalls {
    public static final Object executeCancellable(Call $this$executeCancellable, Continuation frame) {
        k_2 continuation = new k_2(1, com.bumptech.glide.e_2.g(frame));
        continuation.return_();
        $this$executeCancellable.enqueue(new com.brivirel.android.houston.utils.b(continuation, 1));


        continuation.case_(new OkhttpExtensionsKt$executeCancellable$2$2($this$executeCancellable));


        Object result = continuation.public_();


        return result;
    }
}
