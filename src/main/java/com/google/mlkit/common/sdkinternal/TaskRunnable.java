/*
 * Carries five untyped arguments and a mode; run casts them to what that mode needs. Mode 0
 * executes a Callable into a TaskCompletionSource after a one-time initializer, checking the
 * cancellation token before initialization, before the call and after it. Other modes call try_ on
 * the first argument with the third, fourth and fifth arguments as download, error and throwable.
 */
package com.google.mlkit.common.sdkinternal;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;
import com.tonyodev.fetch2.Download;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object firstArgument;
    public final Object secondArgument;
    public final Object thirdArgument;
    public final Object fourthArgument;
    public final Object fifthArgument;

    public TaskRunnable(Object first, Object second, Object third, Object fourth, Object fifth, int mode) {
        this.mode = mode;
        this.firstArgument = first;
        this.secondArgument = second;
        this.thirdArgument = third;
        this.fourthArgument = fourth;
        this.fifthArgument = fifth;
    }

    // Mode 0 runs an ML Kit task with cancellation checks; any other mode forwards a download error.
    @Override
    public final void run() {
        int mode = this.mode;
        Object fifth = this.fifthArgument;
        Object fourth = this.fourthArgument;
        Object third = this.thirdArgument;
        Object first = this.firstArgument;
        if (mode == 0) {
            com.google.crypto.tink.internal.e_2 initializer = (com.google.crypto.tink.internal.e_2) first;
            CancellationToken cancellationToken = (CancellationToken) this.secondArgument;
            CancellationTokenSource cancellationTokenSource = (CancellationTokenSource) third;
            Callable callable = (Callable) fourth;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) fifth;
            // The initializer's for_ field holds the AtomicBoolean that records whether else_ has
            // already run for it.
            Object initialized = initializer.for_;
            // Cancelled before doing any work: the source is cancelled and nothing is set on the
            // task.
            if (cancellationToken.isCancellationRequested()) {
                cancellationTokenSource.cancel();
                return;
            }
            try {
                Object call;
                try {
                    if (!((AtomicBoolean) initialized).get()) {
                        // The flag is set only after else_ returns normally, so an initializer
                        // that throws is tried again by the next task.
                        initializer.else_();
                        ((AtomicBoolean) initialized).set(true);
                    }
                    if (cancellationToken.isCancellationRequested()) {
                        cancellationTokenSource.cancel();
                        return;
                    }
                    call = callable.call();
                } catch (RuntimeException e) {
                    // Runtime failures from initialization or the call are wrapped in
                    // MlKitException, which the outer catch then receives; checked exceptions from
                    // call reach that catch unwrapped.
                    throw new MlKitException("Internal error has occurred when executing ML Kit tasks", e);
                }
                // A cancellation requested while the call ran cancels the source instead of
                // setting the result.
                if (cancellationToken.isCancellationRequested()) {
                    cancellationTokenSource.cancel();
                } else {
                    taskCompletionSource.setResult(call);
                }
            } catch (Exception e2) {
                // Cancellation again wins over reporting the failure; throwables that are not
                // Exceptions are not caught and leave run with the task unsettled.
                if (cancellationToken.isCancellationRequested()) {
                    cancellationTokenSource.cancel();
                } else {
                    taskCompletionSource.setException(e2);
                }
            }
        } else {
            ((com.tonyodev.fetch2.f) first).try_((Download) third, (com.tonyodev.fetch2.Error) fourth, (Throwable) fifth);
        }
    }
}
