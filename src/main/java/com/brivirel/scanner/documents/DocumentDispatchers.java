/*
 * Creates three executor-backed coroutine dispatchers once, during class initialization: a CPU
 * pool, a two-thread I/O pool, and a single-thread dispatcher that runs its tasks one at a time in
 * submission order.
 */
package com.brivirel.scanner.documents;

import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public abstract class DocumentDispatchers {
    public static final ExecutorCoroutineDispatcher cpuDispatcher;
    public static final ExecutorCoroutineDispatcher ioDispatcher;
    public static final ExecutorCoroutineDispatcher singleThreadDispatcher;

    static {
        // Pool size is the processor count minus 2, clamped to 1..4: 8 cores give 4, 4 cores give
        // 2, and 2 cores give 0, which is raised to 1.
        ExecutorService cpuExecutor = Executors.newFixedThreadPool(RangesKt.coerceIn(Runtime.getRuntime().availableProcessors() - 2, 1, 4));
        cpuDispatcher = ExecutorsKt.from(cpuExecutor);
        ExecutorService ioExecutor = Executors.newFixedThreadPool(2);
        ioDispatcher = ExecutorsKt.from(ioExecutor);
        ExecutorService serialExecutor = Executors.newSingleThreadExecutor();
        singleThreadDispatcher = ExecutorsKt.from(serialExecutor);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
    }
}
