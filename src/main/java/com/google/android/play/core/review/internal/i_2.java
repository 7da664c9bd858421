/*
 * Completion listener that takes its TaskCompletionSource out of the manager's pending set try_
 * once the task finishes, so a later failure pass in m_2.if_ no longer touches it.
 */
package com.google.android.play.core.review.internal;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class i_2 implements OnCompleteListener {
    public final m_2 do_;
    public final TaskCompletionSource final_;

    public i_2(m_2 manager, TaskCompletionSource taskSource) {
        this.do_ = manager;
        this.final_ = taskSource;
    }

    @Override
    public final void onComplete(Task task) {
        m_2 manager = this.do_;
        TaskCompletionSource taskSource = this.final_;
        // This locks case_, the same monitor m_2.if_ holds while iterating try_, so removal cannot
        // race that loop.
        synchronized (manager.case_) {
            manager.try_.remove(taskSource);
        }
    }
}
