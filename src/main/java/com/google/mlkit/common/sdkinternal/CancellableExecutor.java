/*
 * Wraps another Executor so that a failure to hand off a task also settles the associated task: if
 * the delegate throws, the pending work is either cancelled or failed, depending on whether
 * cancellation was already requested.
 */
package com.google.mlkit.common.sdkinternal;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class CancellableExecutor implements Executor {
    public final Executor delegate;
    public final CancellationToken cancellationToken;
    public final TaskCompletionSource taskCompletionSource;
    public final CancellationTokenSource cancellationTokenSource;

    public CancellableExecutor(Executor executor, CancellationToken cancellationToken, CancellationTokenSource cancellationTokenSource, TaskCompletionSource taskCompletionSource) {
        this.delegate = executor;
        this.cancellationToken = cancellationToken;
        this.cancellationTokenSource = cancellationTokenSource;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void execute(Runnable runnable) {
        Executor executor = this.delegate;
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            // A rejection that arrives after cancellation was requested cancels the token source
            // instead of failing the task with the exception.
            if (this.cancellationToken.isCancellationRequested()) {
                this.cancellationTokenSource.cancel();
            } else {
                this.taskCompletionSource.setException(e);
            }
            // Rethrown either way so the caller of execute still sees the rejection.
            throw e;
        }
    }
}
