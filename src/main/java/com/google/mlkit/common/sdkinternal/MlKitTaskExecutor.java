/*
 * Holds a lazily created singleton backed by a dedicated handler thread, and offers a static path
 * for running a Callable off the caller's thread and getting its outcome as a Task.
 */
package com.google.mlkit.common.sdkinternal;

import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.internal.mlkit_common.zza;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class MlKitTaskExecutor {
    public static final Object lock = new Object();
    public static MlKitTaskExecutor instance;
    public zza handler;

    public static MlKitTaskExecutor getInstance() {
        // Creation happens under lock so concurrent first calls start only one handler thread.
        synchronized (lock) {
            if (instance == null) {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                MlKitTaskExecutor mlKitTaskExecutor = new MlKitTaskExecutor();
                mlKitTaskExecutor.handler = new zza(looper);
                instance = mlKitTaskExecutor;
            }
            MlKitTaskExecutor current = instance;
            return current;
        }
    }

    public static Executor getExecutor() {
        return zzh.INSTANCE;
    }

    public static Task callOnBackground(Callable callable) {
        // The returned task completes only when the queued runnable sets a result or exception on
        // this source.
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        zzh.INSTANCE.execute(new android.support.v4.media.h_2(callable, taskCompletionSource, 14, 0));
        return taskCompletionSource.getTask();
    }
}
