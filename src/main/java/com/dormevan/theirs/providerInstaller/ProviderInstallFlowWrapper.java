/*
 * Flow that gives each collection of the upstream flow a new ProviderInstallFlowCollector wrapped
 * around the downstream collector. Because a wrapper is made per collect call, separate
 * collections share no collector state.
 */
package com.dormevan.theirs.providerInstaller;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that collects the upstream flow through a {@link ProviderInstallFlowCollector}
 * wrapping the downstream collector.
 */
public final class ProviderInstallFlowWrapper implements Flow {
    public final Flow upstream;

    public ProviderInstallFlowWrapper(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        ProviderInstallFlowCollector wrappedCollector = new ProviderInstallFlowCollector(collector);
        Object result = upstream.collect(wrappedCollector, continuation);
        // The suspension marker is passed through unchanged so the coroutine can resume later; any
        // other result means collection finished and is reported as Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
