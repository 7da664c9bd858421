/*
 * Wraps one or more upstream flows so that collecting this flow routes their values through a
 * collector picked by caseIndex. The constructor only stores source, extra and caseIndex, and
 * collect reads them on each call, so one instance can be collected many times. Most cases wrap
 * the downstream collector in an ObservedFlowCollector built from extra and a mode number, then
 * collect source into it; case 4 instead hands an array of flows, extra and the collector to
 * b.do_.
 */
package com.brivirel.android;

import com.dormevan.experiments.secretmenu.items.experiments.ExperimentsViewModelKt$combine$$inlined$combine$1$2;
import com.dormevan.experiments.secretmenu.items.experiments.ExperimentsViewModelKt$combine$$inlined$combine$1$3;
import com.brivirel.device.info.location.RegionProvider;
import com.brivirel.scanner.premium.PremiumStatusWatcher;
import com.dormevan.secretmenu.domain.SecretMenuFloatingButtonRepositoryImpl;
import com.google.firebase.sessions.t;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.u;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.b;

/**
 * Flow that collects a source flow (or combines several flows) through a collector chosen by {@code caseIndex}.
 */
public final class CollectingFlow implements Flow {
    /**
     * Selects the branch in collect: 4 expects source to be a Flow array, every other value
     * expects a single Flow, and values below 0 or above 5 fall to the default branch.
     */
    public final int caseIndex;
    public final Object source;
    /**
     * Its runtime type must match caseIndex or the cast in collect throws ClassCastException, for
     * example a PreferenceKeyHolder for 0 and an int array for 1.
     */
    public final Object extra;

    public CollectingFlow(Object source, Object extra, int caseIndex) {
        this.caseIndex = caseIndex;

        this.source = source;
        this.extra = extra;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        FlowCollector observedCollector;
        Object result;

        switch (caseIndex) {
            case 0:
                observedCollector = new ObservedFlowCollector(collector, (PreferenceKeyHolder) extra, 0);
                result = ((Flow) source).collect(observedCollector, continuation);
                break;
            case 1:
                observedCollector = new ObservedFlowCollector(collector, (int[]) extra, 1);
                result = ((Flow) source).collect(observedCollector, continuation);
                break;
            case 2:
                observedCollector = new ObservedFlowCollector(collector, (RegionProvider) extra, 2);
                result = ((Flow) source).collect(observedCollector, continuation);
                break;
            case 3:
                // The mode passed on is not always caseIndex: indexes 3 and 5 pass 4 and 8, and
                // the default branch passes 10.
                observedCollector = new ObservedFlowCollector(collector, (PremiumStatusWatcher) extra, 4);
                result = ((Flow) source).collect(observedCollector, continuation);
                break;
            case 4:
                Flow[] arrayOfFlow2 = (Flow[]) this.source;
                result = b.do_(continuation, new ExperimentsViewModelKt$combine$$inlined$combine$1$2(arrayOfFlow2), new ExperimentsViewModelKt$combine$$inlined$combine$1$3(null, (u) this.extra), collector, arrayOfFlow2);
                break;
            case 5:
                observedCollector = new ObservedFlowCollector(collector, (SecretMenuFloatingButtonRepositoryImpl) extra, 8);
                result = ((Flow) source).collect(observedCollector, continuation);
                break;
            default:
                observedCollector = new ObservedFlowCollector(collector, (t) extra, 10);
                result = ((Flow) source).collect(observedCollector, continuation);
                break;
        }
        // A suspended marker is passed up unchanged so the caller suspends; any other result is
        // replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
