/*
 * Runs tasks on a pool of one core thread per processor with an unbounded queue and a 60-second
 * idle timeout. When the calling thread has a Deque in executingQueue, execute runs tasks on that
 * thread, queueing a nested submission to run after the current task instead of recursively.
 */
package com.google.mlkit.common.sdkinternal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_common.zzat;

import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolTaskExecutor extends zzat {
    public final ThreadPoolExecutor threadPool;
    public static final ThreadLocal executingQueue = new ThreadLocal();

    public ThreadPoolTaskExecutor() {
        ThreadFactory threadFactory = Executors.defaultThreadFactory();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        this.threadPool = new ThreadPoolExecutor(availableProcessors, availableProcessors, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new com.google.firebase.installations.d(threadFactory));
        // Core and maximum sizes are equal, so without this the 60-second keep-alive would never
        // apply and idle threads would stay alive.
        this.threadPool.allowCoreThreadTimeOut(true);
    }

    @Override
    public final Object zza() {
        return this.threadPool;
    }

    @Override
    public final ExecutorService zzb() {
        return this.threadPool;
    }

    // Runs the task inline through the current thread's queue when one is active, otherwise on the pool.
    @Override
    public final void execute(Runnable runnable) {
        Deque deque = (Deque) executingQueue.get();
        if (deque == null || deque.size() > 1) {
            this.threadPool.execute(new com.google.android.datatransport.runtime.p_2(runnable, 1));
            return;
        }

        Preconditions.checkNotNull(deque);
        deque.add(runnable);
        // Size 1 means nothing was running, so this call drives the loop: if A, run here, submits
        // B, B is appended at size 2 and runs after removeFirst drops A. If run throws, its entry
        // stays in the deque.
        if (deque.size() <= 1) {
            while (true) {
                runnable.run();
                deque.removeFirst();
                runnable = (Runnable) deque.peekFirst();

                if (!(runnable != null)) {
                    return;
                }
            }
        }
    }
}
