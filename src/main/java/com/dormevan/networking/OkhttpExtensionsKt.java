/*
 * Sends an OkHttp call without blocking, using enqueue with a ContinuationCallback built around an
 * object made from the continuation. It then registers a handler built from the call on that
 * object, and returns what import_ yields.
 */
package com.dormevan.networking;

import com.brivirel.scanner.priceincrease.ContinuationCallback;
import com.google.firebase.crashlytics.internal.model.u1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.k_2;

import okhttp3.Call;

public abstract class OkhttpExtensionsKt {
    public static final Object executeCancellable(Call call, Continuation continuation) {
        k_2 cancellableContinuation = new k_2(1, u1.class_(continuation));
        cancellableContinuation.native_();
        call.enqueue(new ContinuationCallback(cancellableContinuation));
        cancellableContinuation.break_(new OkhttpExtensionsKt$executeCancellable$2$2(call));
        Object result = cancellableContinuation.import_();
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }
}
