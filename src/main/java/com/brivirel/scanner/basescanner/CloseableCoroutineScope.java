/*
 * Coroutine scope whose context holds only a parentless SupervisorJob. A failing child therefore
 * does not cancel its siblings, and close() cancels the job together with every coroutine still
 * running in the scope.
 */
package com.brivirel.scanner.basescanner;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class CloseableCoroutineScope implements Closeable, CoroutineScope {
    public final CoroutineContext context = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        kotlinx.coroutines.JobKt.cancel(this.context, (java.util.concurrent.CancellationException) null);
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
