/*
 * Flow that wraps a source flow. Collecting it collects the source through a LibraryFlowCollector
 * built from the downstream collector, the LibraryViewModel and a mode number. Indexes 0 and 1 use
 * their own value as the mode, and every other index uses mode 2.
 */
package com.brivirel.scanner.library;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LibraryFlowSwitch implements Flow {

    public final int index;
    public final Flow source;
    public final LibraryViewModel transformer;

    public LibraryFlowSwitch(final Flow initSource,
            final LibraryViewModel initTransformer, final int index) {
        this.index = index;
        source = initSource;
        transformer = initTransformer;
    }

    // Collects the source through the collector variant chosen by index
    @Override
    public Object collect(
            final FlowCollector collector,
            final Continuation continuation
    ) {
        Object result;
        if (index == 0) {
            result = source.collect(new LibraryFlowCollector(collector, transformer, 0), continuation);
            // A suspended collection passes the suspension marker up unchanged; otherwise the
            // source's result is dropped and Unit is returned as the completed value.
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else if (index == 1) {
            result = source.collect(new LibraryFlowCollector(collector, transformer, 1), continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else {
            result = source.collect(new LibraryFlowCollector(collector, transformer, 2), continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }
    }
}
