/*
 * Wraps an upstream flow so that each collection runs through a LibraryFlowCollector, which gets
 * the downstream collector, the view model and a variant number. Variants 0 and 1 are passed on
 * unchanged, and every other value becomes 2, so the wrapper behaves the same for 2 and for 7. The
 * wrapper does nothing to the elements itself.
 */
package com.brivirel.scanner.library;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {
    public final int variant;
    public final Flow upstream;
    public final LibraryViewModel viewModel;

    public IndexedFlow(Flow flow, LibraryViewModel libraryViewModel, int i) {
        this.variant = i;
        this.upstream = flow;
        this.viewModel = libraryViewModel;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        Flow flow = this.upstream;
        LibraryViewModel libraryViewModel = this.viewModel;
        switch (i) {
            case 0:
                Object collect = flow.collect(new LibraryFlowCollector(flowCollector, libraryViewModel, 0), continuation);
                // If the upstream collection suspends, the suspension marker is returned so the
                // coroutine resumes later. Otherwise collection has finished and Unit is returned.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : unit;
            case 1:
                Object collect2 = flow.collect(new LibraryFlowCollector(flowCollector, libraryViewModel, 1), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : unit;
            default:
                Object collect3 = flow.collect(new LibraryFlowCollector(flowCollector, libraryViewModel, 2), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : unit;
        }
    }
}
