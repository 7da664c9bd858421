/*
 * Wraps a stored source flow so that collecting it routes values through a transformer picked by
 * an integer kind fixed at construction. For most kinds, collect wraps the downstream collector in
 * a SessionTrackerFlowCollector built with the stored argument and a mode number, then collects
 * the single source flow through it. Kind 2 instead treats the source as an array of flows and
 * passes them, with the argument, to a combining helper. The source and argument must match the
 * kind's expected types, because every cast happens only when collect runs.
 */
package com.brivirel.android.sessiontracker;

import com.brivirel.scanner.premium.PremiumStatusWatcher;
import com.dormevan.experiments.secretmenu.items.experiments.ExperimentsViewModelKt$combine$$inlined$combine$1$2;
import com.dormevan.experiments.secretmenu.items.experiments.ExperimentsViewModelKt$combine$$inlined$combine$1$3;
import com.dormevan.secretmenu.backendoverride.BackendOverrideDatastore;
import com.dormevan.secretmenu.domain.SecretMenuFloatingButtonRepositoryImpl;
import com.google.firebase.sessions.v;

import java.text.SimpleDateFormat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.t;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformingFlow implements Flow {
    // Selects which collector wraps the source flow(s) on collection.
    public final int kind;
    /**
     * A Flow for every kind except 2, where it must be a Flow array.
     */
    public final Object source;
    /**
     * Cast per kind in collect: int[] for 0, PremiumStatusWatcher for 1, t for 2, SimpleDateFormat
     * for 3, BackendOverrideDatastore for 4, SecretMenuFloatingButtonRepositoryImpl for 5, and v
     * for any other kind.
     */
    public final Object argument;

    /**
     * Nothing is checked here, so a wrong source or argument type shows up as a ClassCastException
     * on the first collect, not at construction.
     */
    public TransformingFlow(Object source, Object argument, int kind) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The mode number handed to SessionTrackerFlowCollector differs from kind. For example,
        // kind 1 passes mode 2 and kind 3 passes mode 6, so adding a kind means choosing both
        // numbers.
        switch (this.kind) {
            case 0:
                Object collect = ((Flow) this.source).collect(new SessionTrackerFlowCollector(flowCollector, (int[]) this.argument, 0), continuation);
                // The suspension marker is returned as-is so the caller suspends and is resumed
                // later; any other result means collection finished and is reported as Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = ((Flow) this.source).collect(new SessionTrackerFlowCollector(flowCollector, (PremiumStatusWatcher) this.argument, 2), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            case 2:
                Flow[] flows = (Flow[]) this.source;
                // The flows array is passed twice, once inside the first helper object and once as
                // the last argument. The argument goes into the second helper object after a null
                // first parameter.
                Object combined = kotlinx.coroutines.flow.internal.b.do_(continuation, new ExperimentsViewModelKt$combine$$inlined$combine$1$2(flows), new ExperimentsViewModelKt$combine$$inlined$combine$1$3(null, (t) this.argument), flowCollector, flows);
                return combined == CoroutineSingletons.COROUTINE_SUSPENDED ? combined : Unit.INSTANCE;
            case 3:
                Object collect3 = ((Flow) this.source).collect(new SessionTrackerFlowCollector(flowCollector, (SimpleDateFormat) this.argument, 6), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
            case 4:
                Object collect4 = ((Flow) this.source).collect(new SessionTrackerFlowCollector(flowCollector, (BackendOverrideDatastore) this.argument, 7), continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.INSTANCE;
            case 5:
                Object collect5 = ((Flow) this.source).collect(new SessionTrackerFlowCollector(flowCollector, (SecretMenuFloatingButtonRepositoryImpl) this.argument, 8), continuation);
                return collect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect5 : Unit.INSTANCE;
            // Catches kind 6 and every other value not listed, including negatives, so an
            // unexpected kind still collects and casts its argument to v.
            default:
                Object collect6 = ((Flow) this.source).collect(new SessionTrackerFlowCollector(flowCollector, (v) this.argument, 10), continuation);
                return collect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect6 : Unit.INSTANCE;
        }
    }
}
