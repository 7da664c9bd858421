package com.google.mlkit.common.sdkinternal;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * The Executor that posts tasks to the ML handler thread
 *
 */
enum zzh implements Executor {
    INSTANCE;

    public final void execute(@NonNull Runnable runnable) {
        // Each call goes through the singleton, creating the handler thread on first use.
        f.do_().do_.post(runnable);
    }
}
