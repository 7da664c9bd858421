/*
 * A Flow that collects its source through a RepositoryFlowCollector built around the downstream
 * collector and the navigator, with mode choosing the collector's variant number. Collection runs
 * only when collect is called, and each call starts a new collection of the source.
 */
package com.brivirel.scanner.documents;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchedFlow implements Flow {
    // Selects which collector variant wraps the downstream collector.
    public final int mode;
    public final DocumentNavigator repository;
    public final Flow source;

    public SwitchedFlow(Flow source, DocumentNavigator documentNavigator, int i) {
        this.mode = i;
        this.source = source;
        this.repository = documentNavigator;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        int i = 1;
        // The mapping is inverted: mode 0 builds variant 1, and any other mode, such as 2, builds
        // variant 0.
        switch (this.mode) {
            case 0:
                Object collect = this.source.collect(new RepositoryFlowCollector(flowCollector, this.repository, i), continuation);
                // The suspension marker must be returned unchanged so the coroutine can resume
                // later; any other result is replaced with Unit.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return collect;
            default:
                Object collect2 = this.source.collect(new RepositoryFlowCollector(flowCollector, this.repository, 0), continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return collect2;
        }
    }
}
