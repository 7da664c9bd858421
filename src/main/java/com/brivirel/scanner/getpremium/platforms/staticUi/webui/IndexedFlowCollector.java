/*
 * Flow wrapper that stores an upstream Flow and an integer index. On collection it passes the
 * collector, the clamped index and the upstream to ScannerHelpers.collectWithIndex, and adds no
 * logic of its own.
 */
package com.brivirel.scanner.getpremium.platforms.staticUi.webui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import com.brivirel.scanner.di.ScannerHelpers;

public final class IndexedFlowCollector<T> implements Flow<T> {

    public final int index;
    public final Flow<T> upstream;

    public IndexedFlowCollector(Flow<T> upstream, int index) {
        this.index = index;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(final FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        // Indexes outside 0..18 fall back to variant 19
        int variant = index >= 0 && index <= 18 ? index : 19;
        Object result = ScannerHelpers.collectWithIndex(collector, variant, upstream, continuation);
        // Follows the coroutine convention: the suspension marker is passed back so the caller
        // suspends, and any other result means collection finished, reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
