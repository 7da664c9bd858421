/*
 * Runnable wrapper whose run calls the abstract do_ and sends any thrown Exception to an optional
 * TaskCompletionSource.
 */
package com.google.android.play.core.review.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class h_2 implements Runnable {
    public final TaskCompletionSource do_;

    public h_2() {
        this.do_ = null;
    }

    public h_2(TaskCompletionSource completionSource) {
        this.do_ = completionSource;
    }

    public abstract void do_();

    @Override
    public final void run() {
        try {
            do_();
        } catch (Exception e) {
            // With the no-argument constructor the source is null, so the exception is dropped;
            // trySetException does nothing on a task that is already complete.
            TaskCompletionSource source = this.do_;
            if (source != null) {
                source.trySetException(e);
            }
        }
    }
}
