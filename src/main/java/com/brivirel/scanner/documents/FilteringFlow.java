/*
 * Wraps a source flow so that each collection sends its items through a MappingFlowCollector built
 * with the navigator. The kind field picks the collector mode: kind 0 gives mode 1, and any other
 * kind gives mode 0.
 */
package com.brivirel.scanner.documents;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteringFlow implements Flow {
    public final int kind;
    public final Flow source;
    public final DocumentNavigator action;

    public FilteringFlow(Flow source, DocumentNavigator navigator, int kind) {
        this.kind = kind;
        this.source = source;
        this.action = navigator;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        int kind = this.kind;
        Flow flow = this.source;
        DocumentNavigator navigator = this.action;
        switch (kind) {
            case 0:
                Object result = flow.collect(new MappingFlowCollector(collector, navigator, 1), continuation);
                // The suspended marker is passed straight up so the caller suspends; any other
                // result means collection finished, and Unit is returned.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                Object defaultResult = flow.collect(new MappingFlowCollector(collector, navigator, 0), continuation);
                return defaultResult == CoroutineSingletons.COROUTINE_SUSPENDED ? defaultResult : Unit.INSTANCE;
        }
    }
}
