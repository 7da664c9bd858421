/*
 * Provides three coroutine dispatchers backed by Java thread pools, created once when the class
 * loads and shared by every caller, such as DocumentFiles for saving pages.
 */
package com.brivirel.scanner.documents;

import com.google.android.exoplayer2.upstream.p_2;

import java.util.concurrent.Executors;

import kotlinx.coroutines.m0;
import kotlinx.coroutines.q1;
import kotlinx.coroutines.y0;

public abstract class DispatcherPools {
    /**
     * The pool size starts as the processor count minus two, so eight cores give 6, and is passed
     * with 1 and 4 to a helper before use.
     */
    public static final y0 cpuDispatcher = new y0(Executors.newFixedThreadPool(p_2.throw_(Runtime.getRuntime().availableProcessors() - 2, 1, 4)));

    /**
     * Two threads for IO work; DocumentFiles runs page image saves here.
     */
    public static final y0 ioDispatcher = new y0(Executors.newFixedThreadPool(2));

    /**
     * Tasks run one at a time, in the order they are submitted.
     */
    public static final y0 singleThreadDispatcher = new y0(Executors.newSingleThreadExecutor());

    static {
        // Loads the shared dispatchers together with the pools.
        kotlinx.coroutines.scheduling.e_2 sharedDispatcher = m0.do_;
        q1 mainDispatcher = kotlinx.coroutines.internal.p_2.do_;
    }

}
