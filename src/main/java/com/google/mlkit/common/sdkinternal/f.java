/*
 * Keeps one process-wide handler on a background HandlerThread, created on first request, and
 * offers an executor that posts to it plus a way to run a Callable as a Task.
 */
package com.google.mlkit.common.sdkinternal;

import android.os.HandlerThread;
import android.os.Looper;

import com.android.billingclient.api.o0;
import com.google.android.gms.internal.mlkit_common.zza;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Lazy static singleton that creates a fresh handler if needed.
 *
 */
public final class f {

    public static f for_;
    public static final Object if_ = new Object();
    public zza do_;

    /**
     * Returns singleton of this class
     */
    public static f do_() {
        // Creation happens under the lock, so concurrent first callers start only one thread and
        // all get the same instance.
        synchronized (if_) {
            if (for_ == null) {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                handlerThread.start();
                // getLooper waits until the thread has prepared its looper, so the handler is
                // always bound to a live looper.
                Looper threadLooper = handlerThread.getLooper();
                f instance = new f();
                instance.do_ = new zza(threadLooper);
                for_ = instance;
            }
            return for_;
        }
    }

    public static Executor for_() {
        return zzh.INSTANCE;
    }

    public static Task if_(Callable callable) {
        TaskCompletionSource task = new TaskCompletionSource();
        // The Task is returned before the callable runs, because execute only posts the work to
        // the handler thread.
        zzh.INSTANCE.execute(new o0(callable, task, 13));
        return task.getTask();
    }
}
