/*
 * Flow that collects its upstream through an OracleResponseMapCollector. That collector is built
 * with the downstream collector, the data store and a selector taken from index. An index of 0 or
 * 1 passes through as is, and any other value becomes 2.
 */
package com.dormevan.oracle.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {
    public final int index;
    public final Flow upstream;
    public final OracleResponseDataStoreImpl transform;

    public IndexedFlow(Flow upstream, OracleResponseDataStoreImpl dataStore, int index) {
        this.index = index;
        this.upstream = upstream;
        this.transform = dataStore;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        int index = this.index;
        Flow upstream = this.upstream;
        OracleResponseDataStoreImpl dataStore = this.transform;
        switch (index) {
            case 0:
                Object collect = upstream.collect(new OracleResponseMapCollector(collector, dataStore, 0), continuation);

                // The suspension marker is returned unchanged so the caller suspends too; any
                // other result means collection finished, and Unit is returned.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = upstream.collect(new OracleResponseMapCollector(collector, dataStore, 1), continuation);

                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            // Negative values and anything above 1 end up here, so an index of 5 or -1 both
            // collect with selector 2.
            default:
                Object collect3 = upstream.collect(new OracleResponseMapCollector(collector, dataStore, 2), continuation);

                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
        }
    }
}
