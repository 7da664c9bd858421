/*
 * A Flow whose index, fixed at construction, decides both what flows holds and how collect runs.
 * For indexes 0 to 12, flows is a single Flow, collected through a TransformingCollector built
 * with the same index, which forwards to the downstream collector. Any other index treats flows as
 * a Flow[] and passes it to kotlinx.coroutines.flow.internal.b.do_ together with the two Pico
 * combine helper objects and the downstream collector. In every branch a suspension is passed back
 * up as is, and a finished collection is reported as Unit.
 */
package com.brivirel.am4;

import com.dormevan.pico.Pico$Companion$getInstance$4$invoke$$inlined$combine$1$2;
import com.dormevan.pico.Pico$Companion$getInstance$4$invoke$$inlined$combine$1$3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {

    /**
     * Selects the branch in collect and is passed on to each TransformingCollector.
     */
    public final int index;
    /**
     * Must be a Flow when index is 0 to 12 and a Flow[] otherwise; a mismatch fails with
     * ClassCastException when collect casts it.
     */
    public final Object flows;

    /**
     * Takes flows first and the index second, the reverse of the field order.
     */
    public IndexedFlow(Object flows, int i) {
        this.index = i;
        this.flows = flows;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object s;
        switch (index) {
            case 0:
                // For example, index 5 collects the wrapped flow through new
                // TransformingCollector(collector, 5), so the downstream collector receives values
                // as handled by variant 5.
                s = ((Flow) flows).collect(new TransformingCollector(collector, 0), continuation);
                // Returning COROUTINE_SUSPENDED unchanged lets the caller suspend and be resumed
                // later; any other result means collection ended, and Unit is returned in its
                // place.
                return s == CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
            case 1:
                s = ((Flow) flows).collect(new TransformingCollector(collector, 1), continuation);
                return s == CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
            case 2:
                s = ((Flow) flows).collect(new TransformingCollector(collector, 2), continuation);
                return s == CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
            case 3:
                s = ((Flow) flows).collect(new TransformingCollector(collector, 3), continuation);
                return s == CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
            case 4:
                s = ((Flow) flows).collect(new TransformingCollector(collector, 4), continuation);
                return s == CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
            case 5:
                s = ((Flow) flows).collect(new TransformingCollector(collector, 5), continuation);
                return s == CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
            case 6:
                s = ((Flow) flows).collect(new TransformingCollector(collector, 6), continuation);
                return s == CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
            case 7:
                s = ((Flow) flows).collect(new TransformingCollector(collector, 7), continuation);
                return s == CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
            case 8:
                s = ((Flow) flows).collect(new TransformingCollector(collector, 8), continuation);
                return s == CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
            case 9:
                s = ((Flow) flows).collect(new TransformingCollector(collector, 9), continuation);
                return s == CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
            case 10:
                s = ((Flow) flows).collect(new TransformingCollector(collector, 10), continuation);
                return s == CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
            case 11:
                s = ((Flow) flows).collect(new TransformingCollector(collector, 11), continuation);
                return s == CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
            case 12:
                s = ((Flow) flows).collect(new TransformingCollector(collector, 12), continuation);
                return s == CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
            // Any index outside 0 to 12, such as 13 or -1, lands here.
            default:
                Flow[] flowArray = (Flow[]) flows;
                // The same array is given both to the first combine helper and as the last
                // argument, and the second helper is built with 3 and null.
                s = kotlinx.coroutines.flow.internal.b.do_(continuation,
                        new Pico$Companion$getInstance$4$invoke$$inlined$combine$1$2(flowArray),
                        new Pico$Companion$getInstance$4$invoke$$inlined$combine$1$3(3, null), collector, flowArray);
                return s == CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
        }
    }
}
