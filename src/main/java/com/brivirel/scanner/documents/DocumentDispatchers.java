package com.brivirel.scanner.documents;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.l0;
import kotlinx.coroutines.p1;
import kotlinx.coroutines.x0;

public abstract class DocumentDispatchers {
    public static final x0 cpuDispatcher;
    public static final x0 ioDispatcher;
    public static final x0 singleThreadDispatcher;

    static {
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(com.google.mlkit.vision.common.internal.c.const_(Runtime.getRuntime().availableProcessors() - 2, 1, 4));
        cpuDispatcher = new x0(newFixedThreadPool);
        // IO work runs on at most two threads; further tasks wait in the queue.
        ExecutorService newFixedThreadPool2 = Executors.newFixedThreadPool(2);
        ioDispatcher = new x0(newFixedThreadPool2);
        // A single worker, so tasks sent here run one at a time in submission order.
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadDispatcher = new x0(newSingleThreadExecutor);
        kotlinx.coroutines.scheduling.e_2 defaultDispatcher = l0.do_;
        p1 mainDispatcher = kotlinx.coroutines.internal.p_2.do_;
    }
}
