package com.brivirel.scanner.basescanner;

import com.pubmatic.sdk.common.utility.n_2;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine scope that can be shut down wherever a Closeable is expected. Its context is created
 * once, and every coroutine launched in it shares that context.
 */
public final class CloseableCoroutineScope implements Closeable, CoroutineScope {
    public final CoroutineContext context = com.google.firebase.b.if_();

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        n_2.else_(this.context, null);
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
