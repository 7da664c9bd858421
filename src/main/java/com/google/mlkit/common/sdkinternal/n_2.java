/*
 * Executor wrapper that forwards to a delegate and, if the delegate throws while accepting the
 * runnable, ends the related task before rethrowing.
 */
package com.google.mlkit.common.sdkinternal;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class n_2 implements Executor {

    public final Executor do_;
    public final CancellationToken final_;
    public final CancellationTokenSource strictfp_;
    public final TaskCompletionSource volatile_;

    public final void execute(Runnable runnable) {
        try {
            this.do_.execute(runnable);
        } catch (RuntimeException e) {
            // If cancellation was already requested, the source is cancelled instead of failing
            // the task.
            if (this.final_.isCancellationRequested()) {
                this.strictfp_.cancel();
            } else {
                this.volatile_.setException(e);
            }

            // Rethrowing keeps the rejection visible to the caller as well; for example, a
            // RejectedExecutionException from a shut-down delegate both fails the task and
            // propagates.
            throw e;
        }
    }

    public n_2(Executor delegate, CancellationToken cancellationToken, CancellationTokenSource cancellationSource, TaskCompletionSource taskSource) {
        this.do_ = delegate;
        this.final_ = cancellationToken;
        this.strictfp_ = cancellationSource;
        this.volatile_ = taskSource;
    }
}
